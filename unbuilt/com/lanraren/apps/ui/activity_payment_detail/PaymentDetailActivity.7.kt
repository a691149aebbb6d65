package com.lanraren.apps.ui.activity_payment_detail

import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show

class PaymentDetailActivity : DialogActivity(), PaymentDetailView {


    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()
    private var transactionType: String = ""
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null
    private var paymentMethod: PaymentMethodResponse? = null
    private var cashtag: String? = null
    private var bankAccount: String? = null
    private var calculateJson = ""
    private var totalAmount = "0"

    private var showTransactionHeader = false
    // ---------------- specific features ----------------
    override fun showGiftcardCalculation(data: CalculateGiftcardResponse) {
        findViewById<TextView>(ViewIds.calculationNoticeText)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))

        // The full calculation response is kept as JSON in calculateJson.
        calculateJson = Gson().toJson(data)

        // The request body arrives as JSON in the "calculateData" extra. If it is missing, Gson
        // returns null and reading receiverNumber below throws.
        val calculateDataStr = intent.getStringExtra("calculateData")
        val type = object : TypeToken<PostCalculateGiftcard>() {}.type
        val calculateData = Gson().fromJson<PostCalculateGiftcard>(calculateDataStr, type)


        // Total amount
        totalAmount = data.total?.idr.toString()

        // Build summary items
        summaryItems.clear()

        // Header: Rincian Transaksi
        summaryItems.add(
            PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold")
            )
        )

        summaryItems.add(
            PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Penerima", 13, R.color.colorText2, "medium"),
                labelSecond = TextAttribute(calculateData.receiverNumber, 13, R.color.blue_treasury, "medium")
            )
        )

        // Gold and currency info
        summaryItems.add(PaymentSummary(0))
        summaryItems.add(
            PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Berat Emas", 13, R.color.colorText2, "medium"),
                labelSecond = TextAttribute("${formatFourDecimals(data.unitValue.toString())} Gram", 13, R.color.blue_treasury, "medium")
            )
        )
        summaryItems.add(
            PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Nilai Hadiah Emas", 13, R.color.colorText2, "medium"),
                labelSecond = TextAttribute(formatRupiah(data.currencyValue.toString()), 13, R.color.blue_treasury, "medium")
            )
        )

        // Insufficient gold handling
        if (data.insufficient!!) {
            // The shortfall notice is visible only while the gold balance is being used. With the
            // switch off, the shortfall is not shown.
            if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                findViewById<TextView>(ViewIds.insufficientGoldText)?.show()
            } else {
                findViewById<TextView>(ViewIds.insufficientGoldText)?.hide()
            }
            summaryItems.add(PaymentSummary(0))
            summaryItems.add(
                PaymentSummary(
                    addMode = 1,
                    labelMain = TextAttribute("Kekurangan Emas", 13, R.color.colorText2, "medium"),
                    labelSecond = TextAttribute("${formatFourDecimals(data.insufficientGold?.goldAmount.toString())} Gram", 13, R.color.blue_treasury, "medium")
                )
            )
            // The main label is empty so that the rupiah value of the shortfall reads as a
            // continuation of the gram row above.
            summaryItems.add(
                PaymentSummary(
                    addMode = 1,
                    labelMain = TextAttribute("", 13, R.color.colorText2, "medium"),
                    labelSecond = TextAttribute(formatRupiah(data.insufficientGold?.idr.toString()), 13, R.color.blue_treasury, "medium")
                )
            )
        } else {
            findViewById<TextView>(ViewIds.insufficientGoldText)?.hide()
            if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                // Gold covers the whole amount, so the payment method card is greyed out and
                // disabled, with a notice that the balance pays 100%.
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(resources.getColor(R.color.gray))
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).setEnabled(false)
                findViewById<TextView>(ViewIds.paymentMethodText).text = "Transaksi ini akan dibayar 100% dengan saldo emas"
                findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(resources.getColor(R.color.red))
                findViewById<TextView>(ViewIds.paymentMethodText).show()
                findViewById<TextView>(ViewIds.paymentMethodActionText).setTextColor(resources.getColor(R.color.gray_primary))
            } else {
                // The switch is off, so the card is re-enabled and shows the chosen method. For
                // example, paymentName "BCA" with only bankAccount "123" reads "BCA - 123".
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(resources.getColor(R.color.white))
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).setEnabled(true)
                findViewById<TextView>(ViewIds.paymentMethodActionText).setTextColor(resources.getColor(R.color.gold_light))
                if (paymentMethod != null) {
                    findViewById<TextView>(ViewIds.paymentMethodText).text = "${paymentMethod?.paymentName} ${if (!cashtag.isNullOrEmpty()) "- $cashtag" else ""}${if (!bankAccount.isNullOrEmpty()) "- $bankAccount" else ""}"
                    findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(resources.getColor(R.color.blue_treasury))
                    findViewById<TextView>(ViewIds.paymentMethodText).show()
                } else {
                    findViewById<TextView>(ViewIds.paymentMethodText).hide()
                }
            }
        }

        // Tax
        if (data.insufficient!! || !findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
            // Tax is listed only when some rupiah is paid, meaning gold is insufficient or the
            // switch is off, and only when it is above zero. The !! throws if total or tax is
            // null.
            if (data.total?.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        addMode = 1,
                        labelMain = TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                        labelSecond = TextAttribute(formatRupiah(data.total?.tax.toString()), 13, R.color.blue_treasury, "medium"),
                        labelSubtitle = TextAttribute(AppPreferences.getProfile()?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular")
                    )
                )
            }
        }

        // Payment method fees
        if (paymentMethod != null) {
            summaryItems.add(
                PaymentSummary(
                    addMode = 1,
                    labelMain = TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    labelSecond = TextAttribute(formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium")
                )
            )
            // The booking fee row appears only for these two method types. The admin fee is listed
            // for any chosen method.
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        addMode = 1,
                        labelMain = TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        labelSecond = TextAttribute(formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium")
                    )
                )
            }
        }

        // Total payment
        summaryItems.add(PaymentSummary(0))
        // The total is shown in grams only when gold covers it and the switch is on. Every other
        // case shows total.idr in rupiah.
        summaryItems.add(
            PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Total Pembayaran", 14, R.color.colorText2, "bold"),
                labelSecond = TextAttribute(
                    if (!data.insufficient!!) {
                        if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                            "${formatFourDecimals(data.total?.goldAmount.toString())} Gram"
                        } else {
                            formatRupiah(data.total?.idr.toString())
                        }
                    } else {
                        formatRupiah(data.total?.idr.toString())
                    },
                    13,
                    R.color.blue_treasury,
                    "bold"
                )
            )
        )

        // Update adapter
        summaryAdapter?.setItems(summaryItems)

        // Enable button
        if (paymentMethod == null) {
            // With no payment method chosen, submit is enabled only when the gold is sufficient
            // and the gold-balance switch is on. Insufficient gold, or the switch off, leaves it
            // disabled.
            if (!data.insufficient!!) {
                if (findViewById<Switch>(ViewIds.goldBalanceSwitch).isChecked) {
                    setSubmitEnabled(true)
                } else if (data.insufficient!!) {
                    setSubmitEnabled(true)
                } else {
                    setSubmitEnabled(false)
                }
            } else {
                setSubmitEnabled(false)
            }
        } else {
            setSubmitEnabled(true)
        }

        // Replace the first item with a transaction header
        if (showTransactionHeader) {
            // drop(1) removes the "Rincian Transaksi" header and returns a new list, so
            // summaryItems is reassigned here with "Transaksi" at index 0. This runs after
            // setItems above.
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(0, PaymentSummary(
                addMode = 1,
                labelMain = TextAttribute("Transaksi", 14, R.color.colorText2, "bold")
            ))

            setPaymentLabel(null)
        }
    }

    override fun showPromotionCodes(list: List<PromotionCodeListResponse>) {
        // The refresh indicator is stopped before the result is checked, so it also stops on an
        // empty list.
        findViewById<SwipeRefreshLayout>(ViewIds.promoSwipeRefresh).isRefreshing = false
        // An empty result hides the list instead of showing an empty one.
        if (list.isNotEmpty()) {
            findViewById<RecyclerView>(ViewIds.promoRecyclerView).show()
            showPromoCodeList(list)
        } else {
            findViewById<RecyclerView>(ViewIds.promoRecyclerView).hide()
        }
    }

    override fun showRequestError(message: String, statusCode: Int, exception: String) {
        generalPresenter.logError(message, "($statusCode) $exception")

        // A 408 on a Buy transaction only hides the promo list and shows no dialog.
        if (statusCode == 408 && transactionType == "Buy") {
            findViewById<RecyclerView>(ViewIds.promoRecyclerView).hide()
        } else if (statusCode == 401) {
            generalPresenter.showForceLogoutDialog(this, message) {
                trackEvent("PaymentDetailActivity", "Click", "Button Close Force Logout")
            }
        } else {
            // Every other error shows a message dialog with the promo, dismiss and cancel
            // handlers.
            generalPresenter.showMessageDialog(
                this,
                message,
                null,
                null,
                1,
                PromoExhaustedDismissHandler(message, this),
                PaymentDialogDismissHandler,
                PaymentDialogCancelHandler,
                false,
                null,
                null,
                null
            )
        }
    }
}
