/*
 * Maps one brand's part of an order from JSON, with its product items, money totals, shipping
 * details, payment and tracking fields. Gson matches each property to the key in its
 * SerializedName annotation. Every property is nullable and defaults to null, so a key absent from
 * the JSON leaves that property null. Because every parameter has a default, Kotlin also gives the
 * class a no-argument constructor.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * The money fields, such as total, taxTotal, shippingCost and discount, are Int, so a JSON number
 * with a fraction fails to parse into them. virtualAccount is the only Long, and the only field
 * able to hold numbers past Int's 2,147,483,647 limit.
 */
data class BrandItem(

    @SerializedName("insurance")
	var insurance: Int? = null,

    @SerializedName("product_items")
	var productItems: List<ProductItems>? = null,

    @SerializedName("total_item")
	var totalItem: Int? = null,

    @SerializedName("tax_total")
	var taxTotal: Int? = null,

    @SerializedName("shipping_provider")
	var shippingProvider: String? = null,

    @SerializedName("shipping_cost")
	var shippingCost: Int? = null,

    @SerializedName("free_shipping")
	var freeShipping: Int? = null,

    @SerializedName("discount")
	var discount: Int? = null,

    @SerializedName("brand_name")
	var brandName: String? = null,

    @SerializedName("hashed_id")
	var hashedId: String? = null,

    @SerializedName("deleted_at")
	var deletedAt: String? = null,

    @SerializedName("shipping_status")
	var shippingStatus: String? = null,

    @SerializedName("shipping_status_text")
	var shippingStatusText: String? = null,

    @SerializedName("total")
	var total: Int? = null,

    @SerializedName("transfer_fee")
	var transferFee: Int? = null,

    @SerializedName("tracking_no")
	var trackingNo: String? = null,

    @SerializedName("virtual_account")
	var virtualAccount: Long? = null,

    @SerializedName("order_id_provider")
	var orderIdProvider: Int? = null,

    @SerializedName("order_id")
	var orderId: Int? = null,

    @SerializedName("invoice_number")
	var invoiceNumber: String? = null,

    @SerializedName("disbursement_status")
	var disbursementStatus: String? = null
)
