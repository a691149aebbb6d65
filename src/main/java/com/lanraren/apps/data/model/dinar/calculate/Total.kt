/*
 * Adds a tax integer to the idr and gold_amount pair, and Gson leaves null any property whose key
 * is missing from the JSON.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class Total(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
