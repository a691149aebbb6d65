package com.lanraren.apps.ui.activity_payment_detail

import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show

class PaymentDetailActivity :
    DialogActivity(),
    PaymentDetailView {

    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()

    private var summaryAdapter: PaymentSummaryAdapter<PaymentSummary>? = null
    private var showTransactionHeader: Boolean = false

    private var paymentMethod: PaymentMethodResponse? = null

    private var bankAccount: String? = null
    private var cashtag: String? = null

    private var calculateJson: String? = ""
    private var totalAmount: String? = "0"

    // Fills the payment summary and the payment method card from the zakat calculation.
    override fun showZakatResult(
        data: ZakatCalculateResponse
    ) {
        // Once a result arrives, the calculate hint is hidden and the card stroke is set to
        // transparent.
        findViewById<TextView>(ViewIds.calculateHintText)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(
            UiUtils.getColor(this, R.color.zxing_transparent)
        )
        // The full response is kept as JSON and its total as a string. A null total is stored as
        // "null".
        calculateJson = Gson().toJson(data)
        totalAmount = data.total.toString()
        findViewById<Button>(ViewIds.payButton).background =
            UiUtils.getDrawable(this, R.drawable.bg_button_gold2)

        // The list is cleared so that each result rebuilds the summary instead of appending to the
        // previous one.
        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                type = 1,
                left = TextAttribute(
                    text = "Rincian Transaksi",
                    size = 14,
                    color = R.color.colorText2,
                    typeFace = "bold"
                )
            )
        )
        summaryItems.add(
            PaymentSummary(
                type = 1,
                left = TextAttribute(
                    text = "Nilai Zakat",
                    size = 13,
                    color = R.color.colorText2,
                    typeFace = "medium"
                ),
                right = TextAttribute(
                    text = formatRupiah(data.currencyvalue.toString()).toString(),
                    size = 13,
                    color = R.color.blue_treasury,
                    typeFace = "medium"
                )
            )
        )

        summaryItems.add(
            PaymentSummary(
                type = 1,
                left = TextAttribute(
                    text = "Berat Emas",
                    size = 13,
                    color = R.color.colorText2,
                    typeFace = "medium"
                ),
                right = TextAttribute(
                    text = formatFourDecimals(data.unitvalue.toString()) + " Gram",
                    size = 13,
                    color = R.color.blue_treasury,
                    typeFace = "medium"
                )
            )
        )
        // Non-null assertion: a response with no insufficiency value throws here before any branch
        // runs. The same holds for tax further down and for the check that sets the confirm
        // button.
        if (data.insufficiency!!) {
            findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(
                this.resources.getColor(R.color.gold_light)
            )
            if (paymentMethod != null) {
                // For example, paymentName "X" with bankAccount "123" and an empty cashtag gives
                // "X - 123". With both extras empty the text is "X " with a trailing space. With
                // both set, the cashtag part follows with no space before its dash.
                findViewById<TextView>(ViewIds.paymentMethodText).text =
                    "${paymentMethod?.paymentName} ${if (bankAccount.isNullOrEmpty()) {
                        ""
                    } else {
                        "- $bankAccount"
                    }}${(if (cashtag.isNullOrEmpty())  {
                        ""
                    } else {
                        "- $cashtag"
                    })}"
                findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(
                    this.resources.getColor(R.color.blue_treasury)
                )
                findViewById<TextView>(ViewIds.paymentMethodText).show()
            } else {
                findViewById<TextView>(ViewIds.paymentMethodText).hide()
            }
            findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(
                this.resources.getColor(R.color.white)
            )
            findViewById<LinearLayout>(ViewIds.paymentMethodLayout).isEnabled = true
            // These type-0 entries carry no text. One before the shortfall and fee rows and one
            // after them set that block apart from the total.
            summaryItems.add(
                PaymentSummary(
                    type = 0
                )
            )
            // The shortfall rows and the info text appear only while the gold balance switch is
            // on. When it is off, the info text is hidden and no shortfall rows are added.
            if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                findViewById<TextView>(ViewIds.insufficientGoldInfo).show()
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        left = TextAttribute(
                            text = "Kekurangan Emas",
                            size = 13,
                            color = R.color.colorText2,
                            typeFace = "medium"
                        ),
                        right = TextAttribute(
                            text = formatFourDecimals(data.insufficientGold.toString()) + " Gram",
                            size = 13,
                            color = R.color.blue_treasury,
                            typeFace = "medium"
                        )
                    )
                )
                // This entry has only a right-hand text, so the rupiah value of the shortfall sits
                // as its own row under the gram amount.
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        right = TextAttribute(
                            text = formatRupiah(data.insufficientCurrency.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            typeFace = "medium"
                        )
                    )
                )
            } else {
                findViewById<TextView>(ViewIds.insufficientGoldInfo).hide()
            }
            // The tax row appears only for a positive tax. Its bottom line uses
            // npwpText.toString(), which shows "null" when the profile, card or text is null.
            if (data.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        left = TextAttribute(
                            text = "Pajak",
                            size = 13,
                            color = R.color.colorText2,
                            typeFace = "medium"
                        ),
                        right = TextAttribute(
                            text = formatRupiah(data.tax.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            typeFace = "medium"
                        ),
                        bottom = TextAttribute(
                            text = AppPreferences.profile?.userCard?.npwpText.toString(),
                            size = 12,
                            color = R.color.colorText2,
                            typeFace = "regular"
                        )
                    )
                )
            }
            // The admin fee row depends only on a method being chosen, not on its type.
            if (paymentMethod != null) {
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        left = TextAttribute(
                            text = "Biaya Admin",
                            size = 13,
                            color = R.color.colorText2,
                            typeFace = "medium"
                        ),
                        right = TextAttribute(
                            text = formatRupiah(data.adminFee.toString()).toString(),
                            size = 13,
                            color = R.color.blue_treasury,
                            typeFace = "medium"
                        )
                    )
                )
            }

            // The booking fee is listed only when the type string is exactly "va" or
            // "convinience". Any other spelling drops the row.
            if (paymentMethod?.type=="va" || paymentMethod?.type=="convinience") {
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        left = TextAttribute(
                            text = "Biaya Pemesanan",
                            size = 13,
                            color = R.color.colorText2,
                            typeFace = "medium"
                        ),
                        right = TextAttribute(
                            text = formatRupiah(data.bookingFee.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            typeFace = "medium"
                        )
                    )
                )
            }
            summaryItems.add(
                PaymentSummary(
                    type = 0
                )
            )
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    left = TextAttribute(
                        text = "Total Pembayaran",
                        size = 14,
                        color = R.color.colorText2,
                        typeFace = "medium"
                    ),
                    right = TextAttribute(
                        text = formatRupiah(data.total.toString()),
                        size = 14,
                        color = R.color.blue_treasury,
                        typeFace = "medium"
                    )
                )
            )
        } else {
            findViewById<TextView>(ViewIds.insufficientGoldInfo).hide()
            // The switch is read from the view each time, so its current state decides the layout.
            // With no shortfall and the switch on, the whole amount is covered by gold. The method
            // card is greyed and disabled, and the text says so in red.
            if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(
                    this.resources.getColor(R.color.gray)
                )
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).isEnabled = false
                findViewById<TextView>(ViewIds.paymentMethodText).text =
                    "Transaksi ini akan dibayar 100% dengan saldo emas"
                findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(
                    this.resources.getColor(R.color.red)
                )
                findViewById<TextView>(ViewIds.paymentMethodText).show()
                findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(
                    this.resources.getColor(R.color.gray_primary)
                )
            } else {
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(
                    this.resources.getColor(R.color.white)
                )
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).isEnabled = true
                findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(
                    this.resources.getColor(R.color.gold_light)
                )
                if (paymentMethod != null) {
                    findViewById<TextView>(ViewIds.paymentMethodText).text =
                        "${paymentMethod?.paymentName} ${(if (bankAccount.isNullOrEmpty()) "" else "- $bankAccount")}${(if (cashtag.isNullOrEmpty()) "" else "- $cashtag")}"
                    findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(
                        this.resources.getColor(R.color.blue_treasury)
                    )
                    findViewById<TextView>(ViewIds.paymentMethodText).show()
                } else {
                    findViewById<TextView>(ViewIds.paymentMethodText).hide()
                }
            }
        }
        // The confirm button is disabled only when there is a shortfall and no payment method has
        // been picked. With no shortfall it is always enabled, even without a method.
        if (data.insufficiency!! && paymentMethod == null) {
            setConfirmButtonEnabled(false)
        } else {
            setConfirmButtonEnabled(true)
        }
        summaryAdapter?.setItems(summaryItems)
        if (showTransactionHeader) {
            // This runs after setItems, so the adapter is given the list with the "Rincian
            // Transaksi" header first. Here summaryItems is reassigned to a new list with that
            // first row dropped and a bold "Transaksi" header put at index 0, and then
            // setTransactionHeader is called with null.
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    type = 1,
                    left = TextAttribute(
                        text = "Transaksi",
                        size = 14,
                        color = R.color.colorText2,
                        typeFace = "bold"
                    )
                )
            )
            setTransactionHeader(null)
        }
    }

}
