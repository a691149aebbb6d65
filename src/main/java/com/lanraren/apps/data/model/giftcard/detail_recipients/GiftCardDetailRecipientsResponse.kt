/*
 * Holds one gift card's detail as Gson reads it from JSON, mapping snake_case keys such as
 * selling_rate onto camelCase properties.
 */
package com.lanraren.apps.data.model.giftcard.detail_recipients

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null, so a key missing from the JSON stays null and
 * readers must check for it.
 */
data class GiftCardDetailRecipientsResponse (
    @field:SerializedName("image")
    var image: String? = null,

    @field:SerializedName("selling_rate")
    var sellingRate: Int? = null,

    @field:SerializedName("buying_rate")
    var buyingRate: Int? = null,

    @field:SerializedName("sender")
    var sender: String? = null,

    @field:SerializedName("price")
    var price: Int? = null,

    @field:SerializedName("recipient")
    var recipient: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null,
)
