/*
 * Gson response model with one nullable integer total, initialised to zero.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

import com.google.gson.annotations.SerializedName

data class CalculateSummaryResponse(

    @field:SerializedName("total")
    var total: Int? = 0
)
