/*
 * Holds an outgoing emergency contact that uses the same keys as EmergencyContactResponse, without
 * hashed_id or the attempt fields.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class PostEmergencyContact(
    @field:SerializedName("relation_as")
    var relationAs: String? = null,

    @field:SerializedName("relation_phone")
    var relationPhone: String? = null,

    @field:SerializedName("relation_name")
    var relationName: String? = null,

    @field:SerializedName("is_another")
    var isAnother: Boolean? = null,
)
