/*
 * One resource entry within a gold balance, mapped by Gson, with every field nullable and starting
 * as null.
 */
package com.lanraren.apps.data.model.gold

import com.google.gson.annotations.SerializedName

/**
 * Both balances arrive as strings rather than numbers, and image_url is typed Any, so Gson chooses
 * its runtime type from the JSON value.
 */
data class ResourcesItem(

	@SerializedName("balance")
	var balance: String? = null,

	@SerializedName("id")
	var id: Int? = null,

	@SerializedName("balance_idr")
	var balanceIdr: String? = null,

	@SerializedName("image_url")
	var imageUrl: Any? = null,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("status")
	var status: Boolean? = null
)
