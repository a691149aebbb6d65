/*
 * Gson model for a voucher marketplace entry, with an image URL, name, link URL and type, each a
 * nullable string.
 */
package com.lanraren.apps.data.model.voucher

import com.google.gson.annotations.SerializedName

data class VoucherMarketplaceResponse(


	@field:SerializedName("image_url")
	var imageUrl: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("url")
	var url: String? = null,

	@field:SerializedName("type")
	var type: String? = null
)
