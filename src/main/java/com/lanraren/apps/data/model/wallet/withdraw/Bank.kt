/*
 * Holds one bank account's details, which Gson reads from snake_case JSON keys into nullable
 * Kotlin properties.
 */
package com.lanraren.apps.data.model.wallet.withdraw

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Null defaults leave absent keys null; image, imageUrl and deletedAt are typed Any?, so Gson
 * fills them with whatever JSON type arrives.
 */
data class Bank(
	@SerializedName("image")
    var image: Any? = null,
	@SerializedName("account_number")
    var accountNumber: String? = null,
	@SerializedName("owner_name")
    var ownerName: String? = null,
	@SerializedName("bank_id")
    var bankId: String? = null,
	@SerializedName("image_url")
    var imageUrl: Any? = null,
	@SerializedName("bank_name")
    var bankName: String? = null,
	@SerializedName("hashed_id")
    var hashedId: String? = null,
	@SerializedName("branch")
    var branch: String? = null,
	@SerializedName("deleted_at")
    var deletedAt: Any? = null
) : Serializable
