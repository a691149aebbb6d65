/*
 * Holds the fields of a gold-redeem request body, mapped to JSON keys through Gson, with its
 * product lines kept as ProductsItem entries.
 */
package com.lanraren.apps.data.model.redeem.post_redeem

import com.google.gson.annotations.SerializedName

data class PostRedeemGold(
    @SerializedName("cashtag")
    var cashtag: String?=null,
    @SerializedName("method")
    var method: String?=null,
    @SerializedName("pin")
    var pin: String?=null,
    @SerializedName("shipping_method")
    var shippingMethod: String?=null,
    @SerializedName("address_id")
    var addressId: String?=null,
    @SerializedName("type")
    var type: String?=null,
    @SerializedName("phoneNumber")
    var phoneNumber: String?=null,
    @SerializedName("products")
    var products: List<ProductsItem?>? = null,
    @SerializedName("price")
    var price : Int? =null,
    var goldAmount: Double? =null
)
