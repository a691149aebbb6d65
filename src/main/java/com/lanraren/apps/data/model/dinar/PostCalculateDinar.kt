/*
 * Gson writes this body as JSON: a list of PostItemDinar entries, the address, shipment and
 * payment strings, and with_gold_balance, which stays false unless set.
 */
package com.lanraren.apps.data.model.dinar

import com.google.gson.annotations.SerializedName

data class PostCalculateDinar(
    @SerializedName("products") var products: ArrayList<PostItemDinar>? = null,
    @SerializedName("address_id") var address_id: String? = null,
    @SerializedName("shipment") var shipment: String? = null,
    @SerializedName("payment_code") var payment_code: String? = null,
    @SerializedName("with_gold_balance") var withGoldBalance: Boolean = false
)
