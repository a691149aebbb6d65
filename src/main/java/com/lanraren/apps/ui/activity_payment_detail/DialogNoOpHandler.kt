/*
 * Callback for a nullable Dialog that accepts it and does nothing.
 */
package com.lanraren.apps.ui.activity_payment_detail

import android.app.Dialog

internal object DialogNoOpHandler : (Dialog?) -> Unit {
    fun onDialogReceived(dialog: Dialog?) {
    }

    override fun invoke(p: Dialog?) {
        onDialogReceived(p)
    }
}
