/*
 * Callbacks that BankTypePresenter makes into the bank screen, added to the MvpView contract.
 */
package com.lanraren.apps.ui.activity_bank_type;

import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.base.MvpView;

public interface BankTypeView extends MvpView {
    void showMessage(String message);

    void showDebitAccount(DebitAccountResponse data);
}
