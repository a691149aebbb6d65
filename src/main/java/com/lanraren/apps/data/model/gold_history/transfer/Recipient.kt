package com.lanraren.apps.data.model.gold_history.transfer

import com.google.gson.annotations.SerializedName

/**
 * The recipient of a gold transfer.
 */
data class Recipient(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null
)
