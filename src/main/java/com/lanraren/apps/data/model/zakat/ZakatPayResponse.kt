/*
 * Zakat payment result, read by Gson from the "redirect_link" and "trans_id" keys.
 */
package com.lanraren.apps.data.model.zakat

import com.google.gson.annotations.SerializedName

data class ZakatPayResponse(

	@SerializedName("redirect_link")
	var redirectLink: String? = null,

	@SerializedName("trans_id")
	var transId: String? = null
)
