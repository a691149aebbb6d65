/*
 * Gson maps the JSON keys logo and content onto two nullable strings.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class SaverGreetingsResponse(
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("content") var content: String? = null,
)
