/*
 * Gson model for one installment row, holding its amount, date, description and status.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * The status is read as an Int code, and any field missing from the JSON stays null.
 */
data class Installment(
        @SerializedName("amount")
        var amount: Int? = null,

        @SerializedName("installment_date")
        var installmentDate: String? = null,

        @SerializedName("installment_status")
        var installmentStatus: Int? = null,

        @SerializedName("description")
        var description: String? = null

)
