/*
 * Gson model for a voucher check reply with nullable amount and name.
 */
package com.lanraren.apps.data.model.voucher

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class has a no-arg constructor: a missing voucher_type
 * stays 0 and npwpStatus, which has no serialized name, stays false.
 */
data class VoucherCheckResponse(

	@field:SerializedName("amount")
	var amount: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("voucher_type")
	var voucherType: Int = 0,

	var npwpStatus: Boolean = false
)
