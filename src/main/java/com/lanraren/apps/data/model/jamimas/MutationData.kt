/*
 * One mutation entry Gson maps from JSON, with a nested MutationDetail.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Amount and installment date stay raw strings; status and type are Ints, and missing keys leave
 * null.
 */
data class MutationData(
    @field:SerializedName("installment_date")
    var installmentDate: String? = null,

    @field:SerializedName("amount")
    var amount: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("status_text")
    var statusText: String? = null,

    @field:SerializedName("status")
    var status: Int? = null,

    @field:SerializedName("detail")
    var detail: MutationDetail? = null,

    @field:SerializedName("type")
    var type: Int? = null
)
