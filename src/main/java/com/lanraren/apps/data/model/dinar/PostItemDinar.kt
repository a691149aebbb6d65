/*
 * Describes one PostCalculateDinar product line; goldAmount has no annotation, so Gson writes it
 * under its field name.
 */
package com.lanraren.apps.data.model.dinar

import com.google.gson.annotations.SerializedName

data class PostItemDinar(
    @SerializedName("hashed_id") var hashed_id: String? = null,
    @SerializedName("qty") var qty: Int = 0,
    var goldAmount: Double?
)
