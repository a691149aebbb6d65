/*
 * Logout dialog callback that ignores its argument and does nothing.
 */
package com.lanraren.apps.ui.activity_field_saver_education

import android.app.Dialog

object NoOpDialogLogoutCallback : (Dialog?) -> Unit {
    override fun invoke(it: Dialog?) {
    
    }
}
