/*
 * Gson-mapped detail response: a GoldStakingDetail plus a section list whose elements may
 * themselves be null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingDetailResponse(
    @SerializedName("staking_section")
    var stakingSection: List<StakingSectionItem?>? = null,

    @SerializedName("staking_detail")
    var stakingDetail: GoldStakingDetail? = null
)
