/*
 * Describes one product line of a gold-redeem request, as an element of PostRedeemGold.products.
 */
package com.lanraren.apps.data.model.redeem.post_redeem

import com.google.gson.annotations.SerializedName

data class ProductsItem(
    @SerializedName("minting_partner_id")
    var mintingPartnerId: Int?=null,
    @SerializedName("pcs")
    var pcs: Int?=null,
    @SerializedName("minting_price_id")
    var mintingPriceId: Int?=null,
    var unit: Double? = null,
    var fee: Int? = null
)
