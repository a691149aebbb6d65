/*
 * Gson reads the total as Int idr and tax plus a Double gold_amount; missing keys stay null.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

data class Total(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
