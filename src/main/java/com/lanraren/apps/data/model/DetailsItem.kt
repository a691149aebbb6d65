/*
 * Carries one JSON item's fields for Gson; admin_fee stays a String, and the nullable is_enable
 * keeps an absent value apart from false.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class DetailsItem(
	@SerializedName("image") var image: String? = null,
	@SerializedName("code") var code: String? = null,
	@SerializedName("admin_fee") var adminFee: String? = null,
	@SerializedName("is_enable") var isEnable: Boolean? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("type") var type: String? = null
)
