/*
 * Gson type token capturing CalculateGiftcardResponse so gift card calculation JSON can be parsed.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.google.gson.reflect.TypeToken

class CalculateGiftcardResponseTypeToken : TypeToken<CalculateGiftcardResponse>()
