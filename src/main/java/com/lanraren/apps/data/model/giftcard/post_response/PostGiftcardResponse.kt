/*
 * Holds the Gson-parsed reply to posting a gift card order: transaction id, amounts, fees, rates,
 * status and the redirect link. Each JSON key maps to one nullable property, so any key the server
 * leaves out reads back as null.
 */
package com.lanraren.apps.data.model.giftcard.post_response

import com.google.gson.annotations.SerializedName

/**
 * Rates and tax come in as String here, while the detail response reads rates as Int. Amount and
 * booking fee are Int and bank fee is Double, so arithmetic on the string fields needs parsing
 * first. Both timestamps stay as raw strings.
 */
data class PostGiftcardResponse (
    @field:SerializedName("redirect_link")
    var redirectLink: String? = null,

    @field:SerializedName("amount")
    var amount: Int? = null,

    @field:SerializedName("gold_direct_amount")
    var goldDirectAmount: Double? = null,

    @field:SerializedName("datetime_expired")
    var datetimeExpired: String? = null,

    @field:SerializedName("booking_fee")
    var bookingFee: Int? = null,

    @field:SerializedName("created_at")
    var createdAt: String? = null,

    @field:SerializedName("trans_id")
    var transId: String? = null,

    @field:SerializedName("tax")
    var tax: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("selling_rate")
    var sellingRate: String? = null,

    @field:SerializedName("buying_rate")
    var buyingRate: String? = null,

    @field:SerializedName("payment_photo")
    var paymentPhoto: String? = null,

    @field:SerializedName("bank_fee")
    var bankFee: Double? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("payment_name")
    var paymentName: String? = null,

    @field:SerializedName("status_text")
    var statusText: String? = null,

    @field:SerializedName("status")
    var status: String? = null

)
