/*
 * Holds the comparison attempt limit from a JSON reply, with each key mapped to its field by Gson.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields default to null, so an absent key leaves null rather than failing parsing.
 */
data class CompareLimitResponse(
    @SerializedName("is_limit")
    var isLimit: Boolean? = null,
    @SerializedName("attempt_left")
    var attemptLeft: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null
): Serializable
