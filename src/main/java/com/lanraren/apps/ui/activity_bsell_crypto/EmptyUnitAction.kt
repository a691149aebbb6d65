/*
 * Stateless zero-argument function object whose invocation does nothing at all.
 */
package com.lanraren.apps.ui.activity_bsell_crypto

internal object EmptyUnitAction : () -> Unit {

    private fun doNothing() {
        // No operation - intentionally empty
    }

    override fun invoke() {
        doNothing()
    }

}
