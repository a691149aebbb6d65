/*
 * Groups shipping methods, an address id, a payment code and a gold-balance flag under snake_case
 * JSON keys for a calculation.
 */
package com.lanraren.apps.data.model.redeem.calculate

import com.google.gson.annotations.SerializedName

data class PostCalculate(
        @SerializedName("shipping_method")
        var shippingMethod: List<ShippingMethodItem>? = null,
        @SerializedName("with_gold_balance")
        var withGoldBalance: Boolean? = null,
        @SerializedName("address_id")
        var addressId: String? = null,
        @SerializedName("payment_code")
        var paymentCode: String? = null
)
