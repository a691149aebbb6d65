/*
 * Gson reads a withdraw calculation reply into these nullable fields; total, admin fee and unit
 * value arrive as JSON numbers and are parsed to Double.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingWithdrawCalculateResponse(

        @SerializedName("total")
        var total: Double?               = null,

        @SerializedName("admin_fee")
        var adminFee: Double?            = null,

        @SerializedName("withdraw_staking_info")
        var withdrawStakingInfo: String? = null,

        @SerializedName("unit_value")
        var unitValue: Double?           = null
)
