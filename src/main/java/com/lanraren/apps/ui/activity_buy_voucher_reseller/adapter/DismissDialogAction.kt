/*
 * Function object that dismisses the dialog passed to it, and does nothing for null.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Dialog

object DismissDialogAction : (Dialog?) -> Unit {
    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
