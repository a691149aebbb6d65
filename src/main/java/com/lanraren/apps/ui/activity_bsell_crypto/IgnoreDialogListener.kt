/*
 * Stateless function object that receives a dialog, possibly null, and does nothing with it.
 */
package com.lanraren.apps.ui.activity_bsell_crypto

import android.app.Dialog

internal object IgnoreDialogListener : (Dialog?) -> Unit {

    private fun ignoreDialog(dialog: Dialog?) {
        // intentionally empty
    }

    override fun invoke(dialog: Dialog?) {
        ignoreDialog(dialog)
    }

}
