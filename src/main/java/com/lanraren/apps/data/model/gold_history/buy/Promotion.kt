package com.lanraren.apps.data.model.gold_history.buy

import com.google.gson.annotations.SerializedName

/**
 * The promotion a gold purchase got: a gram bonus (type "gram" or "gram_percent") or an amount off.
 */
data class Promotion(
	@SerializedName("status")
	var status: Boolean? = null,
	@SerializedName("type")
	var type: String? = null,
	@SerializedName("name")
	var name: String? = null,
	@SerializedName("gold")
	var gold: Double? = null,
	@SerializedName("amount_display")
	var amountDisplay: String? = null,
	@SerializedName("max_amount")
	var maxAmount: String? = null
)
