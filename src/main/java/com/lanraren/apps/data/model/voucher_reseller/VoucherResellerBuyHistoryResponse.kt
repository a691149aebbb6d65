/*
 * Describes one voucher reseller purchase history entry as Gson reads it from JSON, with shipment,
 * payment and product details in nested types.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON leaves its property at the null default, so callers must null-check
 * each one, including the nested detail objects and the product list.
 */
data class VoucherResellerBuyHistoryResponse(
    @field:SerializedName("total_price") var totalPrice: Int? = null,
    @field:SerializedName("detail_shipment") var detailShipment: DetailShipment? = null,
    @field:SerializedName("type_voucher_text") var typeVoucherText: String? = null,
    @field:SerializedName("detail_product") var detailProduct: List<DetailProductItem>? = null,
    @field:SerializedName("created_at") var createdAt: String? = null,
    @field:SerializedName("type_voucher") var typeVoucher: String? = null,
    @field:SerializedName("detail_payment") var detailPayment: DetailPayment? = null,
    @field:SerializedName("status") var status: String? = null
)
