/*
 * Holds an outgoing job entry, with the salary kept as a string, plus the job name and the
 * is_another flag.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class PostUserJob(
    @field:SerializedName("job_salary")
    var jobSalary: String? = null,

    @field:SerializedName("job_name")
    var jobName: String? = null,

    @field:SerializedName("is_another")
    var isAnother: Boolean? = null,
)
