/*
 * Gson type token capturing TTBuyInfoResponse for JSON parsing.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.google.gson.reflect.TypeToken

class TTBuyInfoResponseTypeToken : TypeToken<TTBuyInfoResponse>()
