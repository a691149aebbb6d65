package com.lanraren.apps.ui.activity_payment_detail

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import com.chaos.view.PinView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.PostBigOrder
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.lanraren.apps.util.ApiCallException
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.makeVisible

class PaymentDetailActivity : DialogActivity(), PaymentDetailView {

    private var showTransactionHeader = false
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null
    private var paymentMethod: PaymentMethodResponse? = null
    private var promoCodes: MutableList<PromotionCodeListResponse> = ArrayList()
    private var transactionType: String? = ""
    private var summaryItems: MutableList<PaymentSummary> = ArrayList()
    private var totalAmount = "0"
    private var calculateJson = ""

    override fun showDirectPurchase(data: CalculateDirectPurchase) {
        findViewById<TextView?>(ViewIds.tvInfo)?.hide()
        findViewById<MaterialCardView?>(ViewIds.cardSelection)?.setStrokeColor(UiUtils.getColor(this, R.color.zxing_transparent))
        // Keeps the response as JSON so showPinError can rebuild a typed object for its analytics.
        // It uses the type picked by transactionType, so the stored JSON has to match that type.
        calculateJson = Gson().toJson(data)
        totalAmount = "${data.total}"
        findViewById<Button>(ViewIds.btnPay).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold2))

        summaryItems.clear()
        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Rincian Transaksi", textSize = 14, colorRes = R.color.colorText2, fontFamily = "bold")
        ))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Berat Emas", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = "${formatFourDecimals("${data.unitValue}")} Gram", textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))

        // A type 0 row carries no text and sits between the weight row and the value rows.
        summaryItems.add(PaymentSummary(type = 0))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Nilai Big Order", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = formatRupiah("${data.price}"), textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))

        // A tax row appears only for a positive tax. A zero tax adds no row at all. Its subtitle
        // shows the profile's npwpText.
        if (data.tax > 0) {
            summaryItems.add(PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Pajak", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                right = TextAttribute(text = formatRupiah("${data.tax}"), textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium"),
                rightSubtitle = TextAttribute(text = "${AppPreferences.getProfile()?.userCard?.npwpText}", textSize = 12, colorRes = R.color.colorText2, fontFamily = "regular")
            ))
        }

        // Fee rows appear only once a payment method has been chosen. Otherwise the fee section is
        // hidden and the total follows the separator directly.
        if (paymentMethod != null) {
            setFeeSectionVisible(true)

            summaryItems.add(PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Biaya Admin", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                right = TextAttribute(text = formatRupiah("${data.adminFee}"), textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
            ))
            // The booking fee is listed only for the types "va" and "convinience", matched by
            // these exact strings.
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(
                    type = 1,
                    left = TextAttribute(text = "Biaya Pemesanan", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                    right = TextAttribute(text = formatRupiah("${data.bookingFee}"), textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
                ))
            }
        } else {
            setFeeSectionVisible(false)
        }
        summaryItems.add(PaymentSummary(type = 0))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Total Pembayaran", textSize = 14, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = formatRupiah("${data.total}"), textSize = 14, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))

        // The adapter gets the full list, including the "Rincian Transaksi" heading, before the
        // header swap below. The swap builds a new list, so the list object passed here is left
        // unchanged.
        summaryAdapter?.setItems(summaryItems);
        if (showTransactionHeader) {
            // Drops the first row, which is always the "Rincian Transaksi" heading added at the
            // start of this method. The list is never empty here, so subList(1, size) cannot go
            // out of range.
            summaryItems = summaryItems.subList(1, summaryItems.size).toMutableList()
            // The new heading goes in at index 0, so the row order is the same as before with only
            // the first row's text changed.
            summaryItems.add(0, PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Transaksi", textSize = 14, colorRes = R.color.colorText2, fontFamily = "bold")
            ))
            updateSummaryTitle(null)
        }
    }

    override fun showTransactionDetail(ttBuyInfoResponse: TTBuyInfoResponse) {
        findViewById<TextView?>(ViewIds.tvInfo)?.hide()
        findViewById<MaterialCardView?>(ViewIds.cardSelection)?.setStrokeColor(UiUtils.getColor(this, R.color.zxing_transparent))
        // Stored for showPinError, which decodes it by transactionType.
        calculateJson = Gson().toJson(ttBuyInfoResponse)
        totalAmount = ttBuyInfoResponse.buyPrice.toString()
        findViewById<Button>(ViewIds.btnPay).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold2))

        summaryItems.clear()
        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Rincian Transaksi", textSize = 14, colorRes = R.color.colorText2, fontFamily = "bold")
        ))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Berat Emas", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = "${formatFourDecimals("${ttBuyInfoResponse.goldAmount}")} Gram", textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Nilai Beli Emas", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.amount}")}", textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))

        if (ttBuyInfoResponse.tax > 0) {
            summaryItems.add(PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Pajak", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                right = TextAttribute(text = formatRupiah("${ttBuyInfoResponse.tax}"), textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium"),
                rightSubtitle = TextAttribute(text = "${AppPreferences.getProfile()?.userCard?.npwpText}", textSize = 12, colorRes = R.color.colorText2, fontFamily = "regular")
            ))
        }

        if (paymentMethod != null) {
            setFeeSectionVisible(true)

            summaryItems.add(PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Biaya Admin", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                right = TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.adminFee}")}", textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
            ))
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(
                    type = 1,
                    left = TextAttribute(text = "Biaya Pemesanan", textSize = 13, colorRes = R.color.colorText2, fontFamily = "medium"),
                    right = TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.bookingFee}")}", textSize = 13, colorRes = R.color.blue_treasury, fontFamily = "medium")
                ))
            }
        } else {
            setFeeSectionVisible(false)
        }

        summaryItems.add(PaymentSummary(type = 0))

        summaryItems.add(PaymentSummary(
            type = 1,
            left = TextAttribute(text = "Total Pembayaran", textSize = 14, colorRes = R.color.colorText2, fontFamily = "medium"),
            right = TextAttribute(text = formatRupiah(ttBuyInfoResponse.buyPrice.toString()), textSize = 14, colorRes = R.color.blue_treasury, fontFamily = "medium")
        ))
        // As in showDirectPurchase, the adapter is given the list before the header swap. The swap
        // leaves that list object as it was.
        summaryAdapter?.setItems(summaryItems)
        if (showTransactionHeader) {
            // Removes the "Rincian Transaksi" heading, which is always the first row, and index 0
            // takes the "Transaksi" heading instead.
            summaryItems = summaryItems.subList(1, summaryItems.size).toMutableList()
            summaryItems.add(0, PaymentSummary(
                type = 1,
                left = TextAttribute(text = "Transaksi", textSize = 14, colorRes = R.color.colorText2, fontFamily = "bold")
            ))
            updateSummaryTitle(null)
        }
    }

    /**
     * Logs one failed-PIN event, pin_input "0", to both analytics calls, using the transaction
     * type's own fields. An unknown transactionType logs nothing, but the error handling and
     * dialog.show() below still run.
     */
    override fun showPinError(dialog: Dialog, it: Throwable?) {
        // Report the failed PIN attempt for the current transaction type
        when (transactionType) {
            "staking_gold" -> {
                // The anonymous TypeToken subclass captures the full type for Gson. The result is
                // read as Any and then cast to that same class.
                val type = object : TypeToken<GoldStakingCalculateResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as GoldStakingCalculateResponse
                getGeneralPresenter().logAnalyticsEvent("PIN Confirmation Payment Panen Emas", mapOf(
                    "pin_input" to "0",
                    "product_name" to "panen_emas",
                    "price" to response.transactionDetail?.currencyValue,
                    "gram" to "${response.transactionDetail?.unitValue}",
                    "tenor" to response.stakingDetail?.period,
                ), this)
                // Sends the same keys as the call above, but with price turned into a string.
                getGeneralPresenter().trackEventToken("9hzgng", mapOf(
                    "pin_input" to "0",
                    "product_name" to "panen_emas",
                    "price" to "${response.transactionDetail?.currencyValue}",
                    "gram" to "${response.transactionDetail?.unitValue}",
                    "tenor" to response.stakingDetail?.period,
                ), this)
            }
            "Buy" -> {
                val type = object : TypeToken<CalculateBuyResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as CalculateBuyResponse
                getGeneralPresenter().logAnalyticsEvent("Pin Confirmation Buy Gold", mapOf(
                    "big_order" to "0",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to response.total,
                    "gram" to "${response.unitValue}",
                    "promo_code" to "${response.promotionCode?.code}"
                ), this)
                getGeneralPresenter().trackEventToken("c3rb05", mapOf(
                    "big_order" to "0",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to "${response.total}",
                    "gram" to "${response.unitValue}",
                    "promo_code" to "${response.promotionCode?.code}"
                ), this)
            }
            "bigorder" -> {
                val type = object : TypeToken<PostBigOrder>() {}.type
                val order = Gson().fromJson<Any>(calculateJson, type) as PostBigOrder
                getGeneralPresenter().logAnalyticsEvent("Pin Confirmation Buy Gold", mapOf(
                    "big_order" to "1",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to (order.amount?.toString() ?: "0"),
                    "gram" to (order.gold_amount?.toString() ?: "0"),
                    "promo_code" to "-"
                ), this)
                // Big orders use the same event and token as ordinary buys, told apart only by
                // big_order "1".
                getGeneralPresenter().trackEventToken("c3rb05", mapOf(
                    "big_order" to "1",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to (order.amount?.toString() ?: "0"),
                    "gram" to (order.gold_amount?.toString() ?: "0"),
                    "promo_code" to "-"
                ), this)
            }
            "giftcard" -> {
                val type = object : TypeToken<CalculateGiftcardResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as CalculateGiftcardResponse
                getGeneralPresenter().logAnalyticsEvent("Pin Confirmation Gift", mapOf(
                    "pin_input" to "0",
                    "product_name" to "hadiah_emas",
                    "price" to response.currencyValue?.toDouble(),
                    "gram" to "${response.unitValue}"
                ), this)
                getGeneralPresenter().trackEventToken("ih1w90", mapOf(
                    "pin_input" to "0",
                    "product_name" to "hadiah_emas",
                    "price" to "${response.currencyValue}",
                    "gram" to "${response.unitValue}"
                ), this)
            }
        }

        // Only ApiCallException gets a mapped message. Any other throwable, or null, reopens the
        // dialog with no error text.
        if (it is ApiCallException) {
            val (message, code, name) = ErrorMapper.mapError(it)
            getGeneralPresenter().logError(message, "(${code}) $name")
            // On 401 the force-logout dialog is shown, and the PIN dialog is still shown again by
            // dialog.show() below.
            if (code == 401) {
                getGeneralPresenter().showForceLogoutDialog(this, message) {
                    trackEvent("PaymentDetailActivity", "Click", "Button Close Force Logout");
                }
            } else {
                val etPin = dialog.findViewById<PinView>(R.id.etPin)
                val tvError = dialog.findViewById<TextView>(R.id.tvError)
                // Red PIN lines and the mapped message mark the failed entry inside the PIN dialog
                // itself.
                etPin.setLineColor(resources.getColor(R.color.red))
                tvError.text = message
                tvError.makeVisible()
            }
        }
        // Runs on every path, so the PIN dialog always reopens after an error.
        dialog.show()
    }

}
