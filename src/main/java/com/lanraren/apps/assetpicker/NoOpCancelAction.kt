/*
 * Dialog callback that leaves the dialog untouched, whether or not it is null.
 */
package com.lanraren.apps.assetpicker

import android.app.Dialog

internal object NoOpCancelAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
    }
}
