/*
 * Gson model of a zakat transfer result that maps snake_case JSON keys onto nullable camelCase
 * properties. Amount, gold amount and the selling and buying rates are held as strings, while
 * type, gt_id and user_id are integers. transaction_id and trans_id are kept as two separate
 * fields. zakatType and user hold nested models.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

import com.google.gson.annotations.SerializedName

data class ZakatTransferResponse(

    @field:SerializedName("transaction_id")
    var transactionId: String? = null,

    @field:SerializedName("amount")
    var amount: String? = null,

    @field:SerializedName("zakat_type")
    var zakatType: ZakatType? = null,

    @field:SerializedName("trans_id")
    var transId: String? = null,

    @field:SerializedName("type")
    var type: Int? = null,

    @field:SerializedName("gt_id")
    var gtId: Int? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("gold_amount")
    var goldAmount: String? = null,

    @field:SerializedName("selling_rate")
    var sellingRate: String? = null,

    @field:SerializedName("buying_rate")
    var buyingRate: String? = null,

    @field:SerializedName("user_id")
    var userId: Int? = null,

    @field:SerializedName("paid")
    var paid: Boolean? = null,

    @field:SerializedName("user")
    var user: User? = null,

)
