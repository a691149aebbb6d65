/*
 * Gson fills this with the detail payload of a gift card category, which nests lists of icon items
 * and suggestion message items.
 */
package com.lanraren.apps.data.model.giftcard.category

import com.google.gson.annotations.SerializedName

/**
 * Every field, the lists included, defaults to null, so callers must check each one before use;
 * these defaults also give a no-argument constructor that Gson can use.
 */
data class GiftcardCategoryDetailResponse(

	@field:SerializedName("template")
	var template: String? = null,

	@field:SerializedName("gold_bar")
	var goldBar: String? = null,

	@field:SerializedName("gift_card_suggestion_messages")
	var giftCardSuggestionMessages: List<GiftCardSuggestionMessagesItem>? = null,

	@field:SerializedName("gift_card_icons")
	var giftCardIcons: List<GiftCardIconsItem>? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
