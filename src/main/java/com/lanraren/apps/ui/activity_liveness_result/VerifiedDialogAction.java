/*
 * Confirm callback built by showMessage with the error message and the activity. It dismisses the
 * dialog, then decides from the message text whether to leave for home.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;
import android.content.Intent;

import com.lanraren.apps.ui.main.MainActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class VerifiedDialogAction extends Lambda implements Function1 {
    final String message;
    final UserLivenessActivity activity;

    public final void onDialogConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String text = message;
        // Lowercasing with Locale.ROOT makes the match case-insensitive. For example, "Data Sudah
        // DIVERIFIKASI" matches, so MainActivity opens and the activity finishes. A null message,
        // or one without that word, only closes the dialog.
        boolean isVerified = text != null
                && StringsKt.contains(text.toLowerCase(Locale.ROOT), "diverifikasi", false);
        if (isVerified) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        onDialogConfirmed((Dialog) dialog);
        return Unit.INSTANCE;
    }

    VerifiedDialogAction(String message, UserLivenessActivity activity) {
        super(1);
        this.message = message;
        this.activity = activity;
    }
}
