/*
 * One redeem history source as read by Gson: name, brand, subtotal and its ProductsItem list.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

/**
 * JSON null products stay null list elements.
 */
data class SourceItem(
    @field:SerializedName("sub_total")
    var subTotal: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("brand")
    var brand: String? = null,
    @field:SerializedName("products")
    var products: List<ProductsItem?>? = null,
)
