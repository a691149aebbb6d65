/*
 * Gson fills this shipping cost from the idr and gold_amount keys, and a missing key leaves its
 * property null.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class Shipping(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
