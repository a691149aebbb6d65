package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps PostVoucherResellerCalculate as the runtime type argument for Gson.
 */
class PostVoucherResellerCalculateTypeTokenTwo: TypeToken<PostVoucherResellerCalculate>()
