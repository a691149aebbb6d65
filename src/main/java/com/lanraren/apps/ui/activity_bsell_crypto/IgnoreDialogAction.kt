/*
 * Stateless function object that accepts a dialog, possibly null, and leaves it untouched.
 */
package com.lanraren.apps.ui.activity_bsell_crypto

import android.app.Dialog

internal object IgnoreDialogAction : (Dialog?) -> Unit {

    private fun ignoreDialog(dialog: Dialog?) {
        // No operation - intentionally empty
    }

    override fun invoke(dialog: Dialog?) {
        ignoreDialog(dialog)
    }

}
