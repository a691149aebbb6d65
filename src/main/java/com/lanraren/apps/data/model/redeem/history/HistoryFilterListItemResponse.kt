/*
 * Gson reads one JSON entry into these nullable fields, taking status as a String, not an Int.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

data class HistoryFilterListItemResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("status")
    var status: String? = null
)
