/*
 * Holds a liveness error's reason and code as nullable Gson-mapped strings.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

data class PostLivenessErrorLog(
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("code")
    var code: String? = null,
)
