/*
 * Top-level cart result that Gson maps from JSON: a gold summary under details and cart entries
 * under source.
 */
package com.lanraren.apps.data.model.redeem.cart

import com.google.gson.annotations.SerializedName

data class GetCartResponse(
    @SerializedName("details")
    var details: GoldDetailsResponse? = null,

    @SerializedName("source")
    var source: List<CartItemResponse>? = null
)
