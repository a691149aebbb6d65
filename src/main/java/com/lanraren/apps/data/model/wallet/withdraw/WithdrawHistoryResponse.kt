/*
 * Holds one withdrawal history record as Gson reads it from JSON, with each snake_case key mapped
 * onto a Kotlin property through a field-level SerializedName annotation. Every property is
 * nullable and defaults to null, so keys absent from the JSON leave their property null.
 */
package com.lanraren.apps.data.model.wallet.withdraw

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * for Gson to use. Java serialization of an instance needs the nested Bank value, and whatever
 * object lands in deletedAt, to be Serializable as well.
 */
data class WithdrawHistoryResponse(

    @field:SerializedName("transaction_id")
    var transactionId: String? = null,

    @field:SerializedName("reason")
    var reason: String? = null,

    @field:SerializedName("is_send")
    var isSend: Boolean? = null,

    @field:SerializedName("amount")
    var amount: String? = null,

    @field:SerializedName("admin_fee")
    var adminFee: String? = null,

    @field:SerializedName("created_at")
    var createdAt: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("deleted_at")
    var deletedAt: Any? = null,

    @field:SerializedName("bank")
    var bank: Bank? = null,

    @field:SerializedName("updated_at")
    var updatedAt: String? = null,

    @field:SerializedName("is_flip")
    var isFlip: Boolean? = null,

    @field:SerializedName("status_text")
    var statusText: String? = null,

    @field:SerializedName("wallet_transaction_id")
    var walletTransactionId: Int? = null,

    @field:SerializedName("listing")
    var listing: Boolean? = null,

    @field:SerializedName("status")
    var status: Int? = null,

    @field:SerializedName("detail_title")
    var detailTitle: String? = null,

    @field:SerializedName("detail_description")
    var detailDescription: String? = null
) : Serializable
