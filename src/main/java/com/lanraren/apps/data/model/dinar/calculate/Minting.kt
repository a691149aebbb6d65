/*
 * Nested object that Gson fills from the "minting" key, stored as mintingFee in
 * CalculateDinarResponse. "orig" arrives as a string, while idr, discount and gold_amount are
 * numeric.
 */
package com.lanraren.apps.data.model.dinar.calculate

import com.google.gson.annotations.SerializedName

data class Minting(

    @field:SerializedName("idr")
    var idr: Int? = null,

    @field:SerializedName("discount")
    var discount: Int? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: Double? = null,

    @field:SerializedName("orig")
    var orig: String? = null
)
