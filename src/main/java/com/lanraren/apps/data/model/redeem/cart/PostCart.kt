/*
 * Cart payload pairing a sku with a qty, written by Gson under those same keys.
 */
package com.lanraren.apps.data.model.redeem.cart

import com.google.gson.annotations.SerializedName

data class PostCart(
    @SerializedName("qty")
    var qty: Int? = null,

    @SerializedName("sku")
    var sku: String? = null
)
