/*
 * Dialog callback that ignores its dialog argument, including null.
 */
package com.lanraren.apps.ui.activity_job

import android.app.Dialog

object NoOpLimitCancelAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {}
}
