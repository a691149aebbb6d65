/*
 * Holds one order history record as Gson deserializes it from JSON, with each property tied to its
 * snake_case key by a field-level SerializedName annotation. Charges such as booking, minting,
 * admin, shipping and tax are whole-number Ints. The order's lines arrive as a nested list of
 * ItemsItem, and the rest describes status, payment and shipping.
 */
package com.lanraren.apps.data.model.dinar.history

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call. A key missing from the JSON therefore keeps its default: null for most
 * properties, and "-" for district and village. The field target places each annotation on the
 * backing field, where Gson reads it.
 */
data class HistoryDinarResponse(

	@field:SerializedName("shipping_provider")
	var shippingProvider: String? = null,

	@field:SerializedName("method")
	var method: String? = null,

	@field:SerializedName("city")
	var city: String? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("booking_fee")
	var bookingFee: Int? = null,

	@field:SerializedName("insufficient_amount")
	var insufficientAmount: Int? = null,

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("admin_fee")
	var adminFee: Int? = null,

	@field:SerializedName("item_total")
	var itemTotal: Int? = null,

	@field:SerializedName("customer_note")
	var customerNote: String? = null,

	@field:SerializedName("minting_fee")
	var mintingFee: Int? = null,

	@field:SerializedName("shipping_fee")
	var shippingFee: Int? = null,

	@field:SerializedName("tracking_no")
	var trackingNo: String? = null,

	@field:SerializedName("updated_at")
	var updatedAt: String? = null,

	@field:SerializedName("province")
	var province: String? = null,

	@field:SerializedName("user_id")
	var userId: Int? = null,

	@field:SerializedName("phone")
	var phone: String? = null,

	@field:SerializedName("note_to_customer")
	var noteToCustomer: String? = null,

	@field:SerializedName("receiver_name")
	var receiverName: String? = null,

	@field:SerializedName("order_id")
	var orderId: String? = null,

	@field:SerializedName("payment_name")
	var paymentName: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("shipping_address")
	var shippingAddress: String? = null,

	@field:SerializedName("postal_code")
	var postalCode: String? = null,

	@field:SerializedName("invoice_number")
	var invoiceNumber: String? = null,

	@field:SerializedName("items")
	var items: List<ItemsItem>? = null,

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("payment_link")
	var paymentLink: String? = null,

	@field:SerializedName("district")
	var district: String = "-",

	@field:SerializedName("village")
	var village: String = "-"

)
