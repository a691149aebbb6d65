/*
 * Gson model of one shipping entry in redeem history, keeping status both as text and as the
 * integer statusFlat.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave properties at their null defaults.
 */
data class ShippingDetailsItem(
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("source")
    var source: String? = null,
    @field:SerializedName("resi")
    var resi: String? = null,
    @field:SerializedName("reference_no")
    var referenceNo: String? = null,
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("status_flat")
    var statusFlat: Int? = null,
)
