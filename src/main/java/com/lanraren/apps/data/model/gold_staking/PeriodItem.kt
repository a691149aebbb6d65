/*
 * Describes one selectable staking period as a numeric period, its hashed id and its display text,
 * filled by Gson.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class PeriodItem(
        @SerializedName("period")
        var period: Int?         = null,

        @SerializedName("hashed_id")
    var hashedId: String?    = null,

        @SerializedName("period_text")
    var periodText: String?  = null
)
