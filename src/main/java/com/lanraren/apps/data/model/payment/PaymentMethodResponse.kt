/*
 * Describes one payment option as Gson reads it from JSON, with each property bound to its
 * snake_case key by SerializedName. The type is recursive: the child list holds more options of
 * the same shape, so one response can form a tree. The phone_number key maps to an optional nested
 * PhoneNumber object. All properties are vars, so any holder of an instance can change them after
 * parsing.
 */
package com.lanraren.apps.data.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Keys absent from the JSON then keep these defaults: false, empty strings, 0.0, 0 and an empty
 * child list.
 */
data class PaymentMethodResponse(
    @SerializedName("tt")
    var tt: Boolean = false,
    @SerializedName("gold_pawn")
    var goldPawn: Boolean = false,
    @SerializedName("name_type")
    var nameType: String = "",
    @SerializedName("topup")
    var topup: Boolean = false,
    @SerializedName("redeem_gold")
    var redeemGold: Boolean = false,
    @SerializedName("direct")
    var direct: Boolean = false,
    @SerializedName("gold_staking")
    var goldStaking: Boolean = false,
    @SerializedName("jewelry")
    var jewelry: Boolean = false,
    @SerializedName("dinar")
    var dinar: Boolean = false,
    @SerializedName("photo")
    var photo: String = "",
    @SerializedName("category_status")
    var categoryStatus: Boolean = false,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("category_message")
    var categoryMessage: String = "",
    @SerializedName("adm_fee_type")
    var admFeeType: String = "",
    @SerializedName("category_image")
    var categoryImage: String = "",
    @SerializedName("payment_id")
    var paymentId: String = "",
    @SerializedName("bigorder")
    var bigorder: Boolean = false,
    @SerializedName("payment_name")
    var paymentName: String = "",
    @SerializedName("phone_number")
    var phoneNumber: PhoneNumber? = null,
    @SerializedName("adm_fee")
    var admFee: Double = 0.0,
    @SerializedName("status")
    var status: Boolean = false,
    @SerializedName("payment_code")
    var paymentCode: String = "",
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("child")
    var childResponse: List<PaymentMethodResponse> = arrayListOf(),
    @SerializedName("child_message")
    var childMessage: String = "",
)
