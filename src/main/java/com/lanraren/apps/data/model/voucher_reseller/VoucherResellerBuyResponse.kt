/*
 * Holds the reply to a voucher purchase as Gson reads it from JSON, with each @SerializedName key
 * in snake_case mapped onto a camelCase property. The class has no logic, so callers read these
 * fields directly after parsing.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor and any
 * key missing from the JSON leaves its property null. Amounts, rates, fees and dates arrive as
 * strings that callers must parse themselves, except bankFee, which is an Int. The properties are
 * var, so values can change after parsing, and data class equality compares every field.
 */
data class VoucherResellerBuyResponse(
    @SerializedName("checkout_url")
    var checkoutUrl: String? = null,

    @SerializedName("trx_amount")
    var trxAmount: String? = null,

    @SerializedName("datetime_expired")
    var datetimeExpired: String? = null,

    @SerializedName("with_donation")
    var withDonation: Boolean? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("booking_fee")
    var bookingFee: String? = null,

    @SerializedName("trans_id")
    var transId: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("payment_link")
    var paymentLink: String? = null,

    @SerializedName("buying_rate")
    var buyingRate: String? = null,

    @SerializedName("payment_note")
    var paymentNote: String? = null,

    @SerializedName("payment_code")
    var paymentCode: String? = null,

    @SerializedName("redirect_link")
    var redirectLink: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("gold_direct_amount")
    var goldDirectAmount: String? = null,

    @SerializedName("tax")
    var tax: String? = null,

    @SerializedName("promo_id")
    var promoId: String? = null,

    @SerializedName("trx_id")
    var trxId: String? = null,

    @SerializedName("selling_rate")
    var sellingRate: String? = null,

    @SerializedName("payment_photo")
    var paymentPhoto: String? = null,

    @SerializedName("bank_fee")
    var bankFee: Int? = null,

    @SerializedName("virtual_account")
    var virtualAccount: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("payment_name")
    var paymentName: String? = null,

    @SerializedName("status_text")
    var statusText: String? = null,

    @SerializedName("partner_channel")
    var partnerChannel: Boolean? = null,

    @SerializedName("status")
    var status: String? = null
)
