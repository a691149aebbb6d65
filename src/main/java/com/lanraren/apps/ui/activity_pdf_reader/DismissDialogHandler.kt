/*
 * Callback object that dismisses the given dialog and ignores a null one.
 */
package com.lanraren.apps.ui.activity_pdf_reader

import android.app.Dialog

internal object DismissDialogHandler : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
