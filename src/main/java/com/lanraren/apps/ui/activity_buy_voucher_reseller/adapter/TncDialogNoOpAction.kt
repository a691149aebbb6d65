/*
 * Function object that does nothing with the given dialog; it is passed as a terms-dialog
 * callback.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Dialog

object TncDialogNoOpAction : (Dialog?) -> Unit {
    private fun ignoreDialog(dialog: Dialog?) {
        // Intentionally empty
    }

    override fun invoke(dialog: Dialog?) {
        ignoreDialog(dialog)
    }
}
