package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * Where and how a bought physical voucher ships.
 */
data class DetailShipment(
    @field:SerializedName("shipping_method") var shippingMethod: String? = null,
    @field:SerializedName("receipt_number") var receiptNumber: String? = null,
    @field:SerializedName("receiver_name") var receiverName: String? = null,
    @field:SerializedName("phone") var phone: String? = null,
    @field:SerializedName("address") var address: String? = null,
    @field:SerializedName("province") var province: String? = null,
    @field:SerializedName("city") var city: String? = null,
    @field:SerializedName("district") var district: String? = null,
    @field:SerializedName("village") var village: String? = null,
    @field:SerializedName("postal_code") var postalCode: String? = null
)
