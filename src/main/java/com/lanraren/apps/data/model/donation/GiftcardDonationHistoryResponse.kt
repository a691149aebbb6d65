/*
 * Holds one donation history record as Gson reads it from JSON. Each property is bound to its
 * snake_case key by a SerializedName annotation on the backing field. Nested objects such as the
 * total, payment, sender and recipient lists and the insufficient gold block map to their own
 * model types. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves that property null.
 */
package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.data.model.giftcard.calculate.Total

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * for Gson. The keys trans_id and trx_id fill separate properties.
 */
data class GiftcardDonationHistoryResponse(
	@field:SerializedName("amount")
	var amount: Int? = null,

	@field:SerializedName("admin_fee")
	var adminFee: Int? = null,

	@field:SerializedName("insufficient")
	var insufficient: Boolean? = null,

	@field:SerializedName("booking_fee")
	var bookingFee: Int? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("trans_id")
	var transId: String? = null,

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("claim_id")
	var claimId: String? = null,

	@field:SerializedName("gold_amount")
	var goldAmount: Double? = null,

	@field:SerializedName("trx_id")
	var trxId: String? = null,

	@field:SerializedName("selling_rate")
	var sellingRate: Int? = null,

	@field:SerializedName("total")
	var total: Total? = null,

	@field:SerializedName("buying_rate")
	var buyingRate: Int? = null,

	@field:SerializedName("status_code")
	var statusCode: Int? = null,

	@field:SerializedName("updated_at")
	var updatedAt: String? = null,

	@field:SerializedName("sender")
	var sender: List<SenderItem>? = null,

	@field:SerializedName("insufficient_gold")
	var insufficientGold: InsufficientGold? = null,

	@field:SerializedName("recipients")
	var recipients: List<RecipientsItem>? = null,

	@field:SerializedName("bank_fee")
	var bankFee: Int? = null,

	@field:SerializedName("payment")
	var payment: Payment? = null,

	@field:SerializedName("is_donation")
	var isDonation: Boolean? = null,

	@field:SerializedName("with_gold_balance")
	var withGoldBalance: Boolean? = null,

	@field:SerializedName("is_redeem")
	var isRedeem: Boolean? = null,

	@field:SerializedName("desc")
	var desc: String? = null,

	@field:SerializedName("status")
	var status: String? = null
)
