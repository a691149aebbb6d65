/*
 * Maps one history entry from JSON through Gson; every field is nullable and defaults to null.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Status arrives both as an Int code and as separate status text, bound to two different keys.
 */
data class JamimasHistoryResponse(
    @SerializedName("period_date")
    var periodDate: String? = null,
    @SerializedName("period")
    var period: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("unit_value")
    var unitValue: Double? = null,
    @SerializedName("pawn_number")
    var pawnNumber: String? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("status")
    var status: Int? = null
)
