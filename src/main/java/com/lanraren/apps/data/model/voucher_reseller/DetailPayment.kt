package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * What a bought voucher order cost and how it was paid; redirectLink opens its invoice.
 */
data class DetailPayment(
    @field:SerializedName("invoice_number") var invoiceNumber: String? = null,
    @field:SerializedName("payment_method") var paymentMethod: String? = null,
    @field:SerializedName("price") var price: Int? = null,
    @field:SerializedName("admin_fee") var adminFee: Int? = null,
    @field:SerializedName("shipping_fee") var shippingFee: Int? = null,
    @field:SerializedName("discount_shipping_fee") var discountShippingFee: Int? = null,
    @field:SerializedName("total_price") var totalPrice: Int? = null,
    @field:SerializedName("redirect_link") var redirectLink: String? = null
)
