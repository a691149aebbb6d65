/*
 * Represents one ordered product as a quantity paired with its hashed_id key.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

data class ProductsItem(

    @field:SerializedName("qty")
    var qty: Int? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null
)
