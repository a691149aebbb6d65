/*
 * Closes the given dialog if present; null input does nothing.
 */
package com.lanraren.apps.assetpicker

import android.app.Dialog

internal object NullableDialogDismisser4 : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
