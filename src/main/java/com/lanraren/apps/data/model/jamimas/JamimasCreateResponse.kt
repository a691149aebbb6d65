/*
 * Maps a create reply from JSON through Gson, with each property bound to its SerializedName key.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, which gives Kotlin a no-argument constructor for Gson, so absent
 * keys stay null; both first-transaction flags are strings, not booleans.
 */
data class JamimasCreateResponse(
    @SerializedName("gold_pawn_id")
    var goldPawnId: String? = null,
    @SerializedName("trans_id")
    var transId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("gram")
    var gram: Double? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("tenor")
    var tenor: String? = null,
    @SerializedName("is_first_trx")
    var isFirstTrx: String? = null,
    @SerializedName("is_first_trx_gold_pawn")
    var isFirstTrxGoldPawn: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("page_title")
    var pageTitle: String? = null
)
