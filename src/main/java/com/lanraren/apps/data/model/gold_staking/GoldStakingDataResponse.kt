/*
 * Gson-mapped payload of three nullable lists (menu items, section items, FAQ entries); an absent
 * key leaves null.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

data class GoldStakingDataResponse(
    @SerializedName("staking_menu")
    var stakingMenu: List<StakingMenuItem>? = null,

    @SerializedName("staking_section")
    var stakingSection: List<StakingSectionItem>? = null,

    @SerializedName("faq")
    var faq: List<FAQ>? = null
)
