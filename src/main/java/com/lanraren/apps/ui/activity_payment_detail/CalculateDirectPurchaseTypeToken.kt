/*
 * Gson type token capturing CalculateDirectPurchase for deserializing JSON into it.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase
import com.google.gson.reflect.TypeToken

class CalculateDirectPurchaseTypeToken : TypeToken<CalculateDirectPurchase>()
