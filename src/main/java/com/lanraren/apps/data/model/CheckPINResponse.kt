/*
 * Wraps a single is_first_trx flag, read as a nullable string.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class CheckPINResponse(
    @SerializedName("is_first_trx") var is_first_trx: String? = null
)
