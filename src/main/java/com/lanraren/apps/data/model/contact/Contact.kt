/*
 * Holds one contact record that Gson fills from JSON keys such as phone_number.
 */
package com.lanraren.apps.data.model.contact

import com.google.gson.annotations.SerializedName

/**
 * Gson fills photo from any JSON shape; copytext defaults to empty, not null.
 */
data class Contact(
        @field:SerializedName("name") var name: String? = null,
        @field:SerializedName("photo") var photo: Any? = null,
        @field:SerializedName("phone_number") var phoneNumber: String? = null,
        @field:SerializedName("email") var email: String? = null,
        @field:SerializedName("status") var status: Int? = null,
        @field:SerializedName("copytext") var copytext: String? = ""
)
