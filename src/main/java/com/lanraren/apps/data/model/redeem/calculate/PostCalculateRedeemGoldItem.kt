/*
 * Pairs a product sku with its piece count for one product line.
 */
package com.lanraren.apps.data.model.redeem.calculate

import com.google.gson.annotations.SerializedName

data class PostCalculateRedeemGoldItem(
        @SerializedName("pcs")
        var pcs: Int? = null,
        @SerializedName("sku")
        var sku: String? = null
)
