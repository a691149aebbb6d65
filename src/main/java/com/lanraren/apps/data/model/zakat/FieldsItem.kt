/*
 * Gson model for one zakat input field, where the JSON "amount" key fills default_amount.
 * amountSum has no @SerializedName, so Gson matches it by its Kotlin name.
 */
package com.lanraren.apps.data.model.zakat

import com.google.gson.annotations.SerializedName

data class FieldsItem(

	@SerializedName("amount")
	var default_amount: Long? = 0,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("hashed_id")
	var hashedId: String? = null,

	@SerializedName("has_description")
	var hasDescription:Boolean? = null,

	var amountSum: Long = 0
)
