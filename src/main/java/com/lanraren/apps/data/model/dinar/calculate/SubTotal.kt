/*
 * Has the same two-key shape as Shipping, holding a subtotal, with idr as an Int and gold_amount
 * as a Double.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class SubTotal(

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null
)
