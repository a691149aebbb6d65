package com.lanraren.apps.ui.activity_payment_detail

import kotlin.jvm.internal.Lambda

/**
 * Error callback that drops the throwable without logging or rethrowing it.
 */
internal object PaymentErrorLogHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = onError(p1)

    fun onError(throwable: Throwable) = Unit
}
