/*
 * Models one dated buying-rate entry read by Gson. The rate arrives as a string, with its own
 * display text and a numeric percentage fluctuation.
 */
package com.lanraren.apps.data.model.wallet

import com.google.gson.annotations.SerializedName

data class BuyPrice(
		@SerializedName("id") var id: Int? = null,
		@SerializedName("date") var date: String? = null,
		@SerializedName("buying_rate") var buyingRate: String? = null,
		@SerializedName("buying_rate_text") var buyingRateText: String? = null,
		@SerializedName("percentage_fluctuation") var percentageFluctuation: Double? = null
)
