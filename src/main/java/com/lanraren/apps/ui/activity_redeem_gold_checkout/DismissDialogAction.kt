/*
 * A dialog callback that dismisses the given dialog and does nothing for null.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout

import android.app.Dialog

object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
