/*
 * Text callback for the Pangkal amount field that ignores its text.
 */
package com.lanraren.apps.ui.activity_field_saver_education

object PangkalTextCallback : (String) -> Unit {
    override fun invoke(it: String) {
    
    }
}
