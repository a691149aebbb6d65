/*
 * Callbacks through which PayBulkPresenter passes the bulk calculation and payment results to the
 * screen, plus the steps taken after a PIN check passes or fails, both of which get the dialog.
 */
package com.lanraren.apps.ui.activity_jamimas_pay_bulk;

import android.app.Dialog;

import com.lanraren.apps.data.model.jamimas.JamimasCalculatePayBulkResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.base.MvpView;

public interface PayBulkView extends MvpView {
    void showCalculateResult(JamimasCalculatePayBulkResponse data, boolean onDescribeCalc);
    void showPayResult(JamimasPayResponse data);
    void submitPayment(String pin, Dialog dialog);
    void dismissDialog(Dialog dialog);
}
