/*
 * One shipping_method list entry: a nullable code and brand pair mapped by Gson.
 */
package com.lanraren.apps.data.model.redeem.calculate

import com.google.gson.annotations.SerializedName

data class ShippingMethodItem(

    @field:SerializedName("code")
    var code: String? = null,

    @field:SerializedName("brand")
    var brand: String? = null
)
