/*
 * A dialog callback that does nothing, whatever dialog it is given.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history

import android.app.Dialog

object FilterCancelAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) = Unit
}
