package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * One way to reset a forgotten PIN: status false means it is locked, and the error texts say why.
 */
data class MethodItem(

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("error_title")
	var errorTitle: String? = null,

	@field:SerializedName("error_description")
	var errorDescription: String? = null
)
