/*
 * Holds one array element read by Gson, which carries only a value string.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class JobDataListResponseItem(
    @field:SerializedName("value")
    var value: String? = null,
)
