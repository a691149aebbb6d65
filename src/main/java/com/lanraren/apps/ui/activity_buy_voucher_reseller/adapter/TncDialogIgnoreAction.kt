/*
 * Function object that ignores the given dialog; it fills a callback slot in the voucher terms
 * dialog.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Dialog

object TncDialogIgnoreAction : (Dialog?) -> Unit {
    private fun ignoreDialog(dialog: Dialog?) {
        // Intentionally empty
    }

    override fun invoke(dialog: Dialog?) {
        ignoreDialog(dialog)
    }
}
