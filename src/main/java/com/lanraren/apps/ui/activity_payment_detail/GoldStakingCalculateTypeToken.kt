package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps GoldStakingCalculate as the runtime type argument for Gson.
 */
class GoldStakingCalculateTypeToken : TypeToken<GoldStakingCalculate>()
