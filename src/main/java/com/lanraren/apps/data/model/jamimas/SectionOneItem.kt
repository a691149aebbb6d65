/*
 * Holds a type and value string pair; each stays null when absent.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class SectionOneItem (
    @SerializedName("type")
    var type:String? = null,

    @SerializedName("value")
    var value:String?=null
    )
