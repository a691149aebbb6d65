/*
 * Gson-parsed period: a numeric value, its display text and a hashed id, each null if absent.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class JamimasPeriodResponse(
    @field:SerializedName("period")
    var period: Int? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("period_text")
    var periodText: String? = null
)
