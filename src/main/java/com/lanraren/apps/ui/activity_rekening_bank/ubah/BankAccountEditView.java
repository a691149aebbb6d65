/*
 * Callbacks the bank-account edit presenter calls with results: the bank list, a fetched account,
 * a check result and server messages, plus hideCheckLoading, which that presenter calls only when
 * an account check fails.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.bank.BankListResponse;
import com.lanraren.apps.data.model.bank.check_account.BankCheckResponse;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

public interface BankAccountEditView extends MvpView {
    void showBankList(List<BankListResponse> bankListResponse);
    void showMessage(String message);
    void showBankAccount(BankAccount bankAccount);
    void showCheckResult(BankCheckResponse bankCheckResponse);
    void hideCheckLoading();
}
