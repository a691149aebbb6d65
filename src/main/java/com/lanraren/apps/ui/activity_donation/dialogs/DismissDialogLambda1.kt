/*
 * Single shared callback that takes a dialog and closes it if one is given.
 */
package com.lanraren.apps.ui.activity_donation.dialogs

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal object DismissDialogLambda1 :
    Lambda<Unit>(1), Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }

    fun dismissDialog(dialog: Dialog?) {
        // A null dialog is skipped rather than causing an exception.
        dialog?.dismiss()
    }
}
