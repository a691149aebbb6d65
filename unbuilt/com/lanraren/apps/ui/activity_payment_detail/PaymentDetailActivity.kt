package com.lanraren.apps.ui.activity_payment_detail

import android.app.ProgressDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.authentication.Profile
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.ui.activity_buy_gold.m1.PromoCodeAdapter
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.reportError
import com.lanraren.apps.util.show

class PaymentDetailActivity : DialogActivity(), PaymentDetailView {

    lateinit var paymentDetailPresenter: PaymentDetailPresenter

    lateinit  var generalPresenter: GeneralPresenter

    lateinit var paymentPresenter: PaymentProcessor

    private var buyGoldPresenter: PromoCodeAdapter? = null

    private var progressDialog: ProgressDialog? = null

    private var paymentMethod : PaymentMethodResponse? = null

    /**
     * Kept as a string, and "0" by default, so the amount sent on pay has a parseable value before
     * any calculation sets it.
     */
    private var totalAmount = "0"

    private var paymentRequest: PaymentSummaryAdapter<*>? = null

    private var paymentAmountValue : Int? = null

    private var transactionType = ""

    private var cashtag : String? = null

    private var bankAccount : String? = null

    private var isDonationEnabled = false

    private var promoCode = ""

    private var summaryItems = mutableListOf<PaymentSummary>()

    private var summaryAdapter: PaymentSummaryAdapter<*>? = null

    private var promotionCodes = mutableListOf<PromotionCodeListResponse>()

    private var calculate : Calculate? = null

    private var profile : Profile? = null

    private var showTransactionHeader = false
    private var calculateJson = ""

    private fun onPromoToggled( button: CompoundButton, checked: Boolean) {
        when(checked){
            true -> {
                isDonationEnabled = false
                refreshPromo(false)
            }
            else -> {
                isDonationEnabled = false
                refreshPromo(false)
            }
        }
    }
    /**
     * Opens payment method selection. On success it stores the chosen method, bank account and
     * cashtag, clears the method error state, then reruns the step for the current payment type.
     */
    private fun onPayClicked(activity: PaymentDetailActivity, view: View) {

        // The amount sent excludes the payment method's admin fee. For example, totalAmount
        // "105000" with admFee 5000 sends "100000.0". With no method or no fee it sends the total
        // as a Double string, and an empty total sends "0".
        activity.paymentPresenter.loadPaymentMethods(
            amount = if (activity.totalAmount.isEmpty()) "0" else if (activity.paymentMethod?.admFee != null)(activity.totalAmount.toDouble()).minus(activity.paymentMethod?.admFee!!).toString() else (activity.totalAmount.toDouble()).toString(),
            callId = null,
            transactionType =  activity.transactionType,
            activity = activity,
            onSuccess = {
                paymentMethod,
                bankAccount,
                cashtag,
                ->
                activity.findViewById<MaterialCardView>(ViewIds.cardPaymentMethod)?.setStrokeColor(UiUtils.getColor(activity,
                    R.color.zxing_transparent
                ))
                activity.findViewById<TextView>(ViewIds.tvPaymentMethodError)?.hide()
                activity.paymentMethod = paymentMethod
                activity.setBankAccount(bankAccount)
                activity.setCashtag(cashtag)
                activity.findViewById<TextView>(ViewIds.tvPaymentMethod).text = "${paymentMethod.paymentName} ${if(!bankAccount.isNullOrEmpty())"- "+bankAccount else ""}${if(!cashtag.isNullOrEmpty())"- "+cashtag else ""}"
                activity.findViewById<TextView>(ViewIds.tvPaymentMethod).also {
                    it.setTextColor(UiUtils.getColor(activity,
                        R.color.blue_treasury)
                    )
                }
                activity.findViewById<TextView>(ViewIds.tvPaymentMethod).show()
                activity.setLastCalculate(false)
                when (activity.getPaymentType()) {
                    "donation" -> {
                        // Only the payment types listed here trigger a follow-up step. Any other
                        // type just updates the method display.
                        activity.dispatchDonationStep()
                    }
                    "giftcard" -> {
                        activity.dispatchGiftcardStep(false)
                    }
                    "Buy" -> {
                        activity.dispatchBuyStep()
                    }
                    "bigorder" -> {
                        activity.dispatchBigOrderStep()
                    }
                    "staking_gold" -> {
                        activity.dispatchStakingGoldStep(false)
                    }
                    "kartanu" -> {
                        activity.dispatchKartanuStep()
                    }
                    "tt" -> {
                        activity.dispatchTtStep()
                    }
                    "tebustt" -> {
                        activity.dispatchTebusTtStep()
                    }
                    "voucherreseller" -> {
                        activity.dispatchVoucherResellerStep()
                    }
                    "zakat" -> {
                        activity.dispatchZakatStep()
                    }
                    "zakat_sufficient" -> {
                        // "zakat_sufficient" shares the zakat step rather than having its own.
                        activity.dispatchZakatStep()
                    }
                }
            },
            onError = {
                activity.reportError(it)
            }
        )

    }

    /**
     * Applies the code typed in the promo field, if it is long enough.
     */
    private fun onApplyPromoClicked(activity: PaymentDetailActivity, view: View) {
        // Codes shorter than 5 characters are ignored, and the previous promoCode stays unchanged.
        if (activity.findViewById<EditText>(ViewIds.edPromoCode).text.length >= 5) {
            // The donation flag is cleared before the new code is stored and applied.
            activity.isDonationEnabled = false
            activity.promoCode = activity.findViewById<EditText>(ViewIds.edPromoCode).text.toString()
            activity.applyPromoCode()
        }
    }
}
