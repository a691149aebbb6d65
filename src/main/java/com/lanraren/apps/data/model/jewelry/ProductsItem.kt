/*
 * Gson-mapped product entry holding a name, a quantity and two string identifiers.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so absent JSON keys stay null.
 */
data class ProductsItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("qty")
	var qty: Int? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("detail_id")
	var detailId: String? = null
)
