/*
 * Holds the nested total part of CalculateGiftcardResponse: idr, tax and gold_amount, each
 * nullable and null by default.
 */
package com.lanraren.apps.data.model.giftcard.calculate

import com.google.gson.annotations.SerializedName

data class Total(

    @field:SerializedName("idr")
    var idr: Int? = null,

    @field:SerializedName("tax")
    var tax: Int? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null
)
