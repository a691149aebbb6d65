/*
 * Holds one jewelry order's history record as read from JSON through Gson: its amounts and fees,
 * delivery address, payment, disbursement and shipping state, the product list and an Insufficient
 * object. Nothing here computes or checks values, and every field is a nullable var that defaults
 * to null, so a key missing from the JSON stays null and each reader must handle that.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryHistoryResponse(

	@SerializedName("insurance")
	var insurance: Int? = null,

	@SerializedName("note")
	var note: String? = null,

	@SerializedName("total_item")
	var totalItem: Int? = null,

	@SerializedName("status_indo")
	var statusIndo: String? = null,

	@SerializedName("tax_total")
	var taxTotal: Int? = null,

	@SerializedName("shipping_provider")
	var shippingProvider: String? = null,

	@SerializedName("admin_fee")
	var adminFee: Int? = null,

	@SerializedName("free_shipping")
	var freeShipping: Int? = null,

	@SerializedName("city")
	var city: String? = null,

	@SerializedName("reminder_date")
	var reminderDate: String? = null,

	@SerializedName("created_at")
	var createdAt: String? = null,

	@SerializedName("discount")
	var discount: Int? = null,

	@SerializedName("address_name")
	var addressName: String? = null,

	@SerializedName("full_address")
	var fullAddress: String? = null,

	@SerializedName("payment_link")
	var paymentLink: String? = null,

	@SerializedName("total")
	var total: Int? = null,

	@SerializedName("handphone")
	var handphone: String? = null,

	@SerializedName("province")
	var province: String? = null,

	@SerializedName("payment_status_indo")
	var paymentStatusIndo: String? = null,

	@SerializedName("receiver_name")
	var receiverName: String? = null,

	@SerializedName("is_paid")
	var isPaid: Boolean? = null,

	@SerializedName("grand_total")
	var grandTotal: String? = null,

	@SerializedName("village")
	var village: String? = null,

	@SerializedName("products")
	var brand: List<BrandItem>? = null,

	@SerializedName("payment_date")
	var paymentDate: String? = null,

	@SerializedName("disbursement_status")
	var disbursementStatus: String? = null,

	@SerializedName("is_reminder")
	var isReminder: Boolean? = null,

	@SerializedName("shipping_cost")
	var shippingCost: Int? = null,

	@SerializedName("value_added_tax")
	var valueAddedTax: Int? = null,

	@SerializedName("payment_status")
	var paymentStatus: String? = null,

	@SerializedName("disbursement_fee")
	var disbursementFee: Int? = null,

	@SerializedName("order_id_ubs")
	var orderIdUbs: String? = null,

	@SerializedName("hashed_id")
	var hashedId: String? = null,

	@SerializedName("payment_photo")
	var paymentPhoto: String? = null,

	@SerializedName("transfer_fee")
	var transferFee: Int? = null,

	@SerializedName("tracking_no")
	var trackingNo: String? = null,

	@SerializedName("payment_channel")
	var paymentChannel: Int? = null,

	@SerializedName("virtual_account")
	var virtualAccount: Long? = null,

	@SerializedName("district")
	var district: String? = null,

	@SerializedName("payment_name")
	var paymentName: String? = null,

	@SerializedName("postal_code")
	var postalCode: String? = null,

	@SerializedName("order_id")
	var orderId: String? = null,

	@SerializedName("status")
	var status: String? = null,

	@SerializedName("insufficient")
	var insufficient: Insufficient? = null
)
