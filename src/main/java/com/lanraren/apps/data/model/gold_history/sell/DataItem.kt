/*
 * Maps one transaction record from JSON through Gson, with the nested bank object parsed into the
 * Bank class of this package.
 */
package com.lanraren.apps.data.model.gold_history.sell

import com.google.gson.annotations.SerializedName

/**
 * Amounts, rates and timestamps stay unparsed strings that callers must convert, status is the
 * only numeric field with statusText as a separate string, and partnerId and deletedAt are Any? so
 * they accept any JSON type.
 */
data class DataItem(

    @SerializedName("selling_rate")
    var sellingRate: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("bank")
    var bank: Bank? = null,

    @SerializedName("partner_id")
    var partnerId: Any? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("description_detail")
    var descriptionDetail: String? = null,

    @SerializedName("gold_amount")
    var goldAmount: String? = null,

    @SerializedName("deleted_at")
    var deletedAt: Any? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("status_text")
    var statusText: String? = null,

    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("transaction_id")
    var transactionId: String? = null,

    @SerializedName("reason")
    var reason: String? = null
)
