/*
 * Gson fills these fields from a JSON object: a Boolean flag for each transaction type, plus
 * message strings for gold selling and gold transfer.
 */
package com.lanraren.apps.data.model.gold_sell

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class TrxValidation(
    @SerializedName("gold_sell")
    var goldSell: Boolean? = null,
    @SerializedName("gold_transfer_message")
    var goldTransferMessage: String? = null,
    @SerializedName("dinar_redeem")
    var dinarRedeem: Boolean? = null,
    @SerializedName("gold_redeem")
    var goldRedeem: Boolean? = null,
    @SerializedName("gold_transfer")
    var goldTransfer: Boolean? = null,
    @SerializedName("gold_sell_message")
    var goldSellMessage: String? = null
)
