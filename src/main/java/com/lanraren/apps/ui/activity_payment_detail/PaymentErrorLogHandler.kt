/*
 * A singleton one-argument function that takes a Throwable, ignores it and returns Unit.
 */
package com.lanraren.apps.ui.activity_payment_detail

import kotlin.jvm.internal.Lambda

internal object PaymentErrorLogHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = onError(throwable)

    fun onError(throwable: Throwable) = Unit
}
