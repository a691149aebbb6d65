/*
 * Zero-argument callback that does nothing when invoked, for optional actions.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
