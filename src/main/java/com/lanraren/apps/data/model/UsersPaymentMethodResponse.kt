/*
 * Wraps a titled JSON list; both the list and each ListItem in it may be null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class UsersPaymentMethodResponse(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("list")
    var list: List<ListItem?>? = null
)
