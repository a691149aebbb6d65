/*
 * Bank-picker selection callback: when the adapter reports a changed list, the list is written
 * into the shared reference that the dialog's confirm button later scans, and the list is redrawn.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldBankAdapter;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class BankListUpdater implements SellGoldBankAdapter.OnSelectionChangedListener {
    final ObjectRef<List<BankAccount>> bankData;
    final SellGoldBankAdapter adapter;


    @Override
    public void onSelectionChanged(List<BankAccount> list) {
        // Replacing the element, not copying into the old list, means the confirm handler holding
        // the same ObjectRef sees the new selection.
        bankData.element = list;
        adapter.notifyDataSetChanged();
    }

    BankListUpdater(ObjectRef<List<BankAccount>> bankData, SellGoldBankAdapter adapter) {
        this.bankData = bankData;
        this.adapter = adapter;
    }
}
