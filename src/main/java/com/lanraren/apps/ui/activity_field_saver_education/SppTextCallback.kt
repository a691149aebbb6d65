/*
 * Text callback for the SPP amount field that ignores its text.
 */
package com.lanraren.apps.ui.activity_field_saver_education

object SppTextCallback : (String) -> Unit {
    override fun invoke(it: String) {
    
    }
}
