/*
 * Watches the PIN entry field of a payment dialog. Each edit resets the pin view's colors and
 * hides the error text. Once the text reaches six characters, it maps the activity's
 * transactionType to an order type and passes the PIN, order type and dialog to the presenter's
 * verifyPin. It then clears the dialog's PIN field and dismisses the dialog. For gift cards, the
 * order type also depends on the activity's stored calculation JSON and on the gold balance
 * switch.
 */
package com.lanraren.apps.ui.activity_payment_detail

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.Switch
import android.widget.TextView
import com.chaos.view.PinView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.hide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PinCodeWatcher(
    private val pinView: PinView,
    private val activity: PaymentDetailActivity,
    private val errorText: TextView,
    private val dialog: Dialog
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Runs on every edit, so an earlier error colour and message clear as soon as the user types
     * again.
     */
    override fun afterTextChanged(s: Editable?) {
        pinView.setLineColor(UiUtils.getColorStateList(activity, R.color.selector_line_colors))
        pinView.setTextColor(UiUtils.getColorStateList(activity, R.color.selector_line_colors))
        hide(errorText)

        // Once all 6 PIN digits are entered, map the order type and submit
        when (s?.length) {
            6 -> {
                val orderTypeValue = activity.transactionType
                // The zakat names shift here: zakat becomes zakat_insufficient, while
                // zakat_sufficient becomes zakat.
                val newOrderType = when (orderTypeValue) {
                    "tebustt" -> "direct"
                    "Buy" -> "direct"
                    "donation" -> "direct"
                    "zakat" -> "zakat_insufficient"
                    "zakat_sufficient" -> "zakat"
                    "staking_gold" -> "gold-staking"
                    "bigorder" -> "bigorder"
                    "voucherreseller" -> "voucherreseller"
                    "giftcard" -> {
                        // Parses activity.calculateJson as a gift card calculation, and
                        // insufficient must be non-null or the !! throws NullPointerException. For
                        // example, insufficient false with the gold switch on gives
                        // gold_gift_sufficient, and insufficient true with the switch on gives
                        // gold_gift_insufficient. With the switch off, the result is direct either
                        // way.
                        val digitGiftcardResponse = object : TypeToken<CalculateGiftcardResponse>() {
                        }.type
                        val digitgiftcardResponse =
                            Gson().fromJson<CalculateGiftcardResponse>(activity.calculateJson, digitGiftcardResponse)
                        if (!digitgiftcardResponse.insufficient!! && activity.findViewById<Switch>(ViewIds.sw_gold_balance).isChecked()) {
                            "gold_gift_sufficient"
                        } else if (digitgiftcardResponse.insufficient!! && activity.findViewById<Switch>(ViewIds.sw_gold_balance).isChecked()) {
                            "gold_gift_insufficient"
                        } else {
                            "direct"
                        }
                    }
                    else -> ""
                }
                activity.paymentDetailPresenter.verifyPin(
                    s.toString(),
                    newOrderType,
                    this@PinCodeWatcher.dialog
                )

                // The PIN string has already been handed to verifyPin, so clearing this field
                // afterwards does not change what is verified.
                val pinView = this@PinCodeWatcher.dialog.findViewById<PinView>(ViewIds.etPin)
                pinView.setText("")
                this@PinCodeWatcher.dialog.dismiss()
            }
            else -> { }
        }
    }
}
