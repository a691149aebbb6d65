/*
 * Product category parsed by Gson and nested in CartItem's category field; any missing JSON key
 * leaves its field null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class Category(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("hashed_id")
    var hashedId: String? = null
)
