/*
 * Error callback that ignores the throwable it receives, including null.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

object NoOpErrorAction : (Throwable?) -> Unit  {
    override fun invoke(error: Throwable?) {}
}
