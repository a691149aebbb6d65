/*
 * Holds one staking mutation entry from JSON, with amount, description and creation time; Gson
 * matches keys by @SerializedName, and missing keys leave properties null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingMutationResponse(
        @SerializedName("amount")
        var amount: String?         = null,

        @SerializedName("description")
        var description : String?   = null,

        @SerializedName("created_at")
        var createdAt: String?      = null,

        @SerializedName("hashed_id")
        var hashedId: String?       = null
)
