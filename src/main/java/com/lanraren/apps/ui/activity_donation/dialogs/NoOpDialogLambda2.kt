/*
 * Single shared one-argument callback that accepts any dialog, including null, and leaves it
 * exactly as it was.
 */
package com.lanraren.apps.ui.activity_donation.dialogs

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal object NoOpDialogLambda2 :
    Lambda<Unit>(1), Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        doNothing(dialog)
    }

    fun doNothing(dialog: Dialog?) {}
}
