/*
 * Holds a Gson-parsed staking calculation result: info and percentage arrive as strings rather
 * than numbers, alongside nested StakingDetail and TransactionDetail objects, all nullable.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingCalculateResponse(
    @SerializedName("staking_info")
    var stakingInfo: String? = null,

    @SerializedName("staking_percentage")
    var stakingPercentage: String? = null,

    @SerializedName("staking_detail")
    var stakingDetail: StakingDetail? = null,

    @SerializedName("transaction_detail")
    var transactionDetail: TransactionDetail? = null
)
