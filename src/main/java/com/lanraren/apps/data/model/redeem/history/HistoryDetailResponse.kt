/*
 * Gson fills this from a JSON object by mapping its SerializedName keys onto fields, nesting an
 * Address, PaymentDetails and lists of ShippingDetailsItem and SourceItem.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys absent from the JSON stay null.
 */
data class HistoryDetailResponse(
    @SerializedName("redirect_link")
    var redirectLink: String? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("payment_details")
    var paymentDetails: PaymentDetails? = null,
    @SerializedName("shipping_details")
    var shippingDetails: MutableList<ShippingDetailsItem>? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("source")
    var source: MutableList<SourceItem>? = null,
    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,
    @SerializedName("status")
    var status: Int? = null
)
