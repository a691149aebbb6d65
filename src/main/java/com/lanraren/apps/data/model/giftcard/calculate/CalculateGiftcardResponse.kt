/*
 * Gson model of a gift-card calculation reply: a Total, admin and booking fees, currency and unit
 * values, and an InsufficientGold block next to the insufficient flag.
 */
package com.lanraren.apps.data.model.giftcard.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so keys missing from the reply simply stay null.
 */
data class CalculateGiftcardResponse(

    @field:SerializedName("total")
    var total: Total? = null,

    @field:SerializedName("admin_fee")
    var adminFee: Int? = null,

    @field:SerializedName("currency_value")
    var currencyValue: Int? = null,

    @field:SerializedName("unit_value")
    var unitValue: Double? = null,

    @field:SerializedName("insufficient_gold")
    var insufficientGold: InsufficientGold? = null,

    @field:SerializedName("booking_fee")
    var bookingFee: Int? = null,

    @field:SerializedName("insufficient")
    var insufficient: Boolean? = null
)
