/*
 * Gson type token capturing ZakatCalculateResponse for parsing zakat calculation JSON.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import com.google.gson.reflect.TypeToken

class ZakatCalculateResponseTypeToken : TypeToken<ZakatCalculateResponse>()
