/*
 * A singleton function that receives a Throwable, discards it and returns Unit to its caller.
 */
package com.lanraren.apps.ui.activity_payment_detail

import kotlin.jvm.internal.Lambda

internal object PaymentFailureHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = onError(throwable)

    fun onError(throwable: Throwable) = Unit
}
