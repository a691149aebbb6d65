/*
 * Holds the share payload that Gson decodes from JSON, with each key mapped by @SerializedName.
 * Missing keys stay null, and status is a Boolean here rather than an Int.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class SaverShareResponse(

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("author")
    var author: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("copy_text")
    var copyText: String? = null,

    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("quotes")
    var quotes: String? = null
)
