package com.lanraren.apps.data.model.gold_history.transfer_detail

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.data.model.gold_history.transfer.Recipient
import com.lanraren.apps.data.model.gold_history.transfer.Sender

/**
 * One gold transfer in detail: both parties and their pictures.
 */
data class TransferItem(
    @SerializedName("sender")
    var sender: Sender? = null,
    @SerializedName("recipient")
    var recipient: Recipient? = null,
    @SerializedName("sender_image")
    var senderImage: String? = null,
    @SerializedName("recipient_image")
    var recipientImage: String? = null
)
