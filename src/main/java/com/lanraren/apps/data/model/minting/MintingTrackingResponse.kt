/*
 * Holds a Gson-parsed tracking reply: one shipping detail plus a list of shipping history entries.
 */
package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

data class MintingTrackingResponse(

    @field:SerializedName("shipping_detail")
    var shippingDetail: ShippingDetail? = null,

    @field:SerializedName("shipping_histories")
    var shippingHistories: List<ShippingHistoresItem?>? = null
)
