/*
 * Stateless function object that dismisses the given dialog, and is a no-op for null.
 */
package com.lanraren.apps.ui.activity_bsell_crypto

import android.app.Dialog

internal object DismissDialogCallback : (Dialog?) -> Unit {

    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }

}
