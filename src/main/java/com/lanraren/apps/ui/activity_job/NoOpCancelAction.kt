/*
 * Dialog callback that ignores the dialog it receives, leaving it open.
 */
package com.lanraren.apps.ui.activity_job

import android.app.Dialog

object NoOpCancelAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {}
}
