/*
 * Dialog callback that does nothing, so the dialog is not dismissed here.
 */
package com.lanraren.apps.ui.activity_job

import android.app.Dialog

object NoOpDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {}
}
