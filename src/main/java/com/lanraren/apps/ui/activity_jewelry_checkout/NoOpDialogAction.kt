/*
 * Dialog callback that does nothing, so the dialog it receives stays open.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

import android.app.Dialog

object NoOpDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {}
}
