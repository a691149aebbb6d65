/*
 * Holds one top-up transaction record as Gson maps it from JSON, with one nullable property per
 * key. Any key missing from the payload, or sent as null, leaves its property null. Callers
 * therefore null-check each value before use. Most money values, such as amount, tax and
 * booking_fee, arrive as strings and must be parsed by whoever does arithmetic on them.
 */
package com.lanraren.apps.data.model.wallet.topup

import com.google.gson.annotations.SerializedName

data class TopupHistoryResponse(

	@field:SerializedName("checkout_url")
	var checkoutUrl: Any? = null,

	@field:SerializedName("trx_amount")
	var trxAmount: String? = null,

	@field:SerializedName("datetime_expired")
	var datetimeExpired: String? = null,

	@field:SerializedName("with_donation")
	var withDonation: Boolean? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("booking_fee")
	var bookingFee: String? = null,

	@field:SerializedName("trans_id")
	var transId: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("payment_link")
	var paymentLink: String? = null,

	@field:SerializedName("buying_rate")
	var buyingRate: Any? = null,

	@field:SerializedName("payment_note")
	var paymentNote: Any? = null,

	@field:SerializedName("payment_code")
	var paymentCode: String? = null,

	@field:SerializedName("redirect_link")
	var redirectLink: String? = null,

	@field:SerializedName("amount")
	var amount: String? = null,

	@field:SerializedName("gold_direct_amount")
	var goldDirectAmount: String? = null,

	@field:SerializedName("tax")
	var tax: String? = null,

	@field:SerializedName("promo_id")
	var promoId: Any? = null,

	@field:SerializedName("trx_id")
	var trxId: String? = null,

	@field:SerializedName("selling_rate")
	var sellingRate: Any? = null,

	@field:SerializedName("payment_photo")
	var paymentPhoto: String? = null,

	@field:SerializedName("bank_fee")
	var bankFee: Int? = null,

	@field:SerializedName("virtual_account")
	var virtualAccount: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("payment_name")
	var paymentName: String? = null,

	@field:SerializedName("status_text")
	var statusText: String? = null,

	@field:SerializedName("partner_channel")
	var partnerChannel: Boolean? = null,

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("detail_title")
	var detailTitle: String? = null,

	@field:SerializedName("detail_description")
	var detailDescription: String? = null,

	@field:SerializedName("admin_fee")
	var adminFee: Double? = null,

	@field:SerializedName("remarks")
	var remarks: String? = null,

	@field:SerializedName("latitude")
	var latitude: Double? = null,

	@field:SerializedName("longitude")
	var longitude: Double? = null,

	@field:SerializedName("partner_fee")
	var partnerFee: Double? = null
)
