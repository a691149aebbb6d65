/*
 * Expects a JSON object whose JobDataListResponse key holds an array of items.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class JobDataListResponse(
    @field:SerializedName("JobDataListResponse")
    var jobDataListResponse: List<JobDataListResponseItem>? = null,
)
