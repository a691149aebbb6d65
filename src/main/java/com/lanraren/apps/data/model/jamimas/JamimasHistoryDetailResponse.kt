/*
 * Maps a history detail reply through Gson, nesting Installment and Detail objects beside flat
 * payment fields.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Pay-off state arrives under two separate keys, typed Boolean and Int, and nothing here links
 * them.
 */
data class JamimasHistoryDetailResponse(
    @SerializedName("installment")
    var installment: Installment? = null,
    @SerializedName("detail")
    var detail: Detail? = null,
    @SerializedName("pay_off_status")
    var payOffStatus: Boolean? = null,
    @SerializedName("penalty_message")
    var penaltyMessage: String? = null,
    @SerializedName("redirect_link")
    var redirectLink: String? = null,
    @SerializedName("payment_code")
    var paymentCode: String? = null,
    @SerializedName("trans_id")
    var transId: String? = null,
    @SerializedName("is_pay_off")
    var isPayOff: Int? = null
)
