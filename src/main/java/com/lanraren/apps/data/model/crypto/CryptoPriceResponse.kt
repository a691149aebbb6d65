/*
 * Holds one crypto rate record parsed by Gson, with each snake_case JSON key mapped to a camelCase
 * property through its SerializedName annotation.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and absent JSON keys
 * stay null.
 */
data class CryptoPriceResponse(
    @SerializedName("selling_rate")
    var sellingRate: Double? = null,
    @SerializedName("buying_rate")
    var buyingRate: Double? = null,
    @SerializedName("margin_id")
    var marginId: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("crypto_product_id")
    var cryptoProductId: Int? = null,
    @SerializedName("graph")
    var graph: Double? = null,
    @SerializedName("hashed_id")
    var hashedId: String? = null,
)
