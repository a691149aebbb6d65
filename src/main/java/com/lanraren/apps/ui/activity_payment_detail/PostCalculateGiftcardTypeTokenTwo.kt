package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps PostCalculateGiftcard as the runtime type argument for Gson.
 */
class PostCalculateGiftcardTypeTokenTwo : TypeToken<PostCalculateGiftcard>()
