/*
 * Carries the home page payload Gson fills from JSON: section items, FAQ items, a banner and two
 * flags.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave their property null.
 */
data class JamimasHomePageResponse(
    @field:SerializedName("section_one")
    var sectionOne: List<SectionOneItem>? = null,

    @field:SerializedName("faq")
    var faq: List<FaqItem>? = null,

    @field:SerializedName("banner")
    var banner: String? = null,

    @field:SerializedName("has_transaction")
    var hasTransaction: Boolean? = null,

    @field:SerializedName("show_popup")
    var showPopup: Boolean? = null
)
