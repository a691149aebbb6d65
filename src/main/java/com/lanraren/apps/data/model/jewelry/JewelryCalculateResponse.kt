/*
 * Holds a calculation result that Gson parses: a CalculateItem, the list of ProductsItem it
 * covers, and two status strings from the provider.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryCalculateResponse(

	@field:SerializedName("calculate")
	var calculate: CalculateItem? = null,

	@field:SerializedName("products")
	var products: List<ProductsItem>? = null,

	@field:SerializedName("provider_message")
	var providerMessage: String? = null,

	@field:SerializedName("jewelry_status")
	var jewelryStatus: String? = null,

)
