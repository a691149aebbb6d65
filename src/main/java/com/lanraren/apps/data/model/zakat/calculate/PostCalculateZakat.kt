/*
 * Carries the inputs for a calculation; only currency_value and type must be non-null.
 */
package com.lanraren.apps.data.model.zakat.calculate

data class PostCalculateZakat(
    var currency_value: Double,
    var type: String,
    var payment_code: String?,
    var with_gold_balance: String?
)
