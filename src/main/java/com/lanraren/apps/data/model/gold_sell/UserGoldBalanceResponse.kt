/*
 * Gson turns a gold balance JSON payload into this class, with Double balances and two nested
 * objects, VoucherGoldBalance and TrxValidation, each read from its own key.
 */
package com.lanraren.apps.data.model.gold_sell

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must handle any key the JSON leaves out.
 */
data class UserGoldBalanceResponse(
    @SerializedName("voucher_gold_balance")
    var voucherGoldBalance: VoucherGoldBalance? = null,
    @SerializedName("exact_gold_balance")
    var exactGoldBalance: Double? = null,
    @SerializedName("gold_balance_in_currency")
    var goldBalanceInCurrency: Double? = null,
    @SerializedName("temporary_wallet")
    var temporaryWallet: Double? = null,
    @SerializedName("wallet_balance")
    var walletBalance: Double? = null,
    @SerializedName("transferable_gold_balance")
    var transferableGoldBalance: Double? = null,
    @SerializedName("trx_validation")
    var trxValidation: TrxValidation? = null,
    @SerializedName("gold_balance")
    var goldBalance: Double? = null
)
