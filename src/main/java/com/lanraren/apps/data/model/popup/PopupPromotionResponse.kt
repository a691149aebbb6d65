/*
 * Gson fills this from the JSON keys image_url, article_url and status; each field is nullable and
 * stays null when absent.
 */
package com.lanraren.apps.data.model.popup

import com.google.gson.annotations.SerializedName

data class PopupPromotionResponse(

    @field:SerializedName("image_url")
    var imageUrl: String? = null,

    @field:SerializedName("article_url")
    var articleUrl: String? = null,

    @field:SerializedName("status")
    var status: Boolean? = null
)
