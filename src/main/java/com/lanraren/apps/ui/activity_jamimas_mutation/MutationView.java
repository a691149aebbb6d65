/*
 * Declares the callbacks a mutation screen receives: mutation, single-payment calculation and
 * payment results, plus the step that continues after a PIN is entered, which carries the PIN
 * together with the open dialog.
 */
package com.lanraren.apps.ui.activity_jamimas_mutation;

import android.app.Dialog;

import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.base.MvpView;

public interface MutationView extends MvpView{

    void showMutationResult(JamimasMutationResponse data);

    void showPayResult(JamimasPayResponse data);
    void showCalculatePaySingle(JamimasCalculatePaySingleResponse data);

    void submitPayment(String pin, Dialog dialog);

    void dismissDialog(Dialog dialog);
}
