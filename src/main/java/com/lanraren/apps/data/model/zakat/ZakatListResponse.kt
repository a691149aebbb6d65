/*
 * Gson model for one zakat option with amount, percentage, name, description, id, nested
 * FieldsItem list and an order number. Every field is nullable, so a key missing from the JSON
 * leaves it null.
 */
package com.lanraren.apps.data.model.zakat

import com.google.gson.annotations.SerializedName

data class ZakatListResponse(

	@SerializedName("amount")
	var amount: Long? = null,

	@SerializedName("percentage")
	var percentage: Double? = null,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("hashed_id")
	var hashedId: String? = null,

	@SerializedName("fields")
	var fields: List<FieldsItem>? = null,

	@SerializedName("order")
	var order: Int? = null

)
