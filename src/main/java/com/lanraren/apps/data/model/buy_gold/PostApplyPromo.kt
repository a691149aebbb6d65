/*
 * Holds a promo code and its hashed id, serialized by Gson under snake_case keys.
 */
package com.lanraren.apps.data.model.buy_gold

import com.google.gson.annotations.SerializedName

data class PostApplyPromo(
    @SerializedName("promo_code") var promoCode: String ?= null,
    @SerializedName("promo_hashed_id") var promoHashedId: String ?= null
)
