package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.giftcard.PostGiftcard
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps PostGiftcard as the runtime type argument for Gson.
 */
class PostGiftcardTypeTokenThree : TypeToken<PostGiftcard>()
