/*
 * Text callback for the DLL amount field that ignores its text.
 */
package com.lanraren.apps.ui.activity_field_saver_education

object DllTextCallback : (String) -> Unit {
    override fun invoke(it: String) {
    
    }
}
