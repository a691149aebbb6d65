/*
 * One product of a redeem history source, read by Gson; JSON key "quantity" lands in qty.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

/**
 * Typed Any?, mintingFeeGram takes whatever JSON type arrives, e.g. a Double for numbers.
 */
data class ProductsItem(
    @field:SerializedName("image")
    var image: String? = null,
    @field:SerializedName("minting_fee_gram")
    var mintingFeeGram: Any? = null,
    @field:SerializedName("quantity")
    var qty: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("unit")
    var unit: Double? = null,
    @field:SerializedName("hashed_id")
    var hashedId: String? = null,
    @field:SerializedName("minting_fee")
    var mintingFee: Int? = null,
)
