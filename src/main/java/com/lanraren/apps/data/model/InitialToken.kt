/*
 * Wraps the single string that Gson reads from the token key.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class InitialToken(
    @field:SerializedName("token")
    var token: String? = null,
)
