package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * A buy or sell calculation request: grams (unitValue) or rupiah (currencyValue), the other 0, and
 * the transaction type ("direct", "sell" ...). The payment screen adds the payment method and promo,
 * a voucher its code.
 */
data class Calculate @JvmOverloads constructor(
    @SerializedName("unit_value") var unitValue: Double? = null,
    @SerializedName("currency_value") var currencyValue: Double? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("payment_code") var payment_code: String? = null,
    @SerializedName("promo_code") var promo_code: String? = null,
    @SerializedName("promo_hashed_id") var promo_hashed_id: String? = null,
    @SerializedName("with_donation") var with_donation: Int? = null,
    @SerializedName("voucher_code") var voucher_code: String? = null
)
