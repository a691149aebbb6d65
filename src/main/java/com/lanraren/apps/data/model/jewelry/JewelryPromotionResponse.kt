/*
 * Holds a product's promotion data as parsed by Gson from snake_case JSON keys; percent, amount
 * and price are kept as strings, and absent keys stay null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryPromotionResponse(
    @SerializedName("promotion_type") var promotionType: String? = null,
    @SerializedName("promotion_percent") var promotionPercent: String? = null,
    @SerializedName("promotion_icon") var promotionIcon: String? = null,
    @SerializedName("promotion_amount") var promotionAmount: String? = null,
    @SerializedName("is_promo") var isPromo: Boolean? = null,
    @SerializedName("promotion_price") var promotionPrice: String? = null
)
