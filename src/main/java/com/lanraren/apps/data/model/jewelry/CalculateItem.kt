/*
 * Holds one pricing calculation for a jewelry order as Gson reads it from JSON: money amounts as
 * whole-number Ints, gold amounts and the booking fee as Doubles, and flags plus a message about
 * any shortfall. Each @SerializedName ties a property to its snake_case JSON key.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON then leave null in most fields, 0.0 in bookingFee, and 0 or false in the non-null ones.
 * The discount property reads the key jewelry_discount.
 */
data class CalculateItem(
    @SerializedName("currency_total")
    var currencyTotal: Int? = null,
    @SerializedName("tax")
    var tax: Int? = null,
    @SerializedName("value_added_tax")
    var valueAddedTax: Int? = null,
    @SerializedName("jewelry_price")
    var jewelryPrice: Int = 0,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    @SerializedName("disbursement_fee")
    var disbursementFee: Int? = null,
    @SerializedName("insufficiency_message")
    var insufficiencyMessage: String? = null,
    @SerializedName("gold_total")
    var goldTotal: Double? = null,
    @SerializedName("booking_fee")
    var bookingFee: Double? = 0.0,
    @SerializedName("shipping_fee")
    var shippingFee: Int? = null,
    @SerializedName("shipping_discount")
    var shippingDiscount: Int? = null,
    @SerializedName("insurance")
    var insurance: Int = 0,
    @SerializedName("jewelry_discount")
    var discount: Int = 0,
    @SerializedName("rupiah_insufficient")
    var rupiahInsufficient: Int = 0,
    @SerializedName("total_insufficient")
    var totalInsufficient: Int = 0,
    @SerializedName("gold_balance")
    var goldBalance: Double? = null,
    @SerializedName("gold_insufficient")
    var goldInsufficient: Double? = null,
    @SerializedName("with_gold_balance")
    var withGoldBalance: Boolean = false,
    @SerializedName("insufficient_status")
    var insufficientStatus: Boolean = false
)
