/*
 * Gson maps snake_case JSON keys onto camelCase properties here, with popup read as a nested Popup
 * object; each field defaults to null, so a missing key leaves that property null.
 */
package com.lanraren.apps.data.model.general_terms_condition

import com.google.gson.annotations.SerializedName

data class GeneralTermsConditionResponse(
    @field:SerializedName("popup")
    var popup: Popup? = null,
    @field:SerializedName("warning_text")
    var warningText: String? = null,
    @field:SerializedName("agreement_text")
    var agreementText: String? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("url")
    var url: String? = null,
    @field:SerializedName("status")
    var status: Boolean? = null,
)
