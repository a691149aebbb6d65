/*
 * Holds one bank account record as Gson reads it from JSON, each property bound to its snake_case
 * key through @SerializedName.
 */
package com.lanraren.apps.data.model.gold_history.sell

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves it null;
 * image, imageUrl and deletedAt are typed Any? and keep whatever JSON type arrives.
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
)
