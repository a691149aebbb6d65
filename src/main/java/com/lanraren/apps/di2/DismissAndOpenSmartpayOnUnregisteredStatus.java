/*
 * Function object of arity one: invoke casts its argument to Dialog, dismisses it when non-null,
 * then launches the imported activity using the stored FragmentActivity as context.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissAndOpenSmartpayOnUnregisteredStatus extends Lambda implements Function1 {
    final FragmentActivity activity;

    DismissAndOpenSmartpayOnUnregisteredStatus(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void dismissAndOpenSmartpay(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        activity.startActivity(new Intent(activity, BNISmartpayActivity.class));
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Dialog argument fails this cast with ClassCastException; null passes through and
        // the activity still starts.
        dismissAndOpenSmartpay((Dialog) obj);
        return Unit.INSTANCE;
    }
}
