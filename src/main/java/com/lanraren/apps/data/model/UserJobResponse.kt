/*
 * Holds a job entry that Gson fills from JSON by the @SerializedName keys; every property is
 * nullable and defaults to null, so keys absent from the JSON stay null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class UserJobResponse(
    @SerializedName("job_salary")
    var jobSalary: String? = null,
    @SerializedName("attempt_message")
    var attemptMessage: String? = null,
    @SerializedName("job_name")
    var jobName: String? = null,
    @SerializedName("hashed_id")
    var hashedId: String? = null,
    @SerializedName("attempt")
    var attempt: Int? = null,
    @SerializedName("is_another")
    var isAnother: Boolean? = null
)
