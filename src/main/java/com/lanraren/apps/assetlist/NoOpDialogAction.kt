/*
 * Dialog callback that ignores its dialog, null or not, and does nothing.
 */
package com.lanraren.apps.assetlist

import android.app.Dialog

internal object NoOpDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
    }
}
