/*
 * Carries four nullable amounts that Gson reads by JSON key; only gold is a Double, so it keeps
 * fractions.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class Insufficient(

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("gold")
	var gold: Double? = null,

	@field:SerializedName("idr")
	var idr: Int? = null,

	@field:SerializedName("booking_fee")
	var booking_fee: Int? = null,

)
