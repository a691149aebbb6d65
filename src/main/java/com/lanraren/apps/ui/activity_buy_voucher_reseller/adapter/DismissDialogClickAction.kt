/*
 * Function object that dismisses the given dialog, and does nothing for null; used as a click
 * action in showMessage.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Dialog

object DismissDialogClickAction : (Dialog?) -> Unit {
    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
