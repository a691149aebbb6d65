/*
 * Dialog callback that dismisses the dialog it receives, ignoring null.
 */
package com.lanraren.apps.ui.activity_field_saver_education

import android.app.Dialog

object DismissDialogCallback : (Dialog?) -> Unit {
    override fun invoke(it: Dialog?) {
        it?.dismiss()
    }
}
