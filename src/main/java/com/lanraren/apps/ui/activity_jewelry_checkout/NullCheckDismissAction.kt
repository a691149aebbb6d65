/*
 * Dialog callback that dismisses the dialog when one is given; null does nothing.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

import android.app.Dialog

object NullCheckDismissAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
