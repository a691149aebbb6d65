/*
 * Gson type token capturing CalculateBuyResponse for deserializing calculation JSON.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.google.gson.reflect.TypeToken

class CalculateBuyResponseTypeTokenTwo : TypeToken<CalculateBuyResponse>()
