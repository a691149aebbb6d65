/*
 * Holds one product entry of a Gson-parsed calculate response. Each property is filled from the
 * JSON key named in its SerializedName annotation, and a key that is absent leaves its property
 * null.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Because
 * source is typed Any, its runtime type depends on the JSON value Gson finds under that key.
 */
data class ProductsItem(

	@field:SerializedName("gram_per_unit")
	var gramPerUnit: Double? = null,

	@field:SerializedName("image_url")
	var imageUrl: String? = null,

	@field:SerializedName("qty")
	var qty: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("source")
	var source: Any? = null,

	@field:SerializedName("sku")
	var sku: String? = null,

	@field:SerializedName("minting_fee")
	var mintingFee: Int? = null,

	@field:SerializedName("total_gram")
	var totalGram: Double? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("minting_fee_fixed")
	var mintingFeeFixed: String? = null
)
