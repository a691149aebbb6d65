/*
 * Parses staking info JSON into nullable text plus an optional list of PeriodItem entries.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingInfoResponse(

	@SerializedName("staking_info")
	 var stakingInfo: String? = null,

	@SerializedName("period")
	 var period: List<PeriodItem>? = null
)
