/*
 * Describes one entry decoded from JSON with Gson. Each JSON key maps to a nullable field that
 * defaults to null, so missing keys stay null. The entry can hold a nested Popup object, plus an
 * expanded flag that has no key annotation.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call.
 * As a result, keys absent from the JSON keep these defaults, and expanded stays false unless the
 * JSON has a key named expanded.
 */
data class ChildItem(

		@field:SerializedName("list_id")
		var listId: String? = null,

		@field:SerializedName("balance")
		var balance: Double? = null,

		@field:SerializedName("pending_amount")
		var pendingAmount: Double? = null,

		@field:SerializedName("gold_user")
		var goldUser: Double? = null,

		@field:SerializedName("balance_target")
		var balanceTarget: Double? = null,

		@field:SerializedName("presentase")
		var presentase: Double? = null,

		@field:SerializedName("name")
		var name: String? = null,

		@field:SerializedName("image")
		var image: String? = null,

		@field:SerializedName("effective_date")
		var effectiveDate: String? = null,

		@field:SerializedName("next_deduct")
		var nextDeduct: Double? = null,

		@field:SerializedName("progress")
		var progress: String? = null,

		@field:SerializedName("description")
		var description: String? = null,

		@field:SerializedName("hashed_id")
		var hashedId: String? = null,

		@field:SerializedName("asset_id")
		var assetId: String? = null,

		@field:SerializedName("fun_fact")
		var funFact: String? = null,

		@field:SerializedName("type")
		var type: Int? = null,

		@field:SerializedName("status")
		var status : Int? = null,

		@field:SerializedName("status_message")
		var statusMessage : String? = null,

		@field:SerializedName("popup")
		var popup : Popup? = null,

		var expanded: Boolean = false
)
