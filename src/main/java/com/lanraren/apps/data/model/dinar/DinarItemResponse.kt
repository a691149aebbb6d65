/*
 * Holds one dinar product that Gson reads from JSON, filling each annotated property from the
 * snake_case key in its SerializedName. Every constructor parameter has a default, so absent keys
 * stay null or false. isSelected and qty carry no annotation, so Gson uses those field names, and
 * they start as false and 0.
 */
package com.lanraren.apps.data.model.dinar

import com.google.gson.annotations.SerializedName

data class DinarItemResponse(
    @SerializedName("image") var image: String? = null,
    @SerializedName("unit") var unit: Int? = null,
    @SerializedName("gram_per_unit") var gramPerUnit: Double? = null,
    @SerializedName("price") var price: Int? = null,
    @SerializedName("minting_fee") var mintingFee: Double? = null,
    @SerializedName("booking_fee") var bookingFee: Double? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("sku") var sku: String? = null,
    @SerializedName("hashed_id") var hashedId: String? = null,
    @SerializedName("is_discount") var isDiscount: Boolean = false,
    @SerializedName("discount_icon") var discountIcon: String? = null,
    @SerializedName("discount_message") var discountMessage: String? = null,
    var isSelected: Boolean = false,
    var qty: Int = 0,
)
