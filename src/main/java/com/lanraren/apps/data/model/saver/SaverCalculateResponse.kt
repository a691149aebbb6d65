/*
 * Gson parses a JSON response into these nullable Double and String fields, matching each
 * snake_case key named in @SerializedName. The four rates come as a plain and a "_pure" variant,
 * and each is read independently.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-arg constructor, and any key missing
 * from the JSON leaves its field null.
 */
data class SaverCalculateResponse(
    @SerializedName("start_balance") var startBalance: Double? = null,
    @SerializedName("gold_deduce") var goldDeduce: Double? = null,
    @SerializedName("actual_gold_target") var actualGoldTarget: Double? = null,
    @SerializedName("notification") var notification: String? = null,
    @SerializedName("money_target") var moneyTarget: Double? = null,
    @SerializedName("copy_text") var copyText: String? = null,
    @SerializedName("gold_target") var goldTarget: Double? = null,
    @SerializedName("money_deduce") var moneyDeduce: Double? = null,
    @SerializedName("buying_rate") var buyingRate: Double? = null,
    @SerializedName("selling_rate") var sellingRate: Double? = null,
    @SerializedName("buying_rate_pure") var buyingRatePure: Double? = null,
    @SerializedName("selling_rate_pure") var sellingRatePure: Double? = null,
)
