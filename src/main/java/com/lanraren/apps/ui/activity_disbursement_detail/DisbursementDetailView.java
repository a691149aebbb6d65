/*
 * Contract the disbursement detail presenter calls back on with results: the PIN check outcome
 * with its dialog, the bank account list, and the calculation and creation responses. PIN errors
 * also arrive here, tied to their dialog.
 */
package com.lanraren.apps.ui.activity_disbursement_detail;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCreateResponse;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

public interface DisbursementDetailView extends MvpView {
    /**
     * Receives PIN check failures together with the dialog the PIN was entered in.
     */
    void showError(Dialog dialog, Throwable throwable);

    void showPinVerified(String pin, CheckPINResponse data, Dialog dialog);

    void showBankAccounts(List<BankAccount> accountList);

    void showCalculateResult(JamimasCalculateResponse jamimasCalculateResponse);

    void showCreateResult(JamimasCreateResponse jamimasCalculateResponse);
}
