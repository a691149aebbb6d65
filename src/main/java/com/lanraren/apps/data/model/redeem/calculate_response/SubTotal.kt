/*
 * Gson reads a subtotal as an Int idr and a Double gold_amount; missing keys stay null.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

data class SubTotal(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
