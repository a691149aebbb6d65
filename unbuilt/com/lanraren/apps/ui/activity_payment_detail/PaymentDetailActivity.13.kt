package com.lanraren.apps.ui.activity_payment_detail

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BuyGoldKartanuResponse
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.ui.activity_buy_gold.m1.PromoCodeAdapter
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show

/**
 * Payment summary screen. Its title, visible sections and the request it sends all depend on the
 * transaction type kept in AppPreferences.
 */
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {
    private var progressDialog: ProgressDialog? = null
    private var buyGoldPresenter: PromoCodeAdapter? = null
    private var showTransactionHeader = false
    private var transactionType: String? = ""
    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()
    private var summaryAdapter: PaymentSummaryAdapter<List<PaymentSummary>>? = null
    private var calculate: Calculate? = null
    private var promotionCodes: MutableList<PromotionCodeListResponse> = mutableListOf()
    private var paymentAmountValue: Int? = null
    /**
     * Holds "0" until a response fills it with the total as text.
     */
    private var totalAmount = "0"
    /**
     * Stays empty until a response is serialized into it.
     */
    private var calculateJson = ""
    private var paymentMethod: PaymentMethodResponse? =null

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.u(false)
        supportActionBar?.t(true)
        supportActionBar?.s(true)
        generalPresenter.attachView(this)
        // All presenters are attached before the when block below, because each branch starts a
        // request whose result comes back through this view.
        paymentPresenter.attachView(this)
        paymentDetailPresenter.attachView(this)

        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            // The dialog cannot be dismissed by the user; it has to be closed from code.
            setCancelable(false)
        }

        // The stored transaction type selects the title and the request. An unknown or null value
        // leaves the title blank and starts no request.
        transactionType = AppPreferences.getTransactionType(this)
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.setOnRefreshListener {
            stopRefreshing(this)
        }
        // The screen title and the summary request depend on the kind of transaction being paid
        when (transactionType) {
            "kartanu" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("KartaNU")
                hide(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                loadPaymentOptions()
            }
            "giftcard" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Hadiah Emas")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))

                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard

                // The gold balance switch is wired only when both ktpStatus and selfieStatus equal
                // 1. Otherwise it keeps its default state and has no listener.
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        // The listener is attached before isChecked is assigned, so the assignment
                        // below runs through it whenever it actually changes the switch state.
                        // CompoundButton skips the callback if the state is already the same.
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onPromoToggled(compoundButton, b)
                        }
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = false
                    }
                }
                submitGiftcardCalculate(false)
            }
            "donation" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Hadiah Emas")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitGiftcardDirect()
            }
            "tt" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Registrasi Teman Goldvest")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                requestPaymentInfo()
            }
            "Buy" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Beli Emas")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                show(findViewById<CardView>(ViewIds.layout_promo))
                val calculateType =object : TypeToken<Calculate?>() {}.type
                // If the "calculateData" extra is absent, Gson returns null for the null string,
                // and calculate stays null.
                this.calculate = com.google.gson.Gson().fromJson<Calculate>(
                    intent.getStringExtra("calculateData"),
                    calculateType
                )
                // SwipeRefreshLayout keeps a single refresh listener, so for "Buy" this replaces
                // the one set above, and pulling to refresh reloads the payments instead of only
                // stopping the spinner.
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.setOnRefreshListener {
                    refreshPayments(this)
                }
                submitCalculate()
                e.g.d.a.a_4.a().t(
                    setOf("BeliEmasRincianTransaksiPage")
                )
            }
            "staking_gold" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Panen Emas")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitGoldStakingCalculate(false)
            }
            "tebustt" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Tebus Bonus")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitCalculateBuy()
            }
            "zakat_sufficient" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Zakat")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        // The same ordering applies here. Setting isChecked to true calls
                        // onWithGoldBalanceChanged when the switch was unchecked, before
                        // submitZakatCalculate runs.
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onWithGoldBalanceChanged(compoundButton, b)
                        }
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = true
                    }
                }

                submitZakatCalculate()
            }
            "zakat" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Zakat")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onWithGoldBalanceChanged(compoundButton, b)
                        }
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = true
                    }
                }

                submitZakatCalculate()
            }
            "voucherreseller" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Checkout")
                hide(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitVoucherResellerCalculate()
            }
            "bigorder" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Big Order")
                show(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitBigOrderPayment()
            }
            else -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("")
            }
        }
        e.g.d.a.a_4.a().w(this)

        findViewById<RecyclerView>(ViewIds.rv_payment_summary).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        summaryAdapter = PaymentSummaryAdapter(summaryItems, this)
        findViewById<RecyclerView>(ViewIds.rv_payment_summary).adapter = summaryAdapter

        findViewById<LinearLayout>(ViewIds.layout_pay).setOnClickListener {
            onPayClicked(it)
        }

        findViewById<EditText>(ViewIds.edit_promo).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hide(findViewById<TextView>(ViewIds.warning_promo))
                // Any edit first drops the previous promo result and warning, so a stale discount
                // never stays attached to changed text.
                clearPromoState()
                // A promo code is only checked once it has at least five characters
                if (s != null && s.length >= 5) {
                    findViewById<Button>(ViewIds.btnUse).isEnabled = true
                    findViewById<Button>(ViewIds.btnUse).background  = UiUtils.getDrawable(this@PaymentDetailActivity, R.drawable.bg_button_gold2)
                    applyPromoCode(s.toString())
                } else {
                    findViewById<Button>(ViewIds.btnUse).isEnabled = false
                    findViewById<Button>(ViewIds.btnUse).background  = UiUtils.getDrawable(this@PaymentDetailActivity, R.drawable.bg_button_disable)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<Button>(ViewIds.btnUse).setOnClickListener {
           applyCalculationResult(it)
        }

        findViewById<Button>(ViewIds.btnApplyPromo).setOnClickListener {
            onApplyPromoClicked(it)
        }
    }

    /**
     * Rebuilds the whole summary from one response. The row order is header, gold weight, buy
     * value, optional tax, optional admin and booking fees, card fee, then total.
     */
    override fun showBuyGoldKartanu(data: BuyGoldKartanuResponse) {
        findViewById<TextView>(ViewIds.tvTnC)?.let { hide(it) }
        findViewById<MaterialCardView>(ViewIds.card_payment_method)
            ?.strokeColor = resources.getColor(R.color.zxing_transparent)
        // The complete response is kept as JSON alongside the total, so later steps can reuse it
        // without another request.
        calculateJson = com.google.gson.Gson().toJson(data)
        totalAmount = data.total.toString()
        // Clearing first means a repeated response replaces the rows instead of appending a second
        // copy.
        summaryItems.clear()

        summaryItems.add(PaymentSummary(1, TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Berat Emas", 13, R.color.colorText2, "medium"),
                TextAttribute("${data.goldAmount.toString().formatFourDecimals()} Gram", 13, R.color.blue_treasury, "medium"),
                null,
                null,
                null
            )
        )

        // A type 0 row carries no text and is placed between row groups.
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
                TextAttribute(data.amount.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                null,
                null,
                null
            )
        )

        // tax must not be null here, since `!!` throws. A tax of zero leaves the tax row out.
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                    TextAttribute(data.tax.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                    TextAttribute("${AppPreferences.getProfile()?.userCard?.npwpText}", 12, R.color.colorText2, "regular"),
                    null,
                    null
                )
            )
        }
        // Fee rows only appear once a payment method has been chosen; without one, the admin fee
        // section is hidden.
        if (paymentMethod != null) {
            setAdminFeeVisible(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    TextAttribute(data.adminFee.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                    null,
                    null,
                    null
                )
            )
            // The booking fee is shown only for the types "va" and "convinience", matched exactly
            // as written.
            if (paymentMethod?.type == "va" || paymentMethod?.type =="convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        TextAttribute(data.bookingFee.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                        null,
                        null,
                        null
                    )
                )
                summaryItems.add(PaymentSummary(0, null, null, null, null, null))
            }
        } else {
            setAdminFeeVisible(false)
        }


        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Biaya Cetak KartaNU", 13, R.color.colorText2, "medium"),
                TextAttribute(data.cardFee.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                null,
                null,
                null
            )
        )

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Total Pembayaran", 14, R.color.colorText2, "bold"),
                TextAttribute(data.total.toString().formatRupiah(), 13, R.color.blue_treasury, "bold"),
                null,
                null,
                null
            )
        )

        // The adapter receives the rows before the header swap below.
        summaryAdapter?.setItems(summaryItems)

        // Replace the first header row with a "Transaksi" header
        if (showTransactionHeader) {
            // Dropping one row and inserting one at index 0 keeps the list length unchanged.
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(0,
                PaymentSummary(1,
                    TextAttribute(
                        "Transaksi",
                        14, R.color.colorText2, "bold"),
                   null,
                    null,
                    null,
                    null))
            setTransactionHeaderText(null)
        }
    }

}
