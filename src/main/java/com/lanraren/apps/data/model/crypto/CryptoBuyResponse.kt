/*
 * Holds the reply to a crypto buy request as Gson reads it from JSON, binding each property to its
 * snake_case key. Every property is a nullable var that defaults to null, so a key missing from
 * the reply leaves that property null. The nested user object is parsed with the Profile model.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.data.model.authentication.Profile

/**
 * Fees and tax are Int, so a fractional JSON number in those keys fails parsing. The Any? payment
 * properties accept any JSON shape, which Gson delivers as maps, lists, strings, Double or
 * Boolean.
 */
data class CryptoBuyResponse (
        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("gold_direct_amount")
        var goldDirectAmount: Int? = null,

        @SerializedName("datetime_expired")
        var datetimeExpired: String? = null,

        @SerializedName("booking_fee")
        var bookingFee: Int? = null,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("trans_id")
        var transId: String? = null,

        @SerializedName("tax")
        var tax: Int? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("payment_link")
        var paymentLink: Any? = null,

        @SerializedName("selling_rate")
        var sellingRate: String? = null,

        @SerializedName("buying_rate")
        var buyingRate: String? = null,

        @SerializedName("payment_photo")
        var paymentPhoto: Any? = null,

        @SerializedName("bank_fee")
        var bankFee: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("payment_name")
        var paymentName: Any? = null,

        @SerializedName("status_text")
        var statusText: String? = null,

        @SerializedName("user")
        var user: Profile? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("payment_code")
        var paymentCode: Any? = null
)
