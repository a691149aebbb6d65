/*
 * Summary block nested in the cart response, holding balances, totals and an insufficiency flag
 * with its message; Gson fills each field from its snake_case key.
 */
package com.lanraren.apps.data.model.redeem.cart

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON leaves its field null; totalMintingFee and totalQuantity are Int,
 * while balances and units are Double.
 */
data class GoldDetailsResponse(
    @SerializedName("remain_balance")
    var remainBalance: Double? = null,

    @SerializedName("total_minting_fee")
    var totalMintingFee: Int? = null,

    @SerializedName("total_quantity")
    var totalQuantity: Int? = null,

    @SerializedName("total_unit")
    var totalUnit: Double? = null,

    @SerializedName("gold_balance")
    var goldBalance: Double? = null,

    @SerializedName("insufficient_message")
    var insufficientMessage: String? = null,

    @SerializedName("insufficiency")
    var insufficiency: Boolean? = null
)
