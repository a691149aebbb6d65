/*
 * Holds one suggested gift card message read from JSON; it is null when the key is absent.
 */
package com.lanraren.apps.data.model.giftcard.category

import com.google.gson.annotations.SerializedName

data class GiftCardSuggestionMessagesItem(

	@field:SerializedName("message")
	var message: String? = null
)
