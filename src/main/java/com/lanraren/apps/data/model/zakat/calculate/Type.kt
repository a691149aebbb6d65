/*
 * Gson reads one JSON object into these nullable fields by their SerializedName keys, and the
 * "fields" array becomes a list of FieldsItem whose entries may themselves be null.
 */
package com.lanraren.apps.data.model.zakat.calculate

import com.google.gson.annotations.SerializedName

data class Type(

	@field:SerializedName("amount")
	var amount: Int? = null,

	@field:SerializedName("percentage")
	var percentage: Double? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("fields")
	var fields: List<FieldsItem?>? = null,

	@field:SerializedName("order")
	var order: Int? = null
)
