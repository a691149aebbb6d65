/*
 * Gson fills these nullable fields from the JSON keys "name" and "hashed_id"; any absent key stays
 * null.
 */
package com.lanraren.apps.data.model.zakat.calculate

import com.google.gson.annotations.SerializedName

data class FieldsItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null
)
