/*
 * Holds a mutation response Gson fills from JSON: payment details plus a MutationData list.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Pay-off arrives as both a Boolean and an Int field; absent keys stay null.
 */
data class JamimasMutationResponse(

	@field:SerializedName("pay_off_status")
	var payOffStatus: Boolean? = null,

	@field:SerializedName("redirect_link")
	var redirectLink: String? = null,

	@field:SerializedName("payment_code")
	var paymentCode: String? = null,

	@field:SerializedName("trans_id")
	var transId: String? = null,

	@field:SerializedName("mutations")
	var mutations: List<MutationData>? = null,

	@field:SerializedName("is_pay_off")
	var isPayOff: Int? = null
)
