/*
 * Gson-mapped record of a single staking entry, holding its dates, periods, gold amounts,
 * identifiers and status.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

/**
 * All fields except statusCode are Strings, so dates, periods and gold amounts need parsing before
 * arithmetic or comparison; a missing status_code leaves statusCode null, not zero.
 */
data class GoldStakingDetail(
    @SerializedName("end_date")
    var endDate: String? = null,

    @SerializedName("period")
    var period: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("remaining_period")
    var remainingPeriod: String? = null,

    @SerializedName("return_gold_amount")
    var returnGoldAmount: String? = null,

    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,

    @SerializedName("gold_amount")
    var goldAmount: String? = null,

    @SerializedName("staking_number")
    var stakingNumber: String? = null,

    @SerializedName("start_date")
    var startDate: String? = null,

    @SerializedName("status")
    var status: String? = null
)
