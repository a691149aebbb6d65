/*
 * Gson reads one source group of the calculation reply, nesting a ShippingMethodResponse and a
 * product list beside an Int subtotal and a Double gram subtotal.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.lanraren.apps.data.model.redeem.cart.ProductsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Products are read as ProductsItemResponse from the cart package, not as this package's
 * ProductItemResponse.
 */
data class SourceItemResponse(

	@field:SerializedName("sub_total_gram")
	var subTotalGram: Double? = null,

	@field:SerializedName("shipping_method")
	var shippingMethod: ShippingMethodResponse? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("sub_total")
	var subTotal: Int? = null,

	@field:SerializedName("brand")
	var brand: String? = null,

	@field:SerializedName("products")
	var products: List<ProductsItemResponse>? = null
)
