/*
 * Gson model for one entry: a name and integer amount keyed by a hashed id, plus a description of
 * unspecified type and a flag saying whether a description exists.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

import com.google.gson.annotations.SerializedName

data class FieldsItem(

    @field:SerializedName("amount")
    var amount: Int? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("description")
    var description: Any? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("has_description")
    var hasDescription: Boolean? = null
)
