/*
 * Gson model holding a popup flag and an optional message; status defaults to false.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class Popup(
    @SerializedName("status") var status : Boolean = false,
    @SerializedName("message") var message : String? = null
)
