package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.PostBigOrder
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps PostBigOrder as the runtime type argument for Gson.
 */
class PostBigOrderTypeTokenTwo : TypeToken<PostBigOrder>()
