package com.lanraren.apps.data.model.dinar

import com.google.gson.annotations.SerializedName

/**
 * A dinar order as calculated (products, address, shipment), with the payment the user chose.
 */
data class PostOrderDinar(
    @SerializedName("products") var products: ArrayList<PostItemDinar>? = null,
    @SerializedName("address_id") var address_id: String? = null,
    @SerializedName("shipment") var shipment: String? = null,
    @SerializedName("with_gold_balance") var withGoldBalance: Boolean = false,
    @SerializedName("payment_method") var payment_method: String? = null,
    @SerializedName("cashtag") var cashtag: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null
)
