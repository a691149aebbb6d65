/*
 * Holds a decoded JSON result that Gson fills from the key in each SerializedName annotation;
 * every field is nullable and defaults to null, so any key missing from the payload stays null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class ADVCheckResponse(

    @SerializedName("evaluationType") var evaluationType : String? = null,
    @SerializedName("ctsProfileMatch") var ctsProfileMatch : Boolean? = null,
    @SerializedName("apkPackageName") var apkPackageName : String? = null,
    @SerializedName("nonce") var nonce : String? = null,
    @SerializedName("apkCertificateDigestSha256") var apkCertificateDigestSha256 : List<String>? = null,
    @SerializedName("timestampMs") var timestampMs : Long? = null,
    @SerializedName("basicIntegrity") var basicIntegrity : Boolean? = null

)
