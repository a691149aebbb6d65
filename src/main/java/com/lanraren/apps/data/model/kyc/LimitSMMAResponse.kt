/*
 * Holds an attempt-limit reply read by Gson.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

/**
 * Its fields are val, so Kotlin code cannot reassign them after parsing, and it is not
 * Serializable.
 */
data class LimitSMMAResponse(
    @SerializedName("is_limit")
    val isLimit: Boolean? = null,
    @SerializedName("attempt_left")
    val attemptLeft: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null

)
