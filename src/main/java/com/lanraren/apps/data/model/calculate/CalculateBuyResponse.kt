/*
 * Holds the result of a buy calculation parsed by Gson, with each snake_case JSON key bound
 * through SerializedName. The promotion, promotion code, donation and donation content are nested
 * objects that Gson maps into their own classes.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so absent keys read as null and callers
 * must null-check. Some amounts have mixed types: subTotalRp is a String while subTotal is a
 * Double, and adminFee is an Int.
 */
data class CalculateBuyResponse(
    @SerializedName("buying_rate_rupiah") var buyingRateRupiah: Double? = null,
    @SerializedName("currency_value") var currencyValue: Double? = null,
    @SerializedName("booking_fee") var bookingFee: Double? = null,
    @SerializedName("tax") var tax: Double? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("admin_fee") var adminFee: Int? = null,
    @SerializedName("selling_rate_rupiah") var sellingRateRupiah: Double? = null,
    @SerializedName("selling_rate") var sellingRate: Double? = null,
    @SerializedName("total") var total: Double? = null,
    @SerializedName("total_gram") var totalGram: Double? = null,
    @SerializedName("buying_rate") var buyingRate: Double? = null,
    @SerializedName("sub_total_rp") var subTotalRp: String? = null,
    @SerializedName("sub_total") var subTotal: Double? = null,
    @SerializedName("unit_value") var unitValue: Double? = null,
    @SerializedName("minimum") var minimum: Double? = null,
    @SerializedName("promo_validation") var promoValidation: Int? = null,
    @SerializedName("promotion") var promotion: BuyWithPromotion? = null,
    @SerializedName("promotion_code") var promotionCode: BuyWithPromotionCode? = null,
    @SerializedName("donation") var donation: BuyWithDonation? = null,
    @SerializedName("donation_content") var donationContent: DonationContent? = null
)
