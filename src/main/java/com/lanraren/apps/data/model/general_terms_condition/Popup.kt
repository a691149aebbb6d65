/*
 * Gson reads the popup object's keys here; button_text maps to buttonText, and any absent key
 * stays null.
 */
package com.lanraren.apps.data.model.general_terms_condition

import com.google.gson.annotations.SerializedName

data class Popup(
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("button_text")
    var buttonText: String? = null,
    @field:SerializedName("title")
    var title: String? = null,
)
