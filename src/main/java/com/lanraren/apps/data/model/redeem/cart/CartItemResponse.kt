/*
 * Holds one entry of the cart response's source list: a name, a subtotal and its products, each
 * filled by Gson from the matching JSON key.
 */
package com.lanraren.apps.data.model.redeem.cart

import com.google.gson.annotations.SerializedName

data class CartItemResponse(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("sub_total")
    var subTotal: Double? = null,

    @SerializedName("products")
    var products: List<ProductsItemResponse>? = null
)
