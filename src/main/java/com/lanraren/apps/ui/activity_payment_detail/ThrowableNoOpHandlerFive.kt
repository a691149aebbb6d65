/*
 * Error callback that accepts a nullable Throwable and silently discards it without logging.
 */
package com.lanraren.apps.ui.activity_payment_detail

internal object ThrowableNoOpHandlerFive : (Throwable?) -> Unit {
    fun onErrorReceived(error: Throwable?) {
        // No-op
    }

    override fun invoke(p: Throwable?) {
        onErrorReceived(p)
    }
}
