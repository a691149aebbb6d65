/*
 * Callback object that accepts a dialog and leaves it untouched.
 */
package com.lanraren.apps.ui.activity_pdf_reader

import android.app.Dialog

internal object EmptyPasswordHandler : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        // Intentionally empty
    }
}
