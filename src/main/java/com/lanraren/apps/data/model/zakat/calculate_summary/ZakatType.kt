/*
 * Gson model for one zakat type in a calculation summary, keyed by the JSON names shown; amount
 * and percentage are typed Any? so they accept whatever JSON value the server sends, and absent
 * fields stay null.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

import com.google.gson.annotations.SerializedName

data class ZakatType(
    @SerializedName("amount")
    var amount: Any? = null,
    @SerializedName("percentage")
    var percentage: Any? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("hashed_id")
    var hashedId: String? = null,
    @SerializedName("fields")
    var fields: List<FieldsItem?>? = null,
    @SerializedName("order")
    var order: Int? = null
)
