/*
 * Text callback for the inflation field that ignores its text.
 */
package com.lanraren.apps.ui.activity_field_saver_education

object InflationTextCallback : (String) -> Unit {
    override fun invoke(it: String) {
    
    }
}
