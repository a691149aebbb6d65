/*
 * Holds one saver entry that Gson decodes from JSON. Each property is bound to its JSON key
 * through @SerializedName, so a Kotlin property can be renamed freely, but editing an annotation
 * string breaks decoding of that key.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses. A
 * key missing from the JSON keeps its default, which is null except for presentase, which stays
 * 0.0. An explicit JSON null still overwrites that 0.0. Both inflation and start_balance decode
 * into the Inflation type.
 */
data class SaverListResponse(

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("asset_id")
    var assetId: String? = null,

    @SerializedName("hashed_id")
    var hashedId: String? = null,

    @SerializedName("list_id")
    var listId: String? = null,

    @SerializedName("balance_target")
    var balanceTarget: Double? = null,

    @SerializedName("presentase")
    var presentase: Double? = 0.0,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("type")
    var type: Int? = null,

    @SerializedName("balance")
    var balance: Double? = null,

    @SerializedName("pending_amount")
    var pendingAmount: Double? = null,

    @SerializedName("gold_user")
    var goldUser: Double? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("effective_date")
    var effectiveDate: String? = null,

    @SerializedName("next_deduct")
    var nextDeduct: Double? = null,

    @SerializedName("progress")
    var progress: String? = null,

    @SerializedName("fun_fact")
    var funFact: String? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("status_message")
    var statusMessage: String? = null,

    @SerializedName("popup")
    var popup: Popup? = null,

    @SerializedName("inflation")
    var inflation: Inflation? = null,

    @SerializedName("start_balance")
    var startBalance: Inflation? = null,

    @SerializedName("date_target")
    var dateTarget: String? = null,

    @SerializedName("child")
    var child: List<ChildItem?>? = null
)
