/*
 * Gson model for one FAQ entry, with its title, body text and url.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class FaqItem(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("body")
    var body: String? = null,

    @SerializedName("url")
    var url: String? = null
)
