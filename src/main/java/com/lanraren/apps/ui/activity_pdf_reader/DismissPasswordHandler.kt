/*
 * Callback object that dismisses the given dialog; a null dialog is ignored.
 */
package com.lanraren.apps.ui.activity_pdf_reader

import android.app.Dialog

internal object DismissPasswordHandler : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
