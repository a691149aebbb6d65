/*
 * Gson-mapped purchase suggestion: an amount, a description, hashed ids, and flags for status and
 * donation.
 */
package com.lanraren.apps.data.model.gold

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a field missing from the JSON keeps that default, such as
 * false for donationStatus.
 */
data class SuggestionGoldResponse(

	@SerializedName("amount")
	var amount: Int? = null,

	@SerializedName("with_donation")
	var withDonation: Boolean? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("hashed_id")
	var hashedId: String? = null,

	@SerializedName("status")
	var status: Boolean? = null,

	@SerializedName("donation_status")
	var donationStatus: Boolean = false,

	@SerializedName("promo_hashed_id")
	var promoHashedId: String? = "",
)
