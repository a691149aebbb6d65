/*
 * Gson model of one gift-card recipient, keyed by snake_case JSON names.
 */
package com.lanraren.apps.data.model.giftcard

import com.google.gson.annotations.SerializedName

/**
 * The image property has no annotation and no default, so it maps to its own name and must be
 * passed in every constructor call.
 */
data class RecipientsItem(

    @field:SerializedName("destination")
    var destination: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null,

    var image: String
)
