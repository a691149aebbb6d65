/*
 * Holds a price breakdown that Gson reads from snake_case JSON keys. Each amount is a nullable Int
 * that stays null when its key is absent from the response.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

data class VoucherResellerCalculateResponse (
    @SerializedName("total")
    var total: Int?= null,
    @SerializedName("currency_value")
    var currencyValue: Int?= null,
    @SerializedName("admin_fee")
    var adminFee: Int?= null,
    @SerializedName("shipping_fee")
    var shippingFee: Int?= null,
    @SerializedName("shipping_disc")
    var shippingDisc: Int?= null,
    @SerializedName("sub_total")
    var subTotal: Int?= null
)
