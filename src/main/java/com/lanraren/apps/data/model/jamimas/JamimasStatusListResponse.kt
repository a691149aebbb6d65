/*
 * One Gson-parsed status entry: Int id, String status and its display text, null when missing.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class JamimasStatusListResponse(
    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("status_text")
    var statusText: String? = null,

    @field:SerializedName("status")
    var status: String? = null
)
