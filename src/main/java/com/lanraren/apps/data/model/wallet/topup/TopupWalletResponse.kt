/*
 * Holds the server's reply to a wallet top-up request. Gson maps each JSON key named in
 * @SerializedName onto the matching backing field. Every property is nullable and defaults to
 * null, so a key missing from the JSON stays null and each reader must null-check it.
 */
package com.lanraren.apps.data.model.wallet.topup

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor that
 * Gson can use. Amounts arrive as strings and must be parsed before arithmetic, while bankFee
 * alone is read as a Double.
 */
data class TopupWalletResponse(

	@field:SerializedName("redirect_link")
	var redirectLink: String? = null,

	@field:SerializedName("amount")
	var amount: String? = null,

	@field:SerializedName("gold_direct_amount")
	var goldDirectAmount: String? = null,

	@field:SerializedName("trx_amount")
	var trxAmount: String? = null,

	@field:SerializedName("payment_step")
	var paymentStep: String? = null,

	@field:SerializedName("datetime_expired")
	var datetimeExpired: String? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("trans_id")
	var transId: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("payment_link")
	var paymentLink: String? = null,

	@field:SerializedName("virtual_account_number")
	var virtualAccountNumber: String? = null,

	@field:SerializedName("trx_id")
	var trxId: String? = null,

	@field:SerializedName("payment_photo")
	var paymentPhoto: String? = null,

	@field:SerializedName("bank_fee")
	var bankFee: Double? = null,

	@field:SerializedName("virtual_account")
	var virtualAccount: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("payment_name")
	var paymentName: String? = null,

	@field:SerializedName("status_text")
	var statusText: String? = null,

	@field:SerializedName("payment_code")
	var paymentCode: String? = null,

	@field:SerializedName("status")
	var status: String? = null
)
