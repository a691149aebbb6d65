/*
 * Singleton Function1 that dismisses the given Dialog when it is non-null and returns Unit.
 * onKycVerified passes it as the second callback of the dialog shown for a verified KYC response.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KycVerifiedDismissAction extends Lambda implements Function1 {
    public static final KycVerifiedDismissAction INSTANCE = new KycVerifiedDismissAction();

    public final void dismiss(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismiss((Dialog) dialog);
        return Unit.INSTANCE;
    }

    KycVerifiedDismissAction() {
        super(1);
    }
}
