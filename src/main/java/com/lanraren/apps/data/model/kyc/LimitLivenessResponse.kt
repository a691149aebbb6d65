/*
 * Holds the liveness attempt limit from JSON, with failed_description kept apart from the general
 * description.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nullable fields default to null when keys are missing.
 */
data class LimitLivenessResponse(
    @SerializedName("is_limit")
    var isLimit: Boolean? = null,
    @SerializedName("attempt_left")
    var attemptLeft: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("failed_description")
    var failedDescription: String? = null
): Serializable
