/*
 * Gson maps JSON keys onto this class by their SerializedName.
 */
package com.lanraren.apps.data.model.profile

import com.google.gson.annotations.SerializedName

/**
 * verified and status default to false, so an absent key reads as false.
 */
data class Lazisnu(

    @field:SerializedName("verified")
    var verified: Boolean = false,

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("status")
    var status: Boolean = false,
)
