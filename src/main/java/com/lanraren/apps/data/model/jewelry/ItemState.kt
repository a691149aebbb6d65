/*
 * Pairs a label with a ChipState; Gson fills both from JSON and leaves absent keys null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.ui.activity_jewelry_detail.ChipState

data class ItemState(

	@field:SerializedName("label")
	var label: String? = null,

	@field:SerializedName("state")
	var state: ChipState? = null,

)
