/*
 * Describes a minting fee read by Gson, pairing the orig text with idr, discount and gold amounts.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * The idr value and discount are whole Int numbers, while goldAmount is a Double; all default to
 * null.
 */
data class MintingFee(
    @SerializedName("orig")
    var orig: String? = null,
    @SerializedName("idr")
    var idr: Int? = null,
    @SerializedName("discount")
    var discount: Int? = null,
    @SerializedName("gold_amount")
    var goldAmount: Double? = null
)
