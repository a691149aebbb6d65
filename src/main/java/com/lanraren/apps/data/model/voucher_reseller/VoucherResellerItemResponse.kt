/*
 * Describes one voucher item that Gson reads from JSON. It holds nullable price, stock,
 * purchase-limit and terms fields, and each stays null when its key is missing.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * isChecked and qty have no SerializedName. Unlike the nullable server fields above, they are
 * non-null and start as false and 0.
 */
data class VoucherResellerItemResponse (
    @SerializedName("image")
    var image: String?= null,
    @SerializedName("amount")
    var amount: Int?= null,
    @SerializedName("price")
    var price: Int?= null,
    @SerializedName("price_text")
    var priceText: String?= null,
    @SerializedName("name")
    var name: String?= null,
    @SerializedName("hashed_id")
    var hashedId: String?= null,
    @SerializedName("max_buy")
    var maxBuy: Int?= null,
    @SerializedName("max_buy_message")
    var maxBuyMessage: String?= null,
    @SerializedName("tnc")
    var tnc: String?= null,
    @SerializedName("is_promo")
    var isPromo: Boolean?= null,
    @SerializedName("sold")
    var sold: Int?= null,
    @SerializedName("stock_message")
    var stockMessage: String?= null,
    var isChecked: Boolean = false,
    var qty: Int = 0,
)
