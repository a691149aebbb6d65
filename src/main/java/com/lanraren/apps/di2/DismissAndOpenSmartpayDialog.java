/*
 * Kotlin one-argument function object that closes the Dialog it receives, if any, and then starts
 * the imported activity from the captured FragmentActivity.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissAndOpenSmartpayDialog extends Lambda implements Function1 {
    final FragmentActivity activity;

    DismissAndOpenSmartpayDialog(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void dismissAndOpenSmartpay(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Runs even when dialog is null, so a null argument still starts the activity through an
        // explicit Intent.
        activity.startActivity(new Intent(activity, BNISmartpayActivity.class));
    }

    @Override
    public Object invoke(Object obj) {
        dismissAndOpenSmartpay((Dialog) obj);
        return Unit.INSTANCE;
    }
}
