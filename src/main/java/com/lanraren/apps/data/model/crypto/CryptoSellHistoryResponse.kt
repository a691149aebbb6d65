/*
 * Holds one record of a crypto sell transaction as Gson reads it from JSON, with each property
 * bound to its snake_case key through SerializedName. Keys that are absent leave their property
 * null. Implementing Serializable lets a whole record travel through Java serialization as a
 * single object.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor that Gson can call
 * before it sets fields. Amounts and rates are Strings, and Gson's String adapter accepts JSON
 * numbers as text. A fractional JSON value for bankFee fails parsing, because it is an Int.
 */
data class CryptoSellHistoryResponse(
    @SerializedName("checkout_url") var checkoutUrl: String? = null,
    @SerializedName("trx_amount") var trxAmount: String? = null,
    @SerializedName("datetime_expired") var datetimeExpired: String? = null,
    @SerializedName("with_donation") var withDonation: Boolean? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("booking_fee") var bookingFee: Double? = null,
    @SerializedName("trans_id") var transId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("payment_link") var paymentLink: String? = null,
    @SerializedName("buying_rate") var buyingRate: String? = null,
    @SerializedName("detail_description") var detailDescription: String? = null,
    @SerializedName("payment_note") var paymentNote: String? = null,
    @SerializedName("payment_code") var paymentCode: String? = null,
    @SerializedName("redirect_link") var redirectLink: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("gold_direct_amount") var goldDirectAmount: Double? = null,
    @SerializedName("tax") var tax: String? = null,
    @SerializedName("detail_title") var detailTitle: String? = null,
    @SerializedName("promo_id") var promoId: String? = null,
    @SerializedName("trx_id") var trxId: String? = null,
    @SerializedName("selling_rate") var sellingRate: String? = null,
    @SerializedName("payment_photo") var paymentPhoto: String? = null,
    @SerializedName("bank_fee") var bankFee: Int? = null,
    @SerializedName("virtual_account") var virtualAccount: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("payment_name") var paymentName: String? = null,
    @SerializedName("status_text") var statusText: String? = null,
    @SerializedName("partner_channel") var partnerChannel: Boolean? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("crypto_name") var cryptoName: String? = null
) : Serializable
