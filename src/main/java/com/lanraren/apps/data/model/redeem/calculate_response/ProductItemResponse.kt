/*
 * Gson maps one product entry of the redeem calculation JSON onto these fields by their snake_case
 * keys.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null, because every parameter defaults to null.
 */
data class ProductItemResponse(

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("unit")
	var unit: Double? = null,

	@field:SerializedName("quantity")
	var quantity: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("minting_fee")
	var mintingFee: Int? = null
)
