/*
 * Holds a name and value string pair from JSON; either stays null when its key is absent.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class SaverStatusResponse(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("value")
    var value: String? = null
)
