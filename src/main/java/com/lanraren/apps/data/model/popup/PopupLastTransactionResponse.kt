/*
 * Gson fills this popup model from JSON keys in snake_case, as named in each SerializedName.
 */
package com.lanraren.apps.data.model.popup

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON stays null.
 */
data class PopupLastTransactionResponse(

    @field:SerializedName("negative_text")
    var negativeText: String? = null,

    @field:SerializedName("show_popup")
    var showPopup: Boolean? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("positive_text")
    var positiveText: String? = null
)
