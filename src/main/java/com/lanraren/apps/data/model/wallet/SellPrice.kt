/*
 * Models one dated selling-rate entry read by Gson. The rate stays a string, and any key missing
 * from the JSON stays null.
 */
package com.lanraren.apps.data.model.wallet

import com.google.gson.annotations.SerializedName

data class SellPrice(
		@SerializedName("id") var id: Int? = null,
		@SerializedName("date") var date: String? = null,
		@SerializedName("selling_rate") var sellingRate: String? = null,
)
