/*
 * Gson maps one gift card design entry from JSON: id, type and position arrive as nullable Ints,
 * image and category as strings, and image_category lands in imageCategory.
 */
package com.lanraren.apps.data.model.giftcard

import com.google.gson.annotations.SerializedName

data class GiftCardDesignResponse(
    @field:SerializedName("image")
    var image: String? = null,

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("type")
    var type: Int? = null,

    @field:SerializedName("position")
    var position: Int? = null,

    @field:SerializedName("category")
    var category: String? = null,

    @field:SerializedName("image_category")
    var imageCategory: String? = null
)
