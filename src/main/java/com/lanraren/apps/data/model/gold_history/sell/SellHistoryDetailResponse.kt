package com.lanraren.apps.data.model.gold_history.sell

import com.google.gson.annotations.SerializedName

/**
 * One gold sale in detail: its state, texts and the bank account the money went to.
 */
data class SellHistoryDetailResponse(
    @SerializedName("trans_id")
    var transId: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("description_detail")
    var descriptionDetail: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("bank")
    var bank: Bank? = null
)
