/*
 * Gson maps one JSON list entry onto nullable fields, renaming the quantity key to qty and reading
 * unit as a Double and status as an Int.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

data class HistoryListItemResponse(
    @SerializedName("quantity")
    var qty: Int? = null,
    @SerializedName("unit")
    var unit: Double? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,
    @SerializedName("status")
    var status: Int? = null
)
