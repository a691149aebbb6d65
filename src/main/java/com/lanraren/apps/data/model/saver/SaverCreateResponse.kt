/*
 * Gson fills the single nullable hashed_id field from its matching JSON key.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class SaverCreateResponse(
    @SerializedName("hashed_id") var hashed_id: String? = null,
)
