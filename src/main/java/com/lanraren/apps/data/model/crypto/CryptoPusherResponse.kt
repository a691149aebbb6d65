/*
 * Holds one rate update parsed by Gson, carrying rates, percentage fluctuation and timestamps
 * keyed by the crypto's short name and id.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName

/**
 * Here "dateTime" is the only camelCase JSON key, and cryptoId is a String, whereas
 * CryptoPriceResponse reads its product id as an Int.
 */
data class CryptoPusherResponse(
    @SerializedName("dateTime")
    var dateTime: String? = null,
    @SerializedName("selling_rate")
    var sellingRate: Double? = null,
    @SerializedName("buying_rate")
    var buyingRate: Double? = null,
    @SerializedName("percentage_fluctuation")
    var percentageFluctuation: Double? = null,
    @SerializedName("crypto_short_name")
    var cryptoShortName: String? = null,
    @SerializedName("utc_timestamp")
    var utcTimestamp: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("crypto_id")
    var cryptoId: String? = null
)
