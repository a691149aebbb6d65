/*
 * A no-argument callback that does nothing and returns Unit when invoked.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout

object CheckoutNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
