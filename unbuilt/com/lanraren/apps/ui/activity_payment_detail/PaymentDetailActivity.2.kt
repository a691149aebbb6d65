package com.lanraren.apps.ui.activity_payment_detail

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import com.lanraren.apps.util.getColorCompat
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show

/**
 * Payment review screen. The stored transaction type decides how the calculation JSON is parsed,
 * which events are sent and which submission runs.
 */
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {

    private var transactionType = ""
    /**
     * Calculation response kept as raw JSON. Each branch parses it into its own response type, so
     * its shape must match the transaction type.
     */
    private var calculateJson = ""
    /**
     * Set to true just before any submission. A path that stops on a missing payment method leaves
     * it unchanged.
     */
    private var showTransactionHeader = false
    /**
     * Null until a payment method is chosen. Most branches refuse to continue while it is null.
     */
    private var paymentMethod: PaymentMethodResponse? = null

    companion object {

        // Tracks the payment event and continues the flow for the current transaction type
        // once a payment method is available; otherwise marks the payment method card as missing.
        private fun applyCalculationResult(activity: PaymentDetailActivity, view: View) {
            // An empty or unrecognised transaction type matches no branch, so nothing is tracked,
            // submitted or flagged.
            when (activity.transactionType) {
                "bigorder" -> {
                    val type = object : TypeToken<CalculateBuyResponse>() {}.type
                    val data = Gson().fromJson<CalculateBuyResponse>(activity.calculateJson, type)
                    // Only the two tracked maps get the "0" fallback. The logged bundle below
                    // calls toString on the nullable values, so a missing value appears there as
                    // "null".
                    val price = data.currencyValue?.toString() ?: "0"
                    val gram = data.unitValue?.toString() ?: "0"
                    activity.generalPresenter.logEvent(activity, "Pay_Gold", Bundle().apply {
                        putString("big_order", "1")
                        putString("product_name", "emas")
                        putString("price", data.currencyValue.toString())
                        putString("gram", data.unitValue.toString())
                    })
                    activity.generalPresenter.trackEvent(
                        "Pay Gold",
                        mapOf("big_order" to "1", "product_name" to "emas", "price" to price, "gram" to gram),
                        activity
                    )
                    // Sends the same attributes as the named event above, keyed by an event token
                    // instead of a name.
                    activity.generalPresenter.trackEventToken(
                        "wvjivh",
                        mapOf("big_order" to "1", "product_name" to "emas", "price" to price, "gram" to gram),
                        activity
                    )
                    if (activity.paymentMethod != null) {
                        activity.showTransactionHeader = true
                        // Clears the red stroke and error text a previous attempt without a
                        // payment method may have left before submitting. Missing views are
                        // skipped by the safe calls.
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.submitBigOrderPayment()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "Buy" -> {
                    // Parsed as nullable and read with safe calls, so a null result or missing
                    // field sends the string "null" in all three events instead of throwing.
                    val type = object : TypeToken<CalculateBuyResponse?>() {}.type
                    val data = Gson().fromJson<CalculateBuyResponse?>(activity.calculateJson, type)
                    activity.generalPresenter.logEvent(activity, "Pay_Gold", Bundle().apply {
                        putString("big_order", "0")
                        putString("product_name", "emas")
                        putString("price", data?.currencyValue.toString())
                        putString("gram", data?.unitValue.toString())
                    })
                    activity.generalPresenter.trackEvent(
                        "Pay Gold",
                        mapOf(
                            "big_order" to "0",
                            "product_name" to "emas",
                            "price" to data?.currencyValue.toString(),
                            "gram" to data?.unitValue.toString()
                        ),
                        activity
                    )
                    activity.generalPresenter.trackEventToken(
                        "wvjivh",
                        mapOf(
                            "big_order" to "0",
                            "product_name" to "emas",
                            "price" to data?.currencyValue.toString(),
                            "gram" to data?.unitValue.toString()
                        ),
                        activity
                    )
                    if (activity.paymentMethod != null) {
                        activity.showTransactionHeader = true
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.submitCalculate()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "giftcard" -> {
                    val type = object : TypeToken<CalculateGiftcardResponse>() {}.type
                    // Unlike "Buy", this result and its values are dereferenced directly, so the
                    // calculation JSON must parse to a non-null response.
                    val data = Gson().fromJson<CalculateGiftcardResponse>(activity.calculateJson, type)
                    val typeGiftcard = object : TypeToken<PostCalculateGiftcard>() {}.type
                    // The giftcard flow needs a "calculateData" extra holding the posted
                    // calculation. Without it Gson returns null and reading themeId below throws.
                    val postCalculate = Gson().fromJson<PostCalculateGiftcard>(activity.intent.getStringExtra("calculateData"), typeGiftcard)
                    activity.generalPresenter.trackEvent(
                        "Pay Gift",
                        mapOf(
                            "theme_id" to postCalculate.themeId,
                            "product_name" to "hadiah_emas",
                            "price" to data.currencyValue.toString(),
                            "gram" to data.unitValue.toString()
                        ),
                        activity
                    )
                    activity.generalPresenter.trackEventToken(
                        "brs9fs",
                        mapOf(
                            "theme_id" to postCalculate.themeId,
                            "product_name" to "hadiah_emas",
                            "price" to data.currencyValue.toString(),
                            "gram" to data.unitValue.toString()
                        ),
                        activity
                    )
                    // Without a payment method, only a sufficient balance with the switch on may proceed
                    val isValid = activity.paymentMethod != null ||
                            !data.insufficient!! &&
                            (activity.findViewById<Switch>(ViewIds.paymentSwitch).isChecked || data.insufficient!!)
                    if (isValid) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitGiftcardCalculate(true)
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "staking_gold" -> {
                    val type = object : TypeToken<GoldStakingCalculateResponse>() {}.type
                    // Gson returns null for empty input, so an empty calculation is stopped here
                    // before parsing. The dialog's first callback closes the screen, and the
                    // return skips tracking and submission.
                    if (activity.calculateJson.isEmpty()) {
                        activity.generalPresenter.showInformationDialog(
                            activity,
                            "Kalkulasi tidak dapat diproses. Mohon coba lagi beberapa saat.",
                            "Ya",
                            null,
                            1,
                            { activity.finish() },
                            { },
                            { },
                            false,
                            null,
                            null,
                            null
                        )
                        return
                    }
                    val data = Gson().fromJson<GoldStakingCalculateResponse>(activity.calculateJson, type)
                    activity.generalPresenter.logEvent(activity, "Review_Pay_Panen_Emas", Bundle())
                    // A missing transactionDetail or stakingDetail gives "null" strings for price
                    // and gram and a null tenor entry. The logged event above carries no
                    // attributes at all.
                    activity.generalPresenter.trackEvent(
                        "Review Pay Panen Emas",
                        mapOf(
                            "product_name" to "panen_emas",
                            "price" to data.transactionDetail?.currencyValue.toString(),
                            "gram" to data.transactionDetail?.unitValue.toString(),
                            "tenor" to data.stakingDetail?.period
                        ),
                        activity
                    )
                    activity.generalPresenter.trackEventToken(
                        "vuz2gq",
                        mapOf(
                            "product_name" to "panen_emas",
                            "price" to data.transactionDetail?.currencyValue.toString(),
                            "gram" to data.transactionDetail?.unitValue.toString(),
                            "tenor" to data.stakingDetail?.period
                        ),
                        activity
                    )
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.getColorCompat(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitGoldStakingCalculate(true)
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.getColorCompat(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "donation" -> {
                    // This type and the next four send no events and gate only on a chosen payment
                    // method. Each calls its own submission.
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitGiftcardDirect()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "tt" -> {
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.requestPaymentInfo()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "tebustt" -> {
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitCalculateBuy()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "kartanu" -> {
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.loadPaymentOptions()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "voucherreseller" -> {
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitVoucherResellerCalculate()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "zakat", "zakat_sufficient" -> {
                    val type = object : TypeToken<ZakatCalculateResponse>() {}.type
                    val data = Gson().fromJson<ZakatCalculateResponse>(activity.calculateJson, type)
                    // insufficiency is read before the payment method, so a null value throws even
                    // when a method is set. Only an insufficient balance with no method is
                    // blocked, so a sufficient balance continues without any payment method.
                    if (data.insufficiency!! && activity.paymentMethod == null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        activity.submitZakatCalculate()
                    }
                }
                else -> {}
            }
        }
    }
}
