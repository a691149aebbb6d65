/*
 * Carries an optional idr amount, a message text and a fractional gold amount, mapped by Gson.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class InsufficientGold(
    @SerializedName("idr")
    var idr: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("gold_amount")
    var goldAmount : Double? = null
)
