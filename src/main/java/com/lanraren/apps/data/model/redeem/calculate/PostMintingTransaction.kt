/*
 * Gson model whose snake_case JSON keys are bound to Kotlin properties through
 * @field:SerializedName, so renaming a property leaves its JSON key unchanged.
 */
package com.lanraren.apps.data.model.redeem.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, which gives a no-argument constructor and
 * leaves absent keys null; shippingMethod is a list of ShippingMethodItem.
 */
data class PostMintingTransaction(

    @field:SerializedName("shipping_method")
    var shippingMethod: List<ShippingMethodItem>? = null,

    @field:SerializedName("with_gold_balance")
    var withGoldBalance: Boolean? = null,

    @field:SerializedName("address_id")
    var addressId: String? = null,

    @field:SerializedName("payment_code")
    var paymentCode: String? = null,

    @field:SerializedName("cashtag")
    var cashtag: String? = null,

    @field:SerializedName("phone_number")
    var phoneNumber: String? = null,

    @field:SerializedName("delivery_method")
    var deliveryMethod: String? = null
)
