/*
 * Gson request body for a gift-card calculation, carrying pin, receiver number, payment code, unit
 * value and the with_gold_balance and last_calculate flags.
 */
package com.lanraren.apps.data.model.giftcard.calculate

import com.google.gson.annotations.SerializedName

/**
 * The description, iconId and themeId properties have no SerializedName, so they go out under
 * their Kotlin names unless Gson is set with another naming policy.
 */
data class PostCalculateGiftcard(

    @field:SerializedName("pin")
    var pin: String? = null,

    @field:SerializedName("receiver_number")
    var receiverNumber: String? = null,

    @field:SerializedName("with_gold_balance")
    var withGoldBalance: Boolean? = null,

    @field:SerializedName("last_calculate")
    var lastCalculate: Boolean? = null,

    @field:SerializedName("unit_value")
    var unitValue: Double? = null,

    @field:SerializedName("payment_code")
    var paymentCode: String? = null,


    var description: String? = null,

    var iconId: String? = null,

    var themeId: String? = null
)
