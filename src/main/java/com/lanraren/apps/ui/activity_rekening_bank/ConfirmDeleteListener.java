/*
 * Dialog callback for the confirm choice of the delete confirmation: it logs a click event with
 * the hashed ID of the account at its stored position, asks RekeningPresenter to delete that ID,
 * then closes the dialog. The outcome arrives later through onDeleteSuccess or the activity's
 * error path.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfirmDeleteListener extends Lambda implements Function1 {
    final RekeningBankActivity activity;
    final List<BankAccount> accounts;
    final int position;

    public final void onConfirm(Dialog dialog) {
        activity.trackEvent("RekeningBankActivity)", "Click", Intrinsics.stringPlus("Button OK Dialog Confirm Delete : Hashed ID : ", ((BankAccount) accounts.get(position)).getHashedId()));

        // The delete request starts before the dialog is dismissed; a null dialog only skips the
        // dismissal.
        activity.getRekeningPresenter().deleteAccount(((BankAccount) accounts.get(position)).getHashedId());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object object) {
        onConfirm((Dialog) object);
        return Unit.INSTANCE;
    }

    ConfirmDeleteListener(RekeningBankActivity rekeningBankActivity, List<? extends BankAccount> list, int i) {
        super(1);
        this.activity = rekeningBankActivity;
        this.accounts = (List<BankAccount>) list;
        this.position = i;
    }
}
