/*
 * Function object that leaves the given dialog untouched; it fills a callback slot in showMessage.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Dialog

object NoOpDialogAction : (Dialog?) -> Unit {
    private fun ignoreDialog(dialog: Dialog?) {
        // intentionally empty
    }

    override fun invoke(dialog: Dialog?) {
        ignoreDialog(dialog)
    }
}
