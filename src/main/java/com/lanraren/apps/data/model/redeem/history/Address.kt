/*
 * Holds an address object that Gson reads from JSON, with one nullable string per serialized key.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("receiver")
    var receiver: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null)
