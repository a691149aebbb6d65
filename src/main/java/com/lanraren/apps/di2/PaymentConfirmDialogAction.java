/*
 * Each instance binds one presenter, bottom sheet, payment response, activity and callback in
 * final fields at construction, so a new object is needed for each set of values; invoke casts its
 * argument to Dialog before delegating.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the current dialog, then passes the captured presenter, bottom sheet, payment response,
 * activity and callback to PaymentProcessor.showOvoDialog.
 */
final class PaymentConfirmDialogAction extends Lambda implements Function1 {
    final BottomSheetDialog bottomSheet;
    final Function3<PaymentMethodResponse, String, String, Unit> callback;
    final FragmentActivity activity;
    final PaymentProcessor presenter;
    final PaymentMethodResponse response;

    PaymentConfirmDialogAction(PaymentProcessor userCardPresenter, BottomSheetDialog bottomSheet, PaymentMethodResponse paymentMethodResponse, FragmentActivity activity, Function3<? super PaymentMethodResponse, ? super String, ? super String, Unit> callback) {
        super(1);
        this.presenter = userCardPresenter;
        this.bottomSheet = bottomSheet;
        this.response = paymentMethodResponse;
        this.activity = activity;
        // Unchecked cast that drops the wildcard bounds so the field has a plain Function3 type;
        // because of erasure it is not checked at run time.
        this.callback = (Function3<PaymentMethodResponse, String, String, Unit>) callback;
    }

    public final void dismissAndConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Called after dismiss, and also when dialog is null; the presenter is passed explicitly
        // because the target method is static.
        PaymentProcessor.showOvoDialogFor(this.presenter, this.bottomSheet, this.response, this.activity, this.callback);
    }

    @Override
    public Object invoke(Object obj) {
        dismissAndConfirm((Dialog) obj);
        return Unit.INSTANCE;
    }
}
