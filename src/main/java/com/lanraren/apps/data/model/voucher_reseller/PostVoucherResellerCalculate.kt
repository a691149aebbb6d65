/*
 * Holds the body of a voucher reseller calculate request, which Gson turns into JSON using the
 * snake_case key given by each property's annotation.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

data class PostVoucherResellerCalculate(

    @field:SerializedName("shipping_method")
    var shippingMethod: String? = null,

    @field:SerializedName("address_id")
    var addressId: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("payment_code")
    var payment_code: String? = null,

    @field:SerializedName("pin")
    var pin: String? =null,
    @field:SerializedName("products")
    var products: List<ProductsItem>? = null,

    var productsResponseList: List<VoucherResellerItemResponse>? = null,

    var cashtag:String? = null,

    var phoneNumber:String? = null


)
