/*
 * Holds the Gson-parsed shipping fields of a tracking reply, all as nullable strings, with dates
 * kept as text rather than parsed into date types.
 */
package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

data class ShippingDetail(

    @field:SerializedName("shipping_date")
    var shippingDate: String? = null,

    @field:SerializedName("receiver")
    var receiver: String? = null,

    @field:SerializedName("provider")
    var provider: String? = null,

    @field:SerializedName("received_date")
    var receivedDate: String? = null,

    @field:SerializedName("resi")
    var resi: String? = null,

    @field:SerializedName("delivery_photo")
    var deliveryPhoto: String? = null
)
