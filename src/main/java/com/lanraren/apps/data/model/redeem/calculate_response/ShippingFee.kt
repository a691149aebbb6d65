/*
 * Gson reads a fee as idr, a whole Int, and gold_amount, a Double; either may be null.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

data class ShippingFee(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
