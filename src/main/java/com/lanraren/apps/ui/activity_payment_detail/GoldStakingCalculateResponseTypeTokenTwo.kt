package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps GoldStakingCalculateResponse as the runtime type argument for Gson.
 */
class GoldStakingCalculateResponseTypeTokenTwo : TypeToken<GoldStakingCalculateResponse>()
