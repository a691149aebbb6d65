/*
 * Gson reads one gift card icon into this, with its image URL and hashed id; a missing key leaves
 * its field null.
 */
package com.lanraren.apps.data.model.giftcard.category

import com.google.gson.annotations.SerializedName

data class GiftCardIconsItem(

	@field:SerializedName("image_url")
	var imageUrl: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null
)
