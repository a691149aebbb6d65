/*
 * Gson type token that carries BuyGoldKartanuResponse as a runtime type.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.BuyGoldKartanuResponse
import com.google.gson.reflect.TypeToken

class BuyGoldKartanuResponseTypeToken : TypeToken<BuyGoldKartanuResponse>()
