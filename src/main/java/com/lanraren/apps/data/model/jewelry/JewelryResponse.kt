/*
 * Maps one jewelry product from JSON through Gson, with category and promotion nested as their own
 * objects; every property defaults to null, so a key missing from the payload leaves it null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Price is an Int here while the nested promotion keeps its price as a String, so comparing them
 * needs a conversion.
 */
data class JewelryResponse(
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("sold") var sold: Int? = null,
    @SerializedName("stock_status") var stockStatus: String? = null,
    @SerializedName("price") var price: Int? = null,
    @SerializedName("product_id") var productId: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("brand_name") var brandName: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("SKU") var sku: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("hashed_id") var hashedId: String? = null,
    @SerializedName("product_finishing") var productFinishing: String? = null,
    @SerializedName("product_size") var productSize: String? = null,
    @SerializedName("category") var category: Category? = null,
    @SerializedName("is_in_wishlist") var isInWishlist: Boolean? = null,
    @SerializedName("promotion") var promotion: JewelryPromotionResponse? = null
)
