/*
 * Gson reads a staking detail into this holder; total and estimate parse to BigDecimal, which
 * keeps the exact decimal digits, while gram weight uses Double.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StakingDetail (
        @SerializedName("period")
        var period: String?            = null,

        @SerializedName("total")
        var total: BigDecimal?      = null,

        @SerializedName("gram_weight")
        var gramWeight: Double?        = null,

        @SerializedName("estimate")
        var estimate: BigDecimal?   = null
)
