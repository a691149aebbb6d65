/*
 * Gson model of one staking section entry; amount stays a String, and any missing JSON key leaves
 * its field null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class StakingSectionItem(

	@field:SerializedName("amount")
	var amount: String? = null,

	@field:SerializedName("text")
	var text: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
