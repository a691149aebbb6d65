/*
 * Gson reads the image, hashed_id and name keys into nullable strings, storing hashed_id as
 * hashedId.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

data class SaverImageResponse(
    @SerializedName("image") var image: String? = null,
    @SerializedName("hashed_id") var hashedId: String? = null,
    @SerializedName("name") var name: String? = null,
)
