/*
 * Describes the OCR attempt limit from a JSON reply.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the other limit replies, it reports a count under attempt rather than attempt_left.
 */
data class GetOCRLimitResponse(
        @SerializedName("is_limit")
        var isLimit: Boolean? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("attempt")
        var attempt: Int? = null
): Serializable
