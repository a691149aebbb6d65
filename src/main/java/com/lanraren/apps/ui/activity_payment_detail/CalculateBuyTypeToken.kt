/*
 * Holds the full generic type CalculateBuyResponse so Gson can deserialize JSON into it.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.google.gson.reflect.TypeToken

class CalculateBuyTypeToken internal constructor() : TypeToken<CalculateBuyResponse>()
