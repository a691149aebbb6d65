/*
 * Nested object that Gson fills from the "insufficient_gold" key of CalculateDinarResponse; any
 * key missing from the JSON stays null.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class InsufficientGold(

    @field:SerializedName("idr")
    var idr: Int? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null,

    @field:SerializedName("message")
    var message: String? = null
)
