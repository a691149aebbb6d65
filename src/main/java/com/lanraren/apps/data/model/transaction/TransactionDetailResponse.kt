/*
 * Holds the transaction detail payload that Gson maps from JSON, with each property bound to the
 * key in its @SerializedName rather than to its Kotlin name. Every property is a nullable String
 * that defaults to null, so a key missing from the JSON leaves its property null.
 */
package com.lanraren.apps.data.model.transaction

import com.google.gson.annotations.SerializedName

/**
 * The isFirstTrx flags, gram and price all arrive as Strings, so callers must compare or parse the
 * text themselves. promotionCode reads the promo_code key. Every property is a var, so it can be
 * changed after parsing.
 */
data class TransactionDetailResponse (
    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("trans_id")
    var transId: String? = null,

    @SerializedName("gold_pawn_id")
    var goldPawnId: String? = null,

    @SerializedName("redirect_link")
    var redirectLink: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("deposit_method")
    var depositMethod: String? = null,

    @SerializedName("destination")
    var destination: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("tenor")
    var tenor: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("gram")
    var gram: String? = null,

    @SerializedName("price")
    var price: String? = null,

    @SerializedName("is_first_trx")
    var isFirstTrx: String? = null,

    @SerializedName("invoice_type")
    var invoiceType: String? = null,

    @SerializedName("is_first_trx_gold_staking")
    var isFirstTrxGoldStaking: String? = null,

    @SerializedName("is_first_trx_gold_buy")
    var isFirstTrxGoldBuy: String? = null,

    @SerializedName("is_first_trx_gold_pawn")
    var isFirstTrxGoldPawn: String? = null,

    @SerializedName("promo_code")
    var promotionCode: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("page_title")
    var pageTitle: String?= null
)
