/*
 * Gson reads idr as a BigInteger, so whole values too large for Long still fit.
 */
package com.lanraren.apps.data.model.profile

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

data class ProfitLossResponse(

    @field:SerializedName("idr")
    var idr: BigInteger? = null,

    @field:SerializedName("percentage")
    var percentage: Double? = null
)
