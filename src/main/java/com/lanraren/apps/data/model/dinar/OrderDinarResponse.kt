/*
 * Holds three nullable strings that Gson reads from hashed_id, redirect_link and trans_id; any
 * absent key stays null.
 */
package com.lanraren.apps.data.model.dinar

import com.google.gson.annotations.SerializedName

data class OrderDinarResponse(
    @SerializedName("hashed_id") var hashedId: String? = null,
    @SerializedName("redirect_link") var redirectLink: String? = null,
    @SerializedName("trans_id") var transId: String? = null
)
