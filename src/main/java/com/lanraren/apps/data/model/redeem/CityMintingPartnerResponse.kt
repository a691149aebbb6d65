/*
 * Holds a partner's fee, destination and id, each nullable and mapped by Gson from the same-named
 * JSON keys.
 */
package com.lanraren.apps.data.model.redeem

import com.google.gson.annotations.SerializedName

data class CityMintingPartnerResponse(
        @SerializedName("fee")
        var fee: Int? = null,
        @SerializedName("destination")
        var destination: String? = null,
        @SerializedName("id")
        var id: Int? = null
)
