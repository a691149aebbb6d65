/*
 * Gson model of one staking menu entry; a missing JSON key leaves its field null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class StakingMenuItem(

	@field:SerializedName("image_path")
	var imagePath: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("type")
	var type: String? = null
)
