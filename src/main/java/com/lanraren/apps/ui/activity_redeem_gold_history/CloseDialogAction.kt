/*
 * A dialog callback that dismisses its dialog; a null dialog throws.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history

import android.app.Dialog

object CloseDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog!!.dismiss()
    }
}
