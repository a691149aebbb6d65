/*
 * Pairs a group name from group_name with its details list, and either may be null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class ListItem(
    @field:SerializedName("group_name")
    var groupName: String? = null,

    @field:SerializedName("details")
    var details: List<DetailsItem>? = null,
)
