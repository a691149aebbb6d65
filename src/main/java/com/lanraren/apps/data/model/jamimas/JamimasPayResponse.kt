/*
 * Holds the redirect link and transaction id Gson reads from a pay response.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class JamimasPayResponse(
	@field:SerializedName("redirect_link")
	var redirectLink: String? = null,

	@field:SerializedName("trans_id")
	var transId: String? = null
)
