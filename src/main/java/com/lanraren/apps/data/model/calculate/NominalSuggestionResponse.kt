/*
 * Holds one suggested amount, with its promotion details, read from JSON by Gson, each field bound
 * to its wire key by SerializedName rather than by its property name.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it empty; a missing key leaves its field null,
 * and a missing status leaves isPromotion false.
 */
data class NominalSuggestionResponse(
        @field:SerializedName("default_amount")
        var defaultAmount: Double? = null,
        @field:SerializedName("id")
        var id: Int? = null,
        @field:SerializedName("non_active")
        var inActiveText: String? = null,
        @field:SerializedName("active")
        var activeText: String? = null,
        @field:SerializedName("hashed_id")
        var hashedId: String? = null,
        @field:SerializedName("promotion_amount")
        var promotionAmount: Double? = null,
        @field:SerializedName("promotion_name")
        var promotionName: String? = null,
        @field:SerializedName("promotion_type")
        var promotionType: String? = null,
        @field:SerializedName("image")
        var image: String? = null,
        @field:SerializedName("status")
        var isPromotion: Boolean = false
)
