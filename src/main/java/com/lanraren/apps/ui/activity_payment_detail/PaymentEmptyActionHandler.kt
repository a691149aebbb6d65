/*
 * A singleton no-argument function whose invocation does nothing and returns Unit.
 */
package com.lanraren.apps.ui.activity_payment_detail

import kotlin.jvm.internal.Lambda

internal object PaymentEmptyActionHandler : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = onEmpty()

    fun onEmpty() = Unit
}
