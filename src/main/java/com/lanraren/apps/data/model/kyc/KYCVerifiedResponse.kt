/*
 * Wraps the is_kyc_verified flag, which is null when the key is absent.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

data class KYCVerifiedResponse (
    @SerializedName("is_kyc_verified")
    var isKycVerified: Boolean? = null
)
