/*
 * Gson maps the snake_case JSON keys of a single-payment calculation onto these nullable
 * properties, so a key missing from the reply leaves its property null.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class JamimasCalculatePaySingleResponse (
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    @SerializedName("installment")
    var installment: InstallmentPay? = null,
    @SerializedName("penalty_fee")
    var penaltyFee: Int? = null,
    @SerializedName("penalty_text")
    var penaltyText: String? = null
)
