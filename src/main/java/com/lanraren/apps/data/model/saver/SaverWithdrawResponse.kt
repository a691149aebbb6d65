package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

/**
 * Answer to a saver withdrawal: the link of the certificate it issued.
 */
data class SaverWithdrawResponse(
    @SerializedName("certificate_url")
    var certificateUrl: String? = null
)
