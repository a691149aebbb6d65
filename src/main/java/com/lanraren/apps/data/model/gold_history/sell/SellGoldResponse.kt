package com.lanraren.apps.data.model.gold_history.sell

import com.google.gson.annotations.SerializedName

/**
 * Answer to a gold sale: the id of the transaction it made.
 */
data class SellGoldResponse(
    @SerializedName("trans_id")
    var transId: String? = null
)
