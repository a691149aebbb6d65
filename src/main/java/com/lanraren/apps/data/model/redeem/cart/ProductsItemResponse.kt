/*
 * One product inside a cart entry's products list, carrying its image, name, unit, quantity, gram
 * subtotal and minting fee from snake_case JSON keys.
 */
package com.lanraren.apps.data.model.redeem.cart

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must check for null before doing
 * arithmetic.
 */
data class ProductsItemResponse(
    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("unit")
    var unit: Double? = null,

    @SerializedName("sub_total_gram")
    var subTotalGram: Double? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("minting_fee")
    var mintingFee: Int? = null
)
