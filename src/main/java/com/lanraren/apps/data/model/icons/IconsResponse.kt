/*
 * Gson model of an icon list response whose status defaults to true, so a response with no status
 * key reads as true.
 */
package com.lanraren.apps.data.model.icons

import com.google.gson.annotations.SerializedName

data class IconsResponse(

    /**
     * section_id
     */
    @field:SerializedName("section_id")
    var sectionId: Int? = null,

    /**
     * status
     */
    @field:SerializedName("status")
    var status: Boolean? = true,

    /**
     * data
     */
    @field:SerializedName("data")
    var data: List<DataItem>? = null
)
