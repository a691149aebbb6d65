/*
 * Holds the result of a wallet top-up calculation read by Gson. Total, currency value, admin fee
 * and minimum come as nullable doubles, alongside virtual-account details and messages for
 * display.
 */
package com.lanraren.apps.data.model.wallet.topup

import com.google.gson.annotations.SerializedName

data class TopupWalletCalculateResponse (
    @SerializedName("total")
    var total: Double? = null,

    @SerializedName("currency_value")
    var currencyValue: Double? = null,

    @SerializedName("adm_fee")
    var admFee: Double? = null,

    @SerializedName("minimum")
    var minimum: Double? = null,

    @SerializedName("is_va")
    var isVA: Boolean? = false,

    @SerializedName("error_message")
    var errorMessage: String = "",

    @SerializedName("virtual_account_number")
    var virtualAccountNumber: String? = "",

    @SerializedName("payment_step")
    var paymentStep: String? = "",

    @SerializedName("adm_fee_message")
    var admFeeMessage: String? = "",

    @SerializedName("tooltip_message")
    var tooltipMessage: String? = ""

)
