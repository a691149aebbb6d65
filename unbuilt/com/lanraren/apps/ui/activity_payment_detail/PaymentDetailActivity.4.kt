package com.lanraren.apps.ui.activity_payment_detail

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.PostBigOrder
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.giftcard.PostGiftcard
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerItemAdapter
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2

// Payment detail screen: submits the payment calculation for each transaction type
// and shows the resulting payment summary.
class PaymentDetailActivity : DialogActivity(),
    PaymentDetailView {

    private var calculate: Calculate? = null
    private var calculateJson: String = ""
    private var transactionType: String = ""

    private var paymentMethod: PaymentMethodResponse? = null

    private var cashtag: String? = null
    private var bankAccount: String? = null

    private var totalAmount = "0"

    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null

    private var promoCode: String = ""
    private var showTransactionHeader: Boolean = false

    /**
     * Toggling the gold balance switch drops the "Transaksi" header and recalculates zakat with
     * the new switch state.
     */
    private fun onWithGoldBalanceChanged() {
        showTransactionHeader = false
        submitZakatCalculate()
    }

    private fun stopRefreshing() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefreshLayout)?.isRefreshing = false
    }

    private fun refreshPayments() {
        // The refresh spinner is cleared straight away, not when the promotion codes finish
        // loading.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
        paymentDetailPresenter.loadPromotionCodes()
    }

    private fun submitCalculateBuy() {
        val type = object : TypeToken<CalculateBuyResponse>() {}.type
        // The "calculateData" extra must be present and valid JSON. Gson returns null for a null
        // string, and assigning that to this non-null type throws. unitValue and currencyValue are
        // also required through !!.
        val calculate: CalculateBuyResponse = Gson().fromJson(intent.getStringExtra("calculateData"), type)

        paymentDetailPresenter.calculateBuyGoldPrice(
            calculate.unitValue!!,
            calculate.currencyValue!!,
            paymentMethod?.paymentCode
        )
    }

    private fun submitGoldStakingCalculate(
        lastCalculate: Boolean
    ) {
        val type = object : TypeToken<GoldStakingCalculate>() {}.type
        val build: GoldStakingCalculate = Gson().fromJson(intent.getStringExtra("calculateData"), type)

        build.payment_code = paymentMethod?.paymentCode
        // lastCalculate marks whether this is the final calculation request. The giftcard flow
        // passes the same flag.
        build.last_calculate = lastCalculate
        paymentDetailPresenter.calculateGoldStaking(build)
    }

    private fun loadPaymentOptions() {
        paymentDetailPresenter.fetchBuyGoldKartanu(
            paymentMethod?.paymentCode
        )
    }

    private fun submitPaymentCode() {
        paymentDetailPresenter.calculatePayment(
            paymentMethod?.paymentCode
        )
    }

    private fun submitGiftcardCalculate(
        lastCalculate: Boolean
    ) {
        val type = object : TypeToken<PostCalculateGiftcard>() {}.type
        val calculate: PostCalculateGiftcard = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        calculate.paymentCode = paymentMethod?.paymentCode
        calculate.withGoldBalance = findViewById<Switch>(ViewIds.switchGoldBalance).isChecked
        calculate.lastCalculate = lastCalculate
        paymentDetailPresenter.calculateGiftcard(calculate)
    }

    private fun submitBigOrderPayment() {
        val type = object : TypeToken<PostBigOrder>() {}.type
        val calculate: PostBigOrder = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        val amount = calculate.amount.toString()
        paymentDetailPresenter.calculateDirectPurchase(amount, paymentMethod?.paymentCode)
    }

    private fun submitGiftcardDirect() {
        val type = object : TypeToken<PostGiftcard>() {}.type
        val build: PostGiftcard = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        // A direct giftcard is priced through recalculateBuy by wrapping its gold and currency
        // amounts in a Calculate marked "direct". Both amounts are required through !!.
        val calculateTwo = Calculate(
            build.gold_amount!!,
            build.currencyValue!!,
            "direct"
        )
        calculateTwo.payment_code = paymentMethod?.paymentCode
        paymentDetailPresenter.recalculateBuy(calculateTwo)
    }

    private fun submitCalculate() {
        // When calculate is null the safe calls skip both assignments, and the presenter receives
        // null.
        calculate?.payment_code = paymentMethod?.paymentCode
        calculate?.promo_code = promoCode
        paymentDetailPresenter.calculateBuy(calculate)
    }

    private fun submitZakatCalculate() {
        val type = object : TypeToken<PostCalculateZakat>() {}.type
        val calculateZakat: PostCalculateZakat = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        // Zakat sends the gold balance flag as the string "1" or "0", while the giftcard request
        // takes a Boolean.
        calculateZakat.with_gold_balance = if (findViewById<Switch>(ViewIds.switchGoldBalance).isChecked) {
            "1"
        } else {
            "0"
        }
        calculateZakat.payment_code = paymentMethod?.paymentCode
        paymentDetailPresenter.calculateZakat(calculateZakat)
    }

    private fun submitVoucherResellerCalculate() {
        val type = object : TypeToken<PostVoucherResellerCalculate>() {}.type
        val calculate: PostVoucherResellerCalculate = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        // Builds a fresh request that keeps only type and products from the extra. It adds the
        // current payment code, bankAccount and cashtag, and leaves the other positional fields
        // null.
        paymentDetailPresenter.calculateVoucherReseller(
            PostVoucherResellerCalculate(
                null,
                null,
                calculate.type,
                paymentMethod?.paymentCode,
                null,
                calculate.products,
                bankAccount = bankAccount,
                cashtag = cashtag
            )
        )
    }

    private fun finishWithResult() {
        // When this screen is the task root there is no activity beneath it to return to. It
        // starts MainActivity if AppPreferences.login is set, otherwise LoginActivity, and then
        // finishes as usual.
        if (isTaskRoot) {
            if (AppPreferences.login != null) {
                startActivity(Intent(this@PaymentDetailActivity, MainActivity::class.java))
            } else {
                startActivity(Intent(this@PaymentDetailActivity, LoginActivity::class.java))
            }
        }
        val intent = Intent()
        intent.putExtra("backFrom", transactionType)
        // Result code 20 with a "backFrom" extra holding transactionType lets the caller tell
        // which flow came back.
        setResult(20, intent)
        finish()
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed(this@PaymentDetailActivity)
            }
        })
    }

    /**
     * Voucher rows here are display-only, so clicks are ignored.
     */
    internal class EmptyVoucherResellerItemListener : ItemClickListener<VoucherResellerItemResponse?> {
        override fun onItemClicked(
            view: View?,
            position: Int,
            model: VoucherResellerItemResponse?
        ) {
        }
    }

    override fun showVoucherResellerResult(data: VoucherResellerCalculateResponse) {
        findViewById<TextView?>(ViewIds.textPaymentNotice)?.let { hide(it) }
        findViewById<MaterialCardView?>(ViewIds.cardPayment)?.strokeColor = resources.getColor(R.color.zxing_transparent)

        // The latest response is kept as JSON, and its total is kept as a string for later steps.
        calculateJson = Gson().toJson(data)
        totalAmount = data.total.toString()

        val type = object : TypeToken<PostVoucherResellerCalculate>() {}.type
        // The item rows come from productsResponseList in the intent extra, not from the response,
        // so that list must be non-null.
        val args: PostVoucherResellerCalculate = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        val adapter = VoucherResellerItemAdapter(
            args.productsResponseList!!.toMutableList(),
            this
        )

        adapter.setOnItemClickListener(EmptyVoucherResellerItemListener())
        findViewById<RecyclerView>(ViewIds.recyclerVoucherItems)!!.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerVoucherItems)!!.adapter = adapter
        show2(findViewById<CardView>(ViewIds.cardVoucherItems))

        // Cleared on each result so that repeated calculations do not stack rows.
        summaryItems.clear()

        val more = TextAttribute(
            text = "Rincian Transaksi",
            size = 14,
            colorRef = R.color.colorText2,
            fontFamily = "bold"
        )
        summaryItems.add(PaymentSummary(type = 1, name = more))

        summaryItems.add(
            PaymentSummary(
                type = 1,
                name = TextAttribute(
                    text = "Total Harga Produk",
                    size = 13,
                    colorRef = R.color.colorText2,
                    fontFamily = "medium"
                ),
                value = TextAttribute(
                    text = formatRupiah(data.currencyValue.toString()),
                    size = 13,
                    colorRef = R.color.blue_treasury,
                    fontFamily = "medium"
                )
            )
        )

        // The admin fee row is shown only once a payment method is chosen, and the payment method
        // state follows the same condition.
        if (paymentMethod != null) {
            updatePaymentMethodState(true)
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    name = TextAttribute(
                        text = "Biaya Admin",
                        size = 13,
                        colorRef = R.color.colorText2,
                        fontFamily = "medium"
                    ),
                    value = TextAttribute(
                        text = formatRupiah(data.adminFee.toString()),
                        size = 13,
                        colorRef = R.color.blue_treasury,
                        fontFamily = "medium"
                    )
                )
            )
        } else {
            updatePaymentMethodState(false)
        }

        // A type 0 entry carries no text and sits between the detail rows and the total.
        summaryItems.add(PaymentSummary(type = 0))

        summaryItems.add(
            PaymentSummary(
                type = 1,
                name = TextAttribute(
                    text = "Total Beli Voucher",
                    size = 14,
                    colorRef = R.color.colorText2,
                    fontFamily = "bold"
                ),
                value = TextAttribute(
                    text = formatRupiah(data.total.toString()),
                    size = 13,
                    colorRef = R.color.blue_treasury,
                    fontFamily = "bold"
                )
            )
        )

        summaryAdapter?.setItems(summaryItems)

        if (showTransactionHeader) {
            // drop(1) removes the "Rincian Transaksi" row and returns a new list, so summaryItems
            // is reassigned, and "Transaksi" goes in at index 0. This happens after setItems
            // above.
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    type = 1,
                    name = TextAttribute(
                        text = "Transaksi",
                        size = 14,
                        colorRef = R.color.colorText2,
                        fontFamily = "bold"
                    )
                )
            )
            updateTransactionLabel(null)
        }
    }

    override fun showMessage(
        message: String?,
        code: Int?,
        exception: String?
    ) {
        // code must be non-null here, otherwise !! throws.
        showRequestError(message, code!!, exception)
    }
}
