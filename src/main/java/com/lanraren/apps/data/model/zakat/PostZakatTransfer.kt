/*
 * Zakat transfer request holding an Int cash amount, gold amount, type and PIN.
 */
package com.lanraren.apps.data.model.zakat

data class PostZakatTransfer(

	var amount: Int? = null,
	var gold_amount: Double? = null,

	var type: String? = null,
	var pin: String? = null
)
