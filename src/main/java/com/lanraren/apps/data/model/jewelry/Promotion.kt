/*
 * Gson-mapped promotion details, with every field nullable and defaulting to null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Price and percent arrive as strings, so any arithmetic needs parsing first.
 */
data class Promotion(

	@field:SerializedName("is_promo")
	var isPromo: Boolean? = null,

	@field:SerializedName("promotion_icon")
	var promotionIcon: String? = null,

	@field:SerializedName("promotion_price")
	var promotionPrice: String? = null,

	@field:SerializedName("promotion_percent")
	var promotionPercent: String? = null
)
