/*
 * Dismisses the given dialog; this callback takes no null dialog.
 */
package com.lanraren.apps.assetpicker

import android.app.Dialog

internal object DialogDismisser : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
