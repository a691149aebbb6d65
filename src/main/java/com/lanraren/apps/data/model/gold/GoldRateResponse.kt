/*
 * Gson-mapped gold rates: buying and selling rates as whole numbers, an update time kept as a
 * string, and a percentage fluctuation.
 */
package com.lanraren.apps.data.model.gold

import com.google.gson.annotations.SerializedName

/**
 * Only the fluctuation is non-nullable, and it starts at 0.0.
 */
data class GoldRateResponse(
	@SerializedName("selling_rate")
	var sellingRate: Int? = null,

	@SerializedName("buying_rate")
	var buyingRate: Int? = null,

	@SerializedName("updated_at")
	var updatedAt: String? = null,

	@SerializedName("percentage_fluctuation")
	var percentageFluctuation: Double = 0.0
)
