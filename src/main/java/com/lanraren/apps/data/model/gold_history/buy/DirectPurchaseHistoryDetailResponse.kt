/*
 * Holds the detail of one direct purchase in the gold history, as read by Gson from a JSON
 * response. Each property takes its value from the snake_case key named in its @SerializedName
 * annotation, not from its Kotlin name.
 */
package com.lanraren.apps.data.model.gold_history.buy

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Gson can use that constructor, so any key absent from the JSON stays null instead
 * of failing. Properties typed Any? accept whatever JSON shape arrives: Gson gives a String,
 * Boolean, Double, list or map. Callers must check the runtime type before using them. Amounts are
 * spread over Long, Int, Double and String properties, so values are not interchangeable without
 * conversion.
 */
data class DirectPurchaseHistoryDetailResponse (

	@SerializedName("checkout_url") var checkoutUrl : Any? = null,
	@SerializedName("trx_amount") var trxAmount : Long? = null,
	@SerializedName("datetime_expired") var datetimeExpired : String? = null,
	@SerializedName("with_donation") var withDonation : Boolean? = null,
	@SerializedName("created_at") var createdAt : String? = null,
	@SerializedName("booking_fee") var bookingFee : Int? = null,
	@SerializedName("description") var description : String? = null,
	@SerializedName("trans_id") var transId : String? = null,
	@SerializedName("type") var type : String? = null,
	@SerializedName("title") var title : String? = null,
	@SerializedName("currency_direct_amount") var currencyDirectAmount : String? = null,
	@SerializedName("payment_link") var paymentLink : String? = null,
	@SerializedName("buying_rate") var buyingRate : Int? = null,
	@SerializedName("payment_note") var paymentNote : Any? = null,
	@SerializedName("payment_code") var paymentCode : String? = null,
	@SerializedName("redirect_link") var redirectLink : String? = null,
	@SerializedName("amount") var amount : Long? = null,
	@SerializedName("gold_direct_amount") var goldDirectAmount : Double? = null,
	@SerializedName("promotion_code") var promotionCode : PromotionCode? = null,
	@SerializedName("tax") var tax : Int? = null,
	@SerializedName("promo_id") var promoId : Any? = null,
	@SerializedName("trx_id") var trxId : Any? = null,
	@SerializedName("selling_rate") var sellingRate : Int? = null,
	@SerializedName("payment_photo") var paymentPhoto : String? = null,
	@SerializedName("bank_fee") var bankFee : Int? = null,
	@SerializedName("virtual_account") var virtualAccount : Any? = null,
	@SerializedName("name") var name : String? = null,
	@SerializedName("payment_name") var paymentName : String? = null,
	@SerializedName("status_text") var statusText : String? = null,
	@SerializedName("detail") var detail : String? = null,
	@SerializedName("partner_channel") var partnerChannel : Boolean? = null,
	@SerializedName("status") var status : String? = null,
	@SerializedName("is_first_trx") var is_first_trx : String? = null,
	@SerializedName("promotion") var promotion : Promotion? = null
)
