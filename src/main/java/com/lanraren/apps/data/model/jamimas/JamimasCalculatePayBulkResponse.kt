/*
 * Gson model for a bulk payment calculation result, holding the total, the admin and penalty fees,
 * a penalty text and a list of InstallmentPay entries.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * The property installment is filled from the JSON key installments, and any key that is absent
 * leaves its property null.
 */
data class JamimasCalculatePayBulkResponse(

        @SerializedName("total")
        var total: Int? = null,

        @SerializedName("admin_fee")
        var adminFee: Int? = null,

        @SerializedName("installments")
        var installment: List<InstallmentPay>? = null,

        @SerializedName("penalty_fee")
        var penaltyFee: Int? = null,

        @SerializedName("penalty_text")
        var penaltyText: String? = null
)
