/*
 * Callback object that takes a dialog and does nothing with it.
 */
package com.lanraren.apps.ui.activity_pdf_reader

import android.app.Dialog

internal object EmptyDialogHandler : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        // Intentionally empty
    }
}
