/*
 * When Gson writes this as JSON, each key comes from its SerializedName rather than the Kotlin
 * property name, and recipients becomes a JSON array of RecipientsItem objects.
 */
package com.lanraren.apps.data.model.giftcard

import com.google.gson.annotations.SerializedName

/**
 * The two amounts, gold_amount and currency_value, are nullable Doubles, and isInputUserCurrency
 * is a nullable Boolean; every field defaults to null.
 */
data class PostGiftcard(

	@field:SerializedName("pin")
	var pin: String? = null,

	@field:SerializedName("recipients")
	var recipients: List<RecipientsItem>? = null,

	@field:SerializedName("isInputUserCurrency")
	var isInputUserCurrency: Boolean? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("cashtag")
	var cashtag: String? = null,

	@field:SerializedName("phone_number")
	var phone_number: String? = null,

	@field:SerializedName("icon_id")
	var icon_id: String? = null,

	@field:SerializedName("gold_amount")
	var gold_amount: Double? = null,

	@field:SerializedName("payment_code")
	var payment_code: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("currency_value")
	var currencyValue: Double? = null
)
