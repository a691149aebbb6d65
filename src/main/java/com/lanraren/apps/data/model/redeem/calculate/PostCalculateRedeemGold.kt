/*
 * Groups product lines with an address, a shipping method, a payment code and a gold-balance flag,
 * all under snake_case JSON keys.
 */
package com.lanraren.apps.data.model.redeem.calculate

import com.google.gson.annotations.SerializedName

data class PostCalculateRedeemGold(
        @SerializedName("products")
        var products: List<PostCalculateRedeemGoldItem>? = null,
        @SerializedName("address_id")
        var address_id: String? = null,
        @SerializedName("shipping_method")
        var shipping_method: String? = null,
        @SerializedName("payment_code")
        var payment_code: String? = null,
        @SerializedName("with_gold_balance")
        var with_gold_balance: Boolean? = null
)
