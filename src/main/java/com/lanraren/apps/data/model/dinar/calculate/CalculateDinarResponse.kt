/*
 * Holds the result of a dinar calculation, which Gson fills from JSON by each SerializedName key
 * into nested Total, Shipping, InsufficientGold, Minting, SubTotal and ProductsItem objects. The
 * "shipping" and "minting" keys land in shippingFee and mintingFee. Every property is nullable, so
 * a key absent from the JSON stays null and callers must check.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class CalculateDinarResponse(

    @field:SerializedName("total")
    var total: Total? = null,

    @field:SerializedName("shipping")
    var shippingFee: Shipping? = null,

    @field:SerializedName("insufficiency")
    var insufficiency: Boolean? = null,

    @field:SerializedName("insufficient_gold")
    var insufficientGold: InsufficientGold? = null,

    @field:SerializedName("static_text")
    var staticText: String? = null,

    @field:SerializedName("minting")
    var mintingFee: Minting? = null,

    @field:SerializedName("admin_fee")
    var adminFee: Int? = null,

    @field:SerializedName("booking_fee")
    var bookingFee: Int? = null,

    @field:SerializedName("total_gram")
    var totalGram: Double? = null,

    @field:SerializedName("static_link")
    var staticLink: String? = null,

    @field:SerializedName("products")
    var products: List<ProductsItem>? = null,

    @field:SerializedName("gold_balance")
    var goldBalance: String? = null,

    @field:SerializedName("sub_total")
    var subTotal: SubTotal? = null
)
