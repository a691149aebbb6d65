/*
 * A dialog callback that ignores its dialog and does nothing.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout

import android.app.Dialog

object CheckoutDialogNoOpAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) = Unit
}
