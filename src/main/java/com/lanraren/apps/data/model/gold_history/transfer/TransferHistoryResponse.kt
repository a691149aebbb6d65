package com.lanraren.apps.data.model.gold_history.transfer

import com.google.gson.annotations.SerializedName

/**
 * One page of the gold transfer history, with the page numbers that tell whether another page follows.
 */
data class TransferHistoryResponse(
    @SerializedName("current_page")
    var currentPage: Int? = null,
    @SerializedName("last_page")
    var lastPage: Int? = null,
    @SerializedName("data")
    var data: List<DataItem>? = null
)
