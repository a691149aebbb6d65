/*
 * Text callback for the starting-amount field that ignores its text.
 */
package com.lanraren.apps.ui.activity_field_saver_education

object StartAmountTextCallback : (String) -> Unit {
    override fun invoke(it: String) {
    
    }
}
