/*
 * Dismisses the given dialog when one is passed; a null does nothing.
 */
package com.lanraren.apps.assetlist

import android.app.Dialog

internal object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
