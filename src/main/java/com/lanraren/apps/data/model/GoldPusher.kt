/*
 * Holds a gold rate entry that Gson parses from the date, buying_rate, graph and id keys.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

/**
 * Numbers default to zero, but an explicit JSON null still sets them to null.
 */
data class GoldPusher(
    @field:SerializedName("date")
    var date: String? = null,

    @field:SerializedName("buying_rate")
    var buyingRate: Double? = 0.0,

    @field:SerializedName("graph")
    var graph: Double? = 0.0,

    @field:SerializedName("id")
    var id: Int? = 0,
)
