package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps PostCalculateZakat as the runtime type argument for Gson.
 */
class PostCalculateZakatTypeToken : TypeToken<PostCalculateZakat>()
