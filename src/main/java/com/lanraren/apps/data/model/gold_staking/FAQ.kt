/*
 * Gson-mapped FAQ entry; title, description and url stay null when their JSON keys are missing.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class FAQ(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("url")
    var url: String? = null
)
