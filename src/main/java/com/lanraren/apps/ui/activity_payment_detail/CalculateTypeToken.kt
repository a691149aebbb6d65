/*
 * Captures Calculate as a Gson type token for parsing JSON.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.calculate.Calculate
import com.google.gson.reflect.TypeToken

class CalculateTypeToken : TypeToken<Calculate>()
