/*
 * Gson model for one voucher history entry, with section, status, title, body, creation time and
 * invoice number all kept as nullable strings.
 */
package com.lanraren.apps.data.model.voucher

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As Serializable with only String fields, an entry can be placed whole in a Bundle or Intent
 * extra.
 */
data class VoucherHistoryResponse(

    @field:SerializedName("section_detail")
    var sectionDetail: String? = null,

    @field:SerializedName("voucher_status")
    var voucherStatus: String? = null,

    @field:SerializedName("created_at")
    var createdAt: String? = null,

    @field:SerializedName("section")
    var section: String? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("body")
    var body: String? = null,

    @field:SerializedName("invoice_number")
    var invoiceNumber: String? = null
):Serializable
