/*
 * Holds one promotion entry that Gson maps from snake_case JSON keys, plus a selection flag.
 */
package com.lanraren.apps.data.model.promo

import com.google.gson.annotations.SerializedName

data class PromotionCodeListResponse(
        @SerializedName("promotion_snk")
        var promotionSnk: String? = null,
        @SerializedName("promotion_name")
        var promotionName: String? = null,
        @SerializedName("promotion_code")
        var promotionCode: String? = null,
        var isSelected: Boolean = false
)
