package com.lanraren.apps.data.model.jamimas

import e.d.c.y.c_2

/**
 * Every field is nullable and defaults to null, so callers must handle any value being absent.
 */
data class JamimasCalculatePaySingleResponse (
    @c_2("total")
    var total: Int? = null,
    @c_2("admin_fee")
    var adminFee: Int? = null,
    @c_2("installment")
    var installment: InstallmentPay? = null,
    @c_2("penalty_fee")
    var penaltyFee: Int? = null,
    @c_2("penalty_text")
    var penaltyText: String? = null
)
