/*
 * Zakat purchase request with cash amounts as BigInteger and gold amounts as Double, plus
 * shortfall amounts, a gold-balance flag, payment code, PIN and recipient details.
 */
package com.lanraren.apps.data.model.zakat

import java.math.BigInteger

data class PostZakatBuy(

	var amount: BigInteger? = null,
	var gold_amount: Double? = null,
	var insufficient_amount: BigInteger? = null,
	var insufficient_gold_amount: Double? = null,

	var with_gold_balance: Int = 0,

	var type: String? = null,
	var pay_code: String? = null,
	var pin: String? = null,

	var cashtag: String? = null,
	var phoneNumber: String? = null,


)
