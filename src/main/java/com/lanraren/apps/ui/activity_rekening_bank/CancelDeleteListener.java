/*
 * Dialog callback for the cancel choice of the delete confirmation: it logs a click event carrying
 * the hashed ID of the account at its stored position and closes the dialog, leaving the account
 * untouched. RekeningBankActivity builds one per delete click from the same filtered list and
 * position the adapter reported.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelDeleteListener extends Lambda implements Function1 {
    final RekeningBankActivity activity;
    final List<BankAccount> accounts;
    final int position;

    public final void onCancel(Dialog dialog) {
        activity.trackEvent("RekeningBankActivity)", "Click", Intrinsics.stringPlus("Button Cancel Confirm Delete : Hashed ID : ", ((BankAccount) accounts.get(position)).getHashedId()));

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object object) {
        onCancel((Dialog) object);
        return Unit.INSTANCE;
    }

    CancelDeleteListener(RekeningBankActivity rekeningBankActivity, List<? extends BankAccount> list, int i) {
        super(1);
        this.activity = rekeningBankActivity;
        this.accounts = (List<BankAccount>) list;
        this.position = i;
    }
}
