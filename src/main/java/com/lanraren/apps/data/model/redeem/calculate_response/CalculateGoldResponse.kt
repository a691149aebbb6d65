/*
 * Gson model for a gold calculation result that groups fee, total, subtotal and shipping fields,
 * with ShippingFee, Total, SubTotal, MintingFee and InsufficientGold each read from its own nested
 * JSON object.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves it null and callers must null-check;
 * shippingMethod here is one string, unlike the list in PostMintingTransaction.
 */
data class CalculateGoldResponse(

    @field:SerializedName("shipping_fee")
    var shippingFee: ShippingFee? = null,

    @field:SerializedName("total")
    var total: Total? = null,

    @field:SerializedName("admin_fee")
    var adminFee: Int? = null,

    @field:SerializedName("free_shipping")
    var freeShipping: Boolean? = null,

    @field:SerializedName("shipping_method")
    var shippingMethod: String? = null,

    @field:SerializedName("free_shipping_label")
    var freeShippingLabel: String? = null,

    @field:SerializedName("insufficiency")
    var insufficiency: Boolean? = null,

    @field:SerializedName("insufficient_gold")
    var insufficientGold: InsufficientGold? = null,

    @field:SerializedName("sub_total")
    var subTotal: SubTotal? = null,

    @field:SerializedName("shipping_label")
    var shippingLabel: String? = null,

    @field:SerializedName("minting_fee")
    var mintingFee: MintingFee? = null,

    @field:SerializedName("static_link")
    var staticLink: String? = null
)
