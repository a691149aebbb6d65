/*
 * Pairs hashed_id and code as nullable strings under their JSON names.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class DeletePaymentMethod(
	@SerializedName("hashed_id") var hashedId: String? = null,
	@SerializedName("code") var code: String? = null
)
