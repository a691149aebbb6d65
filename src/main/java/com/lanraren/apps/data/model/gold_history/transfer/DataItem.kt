package com.lanraren.apps.data.model.gold_history.transfer

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.data.model.donation.Category

/**
 * One gold transfer or donation of the history: who sent it, who got it and how many grams.
 */
data class DataItem(
    @SerializedName("hashed_id")
    var hashedId: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("sender")
    var sender: Sender? = null,
    @SerializedName("recipient")
    var recipient: Recipient? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("is_donation")
    var isDonation: Boolean? = null
)
