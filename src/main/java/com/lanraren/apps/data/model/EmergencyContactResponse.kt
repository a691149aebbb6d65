/*
 * Holds an emergency contact as Gson reads it from JSON, binding each snake_case key to a nullable
 * property through its backing field.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null. The attempt and attempt_message keys have no counterpart in
 * PostEmergencyContact.
 */
data class EmergencyContactResponse(
    @field:SerializedName("relation_as")
    var relationAs: String? = null,

    @field:SerializedName("relation_phone")
    var relationPhone: String? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("relation_name")
    var relationName: String? = null,

    @field:SerializedName("is_another")
    var isAnother: Boolean? = null,

    @field:SerializedName("attempt")
    var attempt: Int? = null,

    @field:SerializedName("attempt_message")
    var attemptMessage: String? = null,
)
