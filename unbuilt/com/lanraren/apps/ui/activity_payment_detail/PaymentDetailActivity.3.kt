package com.lanraren.apps.ui.activity_payment_detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.ui.activity_buy_gold.m1.PromoCodeAdapter
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.customview.CustomTextView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import com.lanraren.apps.util.startCountdownDialog

@SuppressLint("SetTextI18n")
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {
    private var isDonationEnabled: Boolean = false
    private var retrofitHandler: PaymentRetrofitHandler? = null
    private var paymentAmountValue: Int? = null
    private var paymentMethod: PaymentMethodResponse? = null
    private var calculate: Calculate? = null
    private var paymentRequest: PaymentSummaryAdapter<PaymentSummary>? = null
    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()
    private var promoCode: String = ""
    private var transactionType: String = ""
    private var promotionCodes: MutableList<PromotionCodeListResponse>? = mutableListOf()
    private var buyGoldPresenter: PromoCodeAdapter? = null
    private var showTransactionHeader = false
    private var bankAccount: String? = null
    private var cashtag: String? = null
    private var calculateJson: String = ""

    private fun submitCalculate() {
        retrofitHandler?.getPaymentCalculate(
            transactionType,
            calculate?.cash_gram_amount,
            calculate?.cash_rupiah_amount,
            calculate?.cash_gram_amount,
            promoCode,
            calculate?.instalment_program_id,
            calculate?.chosen_day,
            calculate?.zakat_payment_type,
            calculate?.netStakingProgramId,
            calculate?.netStakingGoldAllocationType,
            calculate?.with_donation
        )
    }

    private fun onDonationToggled(button: CompoundButton, z1: Boolean) {
        isDonationEnabled = z1
        // The calculate request encodes the donation choice as 1 or 0.
        calculate?.with_donation = if(isDonationEnabled) 1 else 0
        // The header flag is reset before recalculating, so the next response is handled as an
        // update.
        showTransactionHeader = false
        submitCalculate()
    }

    private fun onDonationClicked(data: CalculateBuyResponse, view: View) {
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", data.donationContent?.url).putExtra("canClickBack", true)
                .putExtra("showToolbar", false)
        )
    }

    private fun clearPromoSelection() {
        // The list must be non-null here. An empty list leaves nothing selected, but the adapter
        // is refreshed anyway.
        if (promotionCodes!!.any { it.isSelected }) {
            promotionCodes!!.forEach { it.isSelected = false }
        }
        buyGoldPresenter?.notifyDataSetChanged()
    }

    private fun selectPromoByCode(code: String) {
        val index = promotionCodes!!.indexOfFirst { it.promotionCode == code }
        if (index >= 0) {
            // paymentAmountValue is only updated when the code is found. Otherwise it keeps any
            // earlier index, and the scroll below may still run with that index.
            paymentAmountValue = index
            promotionCodes!![paymentAmountValue!!].isSelected = true
        }
        if (paymentAmountValue != null) {
            buyGoldPresenter!!.notifyDataSetChanged()
            findViewById<RecyclerView>(ViewIds.rvPromoCode).r1(paymentAmountValue!!)
        }
    }

    private fun setupPromoList(list: MutableList<PromotionCodeListResponse>?) {
        findViewById<RecyclerView>(ViewIds.rvPromoCode).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        promotionCodes = list
        // The list must be non-null, and the adapter and promotionCodes refer to the same list.
        buyGoldPresenter = PromoCodeAdapter(list!!, this)
        findViewById<RecyclerView>(ViewIds.rvPromoCode).adapter = buyGoldPresenter
        buyGoldPresenter?.setListener(object : PromoCodeAdapter.OnPromoClickListener {
            override fun onPromoSelected(
                promotionCodeAdapter: PromoCodeAdapter,
                list: List<com.lanraren.apps.data.model.promo.PromotionCodeListResponse>,
                position: Int
            ) {
                // Tapping a promo toggles it, so a second tap on the same item deselects it.
                // paymentAmountValue still points at that item afterwards.
                promotionCodes!![position].isSelected = !promotionCodes!![position].isSelected
                if (paymentAmountValue != null) {
                    // Only the previously tapped item is cleared, which keeps at most one promo
                    // selected as long as every selection goes through this listener.
                    if (position != paymentAmountValue) {
                        promotionCodes!![paymentAmountValue!!].isSelected = false
                    }
                }
                // paymentAmountValue is used here as the index of the last tapped promo, not as an
                // amount.
                paymentAmountValue = position
                if (promotionCodes!![position].isSelected) {
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = true
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(
                        this@PaymentDetailActivity, R.drawable.bg_button_gold2
                    )
                    val et_promo = findViewById<EditText>(ViewIds.etPromoCode)
                    et_promo.setText(promotionCodes!![position].promotionCode.toString())
                } else {
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = false
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(
                        this@PaymentDetailActivity, R.drawable.bg_button_disable
                    )
                    val et_promo = findViewById<EditText>(ViewIds.etPromoCode)
                    et_promo.setText("")
                }
                findViewById<TextView>(ViewIds.tvPromoNote).hide()
                buyGoldPresenter?.notifyDataSetChanged()
            }

            override fun onSnkClicked(promotionCodeAdapter: PromoCodeAdapter, url: String) {
                startActivity(
                    Intent(
                        this@PaymentDetailActivity, TnCPromoCodeActivity::class.java
                    ).putExtra("url", url)
                )
            }
        })

    }

    /**
     * Only the background changes here. The button's enabled state is left as it is.
     */
    private fun updateButtonBackground(enabled: Boolean) {
        if (enabled) {
            findViewById<Button>(ViewIds.btnContinue).background =
                UiUtils.getDrawable(this, R.drawable.bg_button_gold2)
        } else {
            findViewById<Button>(ViewIds.btnContinue).background =
                UiUtils.getDrawable(this, R.drawable.bg_button_disable)
        }
    }

    private fun showConfirmDialog(content: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_payment_detail)
        // Back and outside taps do not close the dialog. Only the close button, the T&C link or
        // code elsewhere dismiss it.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This shows the keyboard as soon as the dialog opens, so the PIN can be typed straight
        // away.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Matching is case-sensitive, so "Buy" must keep its capital letter. Unknown types get an
        // empty label.
        dialog.findViewById<TextView>(ViewIds.tvTransactionType).text = when (transactionType) {
            "zakat_sufficient", "zakat" -> "Zakat"
            "Buy" -> "Beli Emas"
            "donation", "giftcard" -> "Hadiah Emas"
            "tebustt" -> "Tebus Bonus"
            "tt" -> "Registrasi Teman Treasury"
            "kartanu" -> "KartaNU"
            "staking_gold" -> "Panen Emas"
            "voucherreseller" -> "Beli Voucher WiraEmas"
            "bigorder" -> "Beli Emas Big Order"
            else -> ""
        }

        // The info text is set and shown only for non-empty content. Otherwise the view keeps its
        // layout default.
        if (!content.isNullOrEmpty()) {
            dialog.findViewById<TextView>(ViewIds.tvDialogInfo)?.setHtmlText(content)
            dialog.findViewById<TextView>(ViewIds.tvDialogInfo)?.show2()
        }

        dialog.findViewById<RecyclerView>(ViewIds.rvDialogSummary).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = PaymentSummaryAdapter(summaryItems, this)
        dialog.findViewById<RecyclerView>(ViewIds.rvDialogSummary).adapter = adapter
        val pinView = dialog.findViewById<PinView>(R.id.etPin)
        val tvError = dialog.findViewById<TextView>(R.id.tvError)
        pinView.requestFocus()
        pinView.addTextChangedListener(
            PinCodeWatcher(
                pinView,
                this,
                tvError,
                dialog
            )
        )

        dialog.findViewById<Button>(ViewIds.btnDialogClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(ViewIds.tvForgotPin).setOnClickListener {
            startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
        }

        // Voucher reseller payments get no countdown. For all other types the timeout action is
        // empty, so expiry does only what startCountdownDialog itself does.
        if(transactionType != "voucherreseller"){
            startCountdownDialog(
                dialog,
                activity = this,
                60,
                dialog.findViewById<TextView>(ViewIds.value_time),
                actionTimeOut = { }
            )
        }else{
            dialog.findViewById<LinearLayout>(ViewIds.llCountdown).hide()
        }

        dialog.findViewById<CustomTextView>(ViewIds.tvTnc).setOnClickListener {
            // Terms-and-conditions entry id per transaction type
            val id = when(transactionType){
                "Buy" -> 1
                "bigorder" -> 1
                "zakat_sufficient" -> 16
                "zakat" -> 16
                "tebustt" -> 9
                "tt" -> 9
                "donation" -> 23
                "voucherreseller" -> 24
                else ->  29
            }

            // When tncList is null, a null url is passed to the web view.
            val url = AppPreferences.tncList?.let {
                it.first { it.id == id }?.url
            }
            startActivity(
                Intent(
                    this, WebviewActivity::class.java
                ).putExtra("url", url).putExtra("title", "Syarat Dan Ketentuan").putExtra("canClickBack", true)
            )
            // The PIN dialog is closed after opening the terms, so the user has to start the
            // confirmation again.
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showSummaryItems(list: MutableList<PaymentSummary>) {
        findViewById<RecyclerView>(ViewIds.rvSummaryPayment).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        paymentRequest = PaymentSummaryAdapter(list, this)
        findViewById<RecyclerView>(ViewIds.rvSummaryPayment).adapter = paymentRequest
        paymentRequest?.setItems(list)
        findViewById<CardView>(ViewIds.cvSummaryPayment).show2()
    }
}
