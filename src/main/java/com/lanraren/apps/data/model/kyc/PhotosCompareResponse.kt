/*
 * Carries the outcome of comparing a ktp image with a selfie image, mapped from snake_case JSON
 * keys by Gson annotations; each field defaults to null, so any key absent from the JSON stays
 * null.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhotosCompareResponse(
    @SerializedName("ktp_image")
    var ktpImage: String? = null,
    @SerializedName("percentage")
    var percentage: Int? = null,
    @SerializedName("selfie_image")
    var selfieImage: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("is_pass")
    var isPass: Boolean? = null,
    @SerializedName("is_kyc_verified")
    var isKYCVerified: Boolean? = null
) : Serializable
