/*
 * Holds a Gson-parsed product: image, name, fractional unit, total quantity and source items.
 */
package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

/**
 * The source list and each element in it may be null.
 */
data class ProductResponse(

    @field:SerializedName("image")
    var image: String? = null,

    @field:SerializedName("unit")
    var unit: Double? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("source")
    var source: List<SourceItemResponse?>? = null,

    @field:SerializedName("total_quantity")
    var totalQuantity: Int? = null,
)
