/*
 * Holds one staking record read from JSON; Gson fills each property by the snake_case key in its
 * @SerializedName, and any key missing from the JSON leaves that property null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

/**
 * Only statusCode is read as a number; the gold amount, staking number and dates stay strings as
 * sent.
 */
data class GoldStakingListResponse(
        @SerializedName("period")
        var period: String?             = null,

        @SerializedName("period_date")
    var periodDate: String?         = null,

        @SerializedName("status_code")
        var statusCode: Int?            = null,

        @SerializedName("created_at")
    var createdAt: String?          = null,

        @SerializedName("hashed_id")
    var hashedId: String?           = null,

        @SerializedName("gold_amount")
    var goldAmount: String?         = null,

        @SerializedName("staking_number")
    var stakingNumber: String?      = null,

        @SerializedName("status")
    var status: String?             = null
)
