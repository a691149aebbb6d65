/*
 * Callbacks the presenter calls on its view after a deletion succeeds or the account list loads.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

public interface RekeningView extends MvpView {

    void onDeleteSuccess();

    void onBankAccountsLoaded(List<BankAccount> banks);

}
