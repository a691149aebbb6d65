/*
 * Dialog callback that dismisses the dialog it is given and ignores null.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

import android.app.Dialog

object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
