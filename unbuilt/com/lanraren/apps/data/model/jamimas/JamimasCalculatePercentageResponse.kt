package com.lanraren.apps.data.model.jamimas

import e.d.c.y.c_2

/**
 * Unit and gold amounts are fractional Doubles, while the currency amount is a whole Int.
 */
data class JamimasCalculatePercentageResponse (
    @c_2("unit_value")
    var unitValue: Double? = null,

    @c_2("currency_value")
    var currencyValue: Int? = null,

    @c_2("gold_balance")
    var goldBalance: Double? = null
)
