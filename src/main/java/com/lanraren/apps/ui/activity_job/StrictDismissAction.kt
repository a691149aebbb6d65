/*
 * Dialog callback that dismisses the dialog; a null argument throws NullPointerException.
 */
package com.lanraren.apps.ui.activity_job

import android.app.Dialog

object StrictDismissAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog!!.dismiss()
    }
}
