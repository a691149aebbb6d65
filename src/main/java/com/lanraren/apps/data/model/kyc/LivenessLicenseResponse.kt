/*
 * Carries a liveness license string and its expiry timestamp, read from camelCase JSON keys.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

data class LivenessLicenseResponse(
        @SerializedName("license")
        var license: String? = null,
        @SerializedName("expireTimestamp")
        var expireTimestamp: Long? = null
)
