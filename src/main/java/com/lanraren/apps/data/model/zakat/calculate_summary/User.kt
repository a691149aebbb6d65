/*
 * Holds a user record read from JSON with Gson, under the calculate summary zakat model package.
 * Each property is bound to its JSON key by @SerializedName, so the Kotlin names can differ from
 * the snake_case keys. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor. Gson can then create the object and fill only the keys present in the
 * payload, leaving any missing key as null.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover every property, so two users differ if any
 * single field differs. Fields typed Any? take whatever Gson makes of the JSON value: a String, a
 * Boolean, a Double for any number, a list or a map for nested objects. Elements of recruitedTo
 * are handled the same way. The Int fields walletBalance, securityQuestion and failed expect whole
 * numbers, and Gson rejects a fractional value such as 2.5 for them. Balances such as goldBalance
 * stay as Strings.
 */
data class User(
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("daily_notification_status")
    var dailyNotificationStatus: Boolean? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("security_question")
    var securityQuestion: Int? = null,
    @SerializedName("banned_till")
    var bannedTill: Any? = null,
    @SerializedName("security_question_answer")
    var securityQuestionAnswer: String? = null,
    @SerializedName("recruited_from")
    var recruitedFrom: Any? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("firstLogin")
    var firstLogin: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("last_otp")
    var lastOtp: Any? = null,
    @SerializedName("partner_gold_balance")
    var partnerGoldBalance: String? = null,
    @SerializedName("sift_score")
    var siftScore: Any? = null,
    @SerializedName("gold_balance")
    var goldBalance: String? = null,
    @SerializedName("shield_id")
    var shieldId: String? = null,
    @SerializedName("expired")
    var expired: Any? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("taxpayer_number")
    var taxpayerNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("daily_notification_status_sell")
    var dailyNotificationStatusSell: Boolean? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("id_number")
    var idNumber: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("email_verified")
    var emailVerified: Boolean? = null,
    @SerializedName("recruited_to")
    var recruitedTo: List<Any>? = null,
    @SerializedName("device_id")
    var deviceId: Any? = null,
    @SerializedName("is_bigorder")
    var isBigorder: Boolean? = null,
    @SerializedName("obp_skipped")
    var obpSkipped: Boolean? = null,
    @SerializedName("wallet_balance")
    var walletBalance: Int? = null,
    @SerializedName("photo")
    var photo: String? = null,
    @SerializedName("tax_id_number")
    var taxIdNumber: String? = null,
    @SerializedName("failed")
    var failed: Int? = null,
    @SerializedName("mutation_status")
    var mutationStatus: Boolean? = null,
    @SerializedName("hashed_id")
    var hashedId: String? = null,
    @SerializedName("taxpayer_number_scan")
    var taxpayerNumberScan: String? = null,
    @SerializedName("id_card_scan")
    var idCardScan: String? = null,
    @SerializedName("selfie_scan")
    var selfieScan: String? = null,
    @SerializedName("treasure_point")
    var treasurePoint: Any? = null,
    @SerializedName("signup_source")
    var signupSource: Any? = null,
    @SerializedName("referral_code")
    var referralCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("daily_notification_status_buy")
    var dailyNotificationStatusBuy: Boolean? = null,
    @SerializedName("bonus_gold_balance")
    var bonusGoldBalance: Any? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null
)
