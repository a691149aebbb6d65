package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * One product of a bought voucher order, as its history shows it.
 */
data class DetailProductItem(
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("image") var image: String? = null,
    @field:SerializedName("total_item") var totalItem: Int? = null,
    @field:SerializedName("price") var price: String? = null
)
