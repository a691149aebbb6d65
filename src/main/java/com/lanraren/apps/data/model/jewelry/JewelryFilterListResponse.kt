/*
 * Carries jewelry filter options parsed by Gson from the finishing, price_type, sortby, brand and
 * categories keys; each list stays null when its key is missing.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryFilterListResponse(

	@field:SerializedName("finishing")
	var finishing: List<FinishingItem>? = null,

	@field:SerializedName("price_type")
	var priceType: List<PriceTypeItem>? = null,

	@field:SerializedName("sortby")
	var sortby: List<SortbyItem>? = null,

	@field:SerializedName("brand")
	var brand: List<Brand>? = null,

	@field:SerializedName("categories")
	var categories: List<CategoriesItem>? = null
)
