/*
 * Holds one direct gold purchase record parsed from JSON by Gson, which binds each property
 * through its @SerializedName key rather than the Kotlin property name. Every parameter is
 * nullable with a null default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON stay null. The nested promotion_code and promotion objects become
 * PromotionCode and Promotion instances.
 */
package com.lanraren.apps.data.model.gold_history.buy

import com.google.gson.annotations.SerializedName

/**
 * The numeric types differ by field: trxAmount and amount are Long, fees, tax and rates are Int,
 * and goldDirectAmount is the only Double, so it is the only number here that can hold a
 * fractional value, while currencyDirectAmount arrives as a String.
 */
data class DirectPurchaseHistoryResponse(
	@SerializedName("checkout_url")
	var checkoutUrl: String? = null,
	@SerializedName("trx_amount")
	var trxAmount: Long? = null,
	@SerializedName("datetime_expired")
	var datetimeExpired: String? = null,
	@SerializedName("with_donation")
	var withDonation: Boolean? = null,
	@SerializedName("created_at")
	var createdAt: String? = null,
	@SerializedName("booking_fee")
	var bookingFee: Int? = null,
	@SerializedName("description")
	var description: String? = null,
	@SerializedName("trans_id")
	var transId: String? = null,
	@SerializedName("type")
	var type: String? = null,
	@SerializedName("title")
	var title: String? = null,
	@SerializedName("currency_direct_amount")
	var currencyDirectAmount: String? = null,
	@SerializedName("payment_link")
	var paymentLink: String? = null,
	@SerializedName("buying_rate")
	var buyingRate: Int? = null,
	@SerializedName("payment_note")
	var paymentNote: String? = null,
	@SerializedName("payment_code")
	var paymentCode: String? = null,
	@SerializedName("redirect_link")
	var redirectLink: String? = null,
	@SerializedName("amount")
	var amount: Long? = null,
	@SerializedName("gold_direct_amount")
	var goldDirectAmount: Double? = null,
	@SerializedName("promotion_code")
	var promotionCode: PromotionCode? = null,
	@SerializedName("tax")
	var tax: Int? = null,
	@SerializedName("promo_id")
	var promoId: String? = null,
	@SerializedName("trx_id")
	var trxId: String? = null,
	@SerializedName("selling_rate")
	var sellingRate: Int? = null,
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
	@SerializedName("detail")
	var detail: String? = null,
	@SerializedName("partner_channel")
	var partnerChannel: Boolean? = null,
	@SerializedName("status")
	var status: String? = null,
	@SerializedName("promotion")
	var promotion: Promotion? = null
)
