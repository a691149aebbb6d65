/*
 * Pairs a named integer option from JSON with a selection flag that starts false.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class PercentageButton (
    @SerializedName("name")
    var name:String? = null,

    @SerializedName("value")
    var value:Int? = null,

    var isSelected:Boolean = false

)
