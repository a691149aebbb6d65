/*
 * Gson fills this from a purchase reply: a redirect link and a transaction id, both nullable
 * strings.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingPurchaseResponse(
        @SerializedName("redirect_link")
        var redirectLink: String? = null,
        @SerializedName("trans_id")
        var transId : String?     = null
)
