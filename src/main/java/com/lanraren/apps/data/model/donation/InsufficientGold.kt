/*
 * Holds the idr and gold_amount pair nested under insufficient_gold; each stays null when absent.
 */
package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName

data class InsufficientGold(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
