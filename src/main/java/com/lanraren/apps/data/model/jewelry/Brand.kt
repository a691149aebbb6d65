/*
 * Gson-filled name and value pair; missing JSON keys leave a field null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class Brand(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("value")
    var value: String? = null
)
