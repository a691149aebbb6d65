/*
 * Holds the nested insufficient_gold part of CalculateGiftcardResponse: a message together with
 * idr and gold_amount figures, each nullable.
 */
package com.lanraren.apps.data.model.giftcard.calculate

import com.google.gson.annotations.SerializedName

data class InsufficientGold(

    @field:SerializedName("idr")
    var idr: Int? = null,

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null
)
