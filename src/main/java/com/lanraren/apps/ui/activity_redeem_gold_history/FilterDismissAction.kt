/*
 * A second do-nothing dialog callback; invoking it has no effect.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history

import android.app.Dialog

object FilterDismissAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) = Unit
}
