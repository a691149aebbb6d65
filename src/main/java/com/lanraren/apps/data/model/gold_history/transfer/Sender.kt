package com.lanraren.apps.data.model.gold_history.transfer

import com.google.gson.annotations.SerializedName

/**
 * The sender of a gold transfer.
 */
data class Sender(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null
)
