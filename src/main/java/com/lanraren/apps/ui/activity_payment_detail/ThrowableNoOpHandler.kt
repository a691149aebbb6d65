/*
 * Error callback that accepts a nullable Throwable and silently discards it.
 */
package com.lanraren.apps.ui.activity_payment_detail

internal object ThrowableNoOpHandler : (Throwable?) -> Unit {
    fun onErrorReceived(error: Throwable?) {
    }

    override fun invoke(p: Throwable?) {
        onErrorReceived(p)
    }
}
