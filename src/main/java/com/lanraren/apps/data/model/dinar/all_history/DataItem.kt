/*
 * Holds one record from a JSON response that carries order details: fees, totals, shipping
 * address, tracking number, payment name and status. Gson fills it by matching each snake_case key
 * to a property through @SerializedName on the backing field. Every property is a nullable var
 * that defaults to null, so a key absent from the JSON leaves its property null.
 */
package com.lanraren.apps.data.model.dinar.all_history

import com.google.gson.annotations.SerializedName

/**
 * The fee and total properties are Int?, so Gson reads only whole numbers for them. The two
 * timestamps stay as raw strings. The generated equals and hashCode use all 22 properties.
 */
data class DataItem(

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

    @field:SerializedName("description")
	var description: String? = null,

    @field:SerializedName("item_total")
	var itemTotal: Int? = null,

    @field:SerializedName("customer_note")
	var customerNote: String? = null,

    @field:SerializedName("minting_fee")
	var mintingFee: Int? = null,

    @field:SerializedName("hashed_id")
	var hashedId: String? = null,

    @field:SerializedName("shipping_fee")
	var shippingFee: Int? = null,

    @field:SerializedName("tracking_no")
	var trackingNo: String? = null,

    @field:SerializedName("updated_at")
	var updatedAt: String? = null,

    @field:SerializedName("province")
	var province: String? = null,

    @field:SerializedName("phone")
	var phone: String? = null,

    @field:SerializedName("note_to_customer")
	var noteToCustomer: String? = null,

    @field:SerializedName("receiver_name")
	var receiverName: String? = null,

    @field:SerializedName("payment_name")
	var paymentName: String? = null,

    @field:SerializedName("shipping_address")
	var shippingAddress: String? = null,

    @field:SerializedName("postal_code")
	var postalCode: String? = null,

    @field:SerializedName("invoice_number")
	var invoiceNumber: String? = null,

    @field:SerializedName("status")
	var status: String? = null
)
