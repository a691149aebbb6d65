/*
 * Submits a PIN as soon as six characters have been typed in a dialog. Every edit first clears any
 * error look: it resets the PIN's line and text colors and hides the message view. A full entry
 * goes to the checkout presenter's verifyPin with the "redeem_gold" tag. The dialog's PIN field is
 * then cleared and the dialog dismissed.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.chaos.view.PinView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.util.hide

class PinAutoSubmitWatcher(
    private val pinView: PinView,
    private val activity: RedeemGoldCheckoutActivity,
    private val textView: TextView,
    private val dialog: Dialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {

        pinView.setLineColor(activity.resources.getColorStateList(R.color.selector_line_colors))
        pinView.setTextColor(activity.resources.getColorStateList(R.color.selector_line_colors))
        hide(textView)

        // A complete 6-digit PIN is submitted right away
        if (editable?.length == 6) {
            activity.mCheckoutRedeemGoldPresenter.verifyPin(editable.toString(), dialog, "redeem_gold")
            // The field is cleared before dismissing, so it is empty if the same dialog is shown
            // again.
            dialog.findViewById<PinView>(ViewIds.pinView).setText("")
            dialog.dismiss()
        }
    }
}
