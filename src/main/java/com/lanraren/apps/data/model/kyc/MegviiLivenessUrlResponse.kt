/*
 * Supplies the liveness base URL plus the verify and biz-token URLs, each of which is null when
 * the reply omits it.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

data class MegviiLivenessUrlResponse(
        @SerializedName("liveness_base_url")
        var livenessBaseUrl: String? = null,
        @SerializedName("liveness_verify_url")
        var livenessVerifyUrl: String? = null,
        @SerializedName("liveness_biz_token_url")
        var livenessBizTokenUrl: String? = null
)
