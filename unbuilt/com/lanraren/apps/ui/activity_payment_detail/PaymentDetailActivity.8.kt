package com.lanraren.apps.ui.activity_payment_detail

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BonusGoldResponse
import com.lanraren.apps.data.model.authentication.Profile
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2

class PaymentDetailActivity : DialogActivity(),
    PaymentDetailView {

    private var paymentMethod: PaymentMethodResponse? = null
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null
    private var summaryItems = mutableListOf<PaymentSummary>()

    private var profile: Profile? = null
    private var showTransactionHeader = false
    private var totalAmount = "0"
    private var calculateJson = ""


    // Builds the payment summary rows from the bonus gold data.
    override fun showBonusGold(data: BonusGoldResponse) {
        findViewById<TextView>(ViewIds.bonusInfoText)?.hide()

        findViewById<MaterialCardView>(ViewIds.paymentCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))
        // Keeps the bonus response as JSON, and totalAmount keeps its total as a string.
        calculateJson = Gson().toJson(data)
        val calculateTypes = object : TypeToken<CalculateBuyResponse>(){}.type
        // Gson returns null when the "calculateData" extra is absent, and the cast then throws.
        // Its unitValue fills the bonus row, while the other rows come from data.
        val calculateResult = Gson().fromJson<Any>(intent.getStringExtra("calculateData"), calculateTypes) as CalculateBuyResponse
        totalAmount = data.total.toString()

        summaryItems.clear()
        summaryItems.add(PaymentSummary(1, title = TextAttribute ("Rincian Transaksi", 14, R.color.colorText2, "bold")))
        summaryItems.add(PaymentSummary(1, title = TextAttribute ("Tebus Bonus", 13, R.color.colorText2, "medium"),
            price = TextAttribute (formatFourDecimals(calculateResult.unitValue.toString()) + " Gram", 13, R.color.blue_treasury, "medium")))

        // An untitled type-0 row sits between the bonus row and the gold breakdown.
        summaryItems.add(PaymentSummary(0))

        summaryItems.add(PaymentSummary(1, title = TextAttribute ("Berat Emas", 13, R.color.colorText2, "medium"),
            price = TextAttribute (formatFourDecimals(data.unitValue.toString()) + " Gram", 13, R.color.blue_treasury, "medium")))

        summaryItems.add(PaymentSummary(1, title = TextAttribute ("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
            price = TextAttribute (formatRupiah(data.price.toString()), 13, R.color.blue_treasury, "medium")))

        // Throws if tax is null. The tax row appears only for a positive tax. A missing NPWP text
        // becomes the string "null" through toString().
        if(data.tax!! > 0) {
            summaryItems.add(PaymentSummary(1, title = TextAttribute ("Pajak", 13, R.color.colorText2, "medium"),
                price = TextAttribute(formatRupiah(data.tax.toString()), 13, R.color.blue_treasury, "medium"),
                description = TextAttribute (AppPreferences.profile?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular")))
        }

        // Fee rows appear only once a payment method is set. Otherwise the fee section is hidden.
        if(paymentMethod != null) {
            setPaymentFeeVisible(true)

            summaryItems.add(PaymentSummary(1, title = TextAttribute ("Biaya Admin", 13, R.color.colorText2, "medium"),
                price = TextAttribute (formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium")))

            // The booking fee applies only to these two type strings, which are matched exactly as
            // spelled.
            if(paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(1, title = TextAttribute ("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                    price = TextAttribute (formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium")))
            }
        } else { setPaymentFeeVisible(false)}
        summaryItems.add(PaymentSummary(0))

        summaryItems.add(PaymentSummary(1, title = TextAttribute ("Total Pembayaran", 14, R.color.colorText2, "medium"),
            price = TextAttribute (formatRupiah(data.total.toString()), 14, R.color.blue_treasury, "medium")))

        summaryAdapter?.setItems(summaryItems)

        // drop(1) builds a new list without the "Rincian Transaksi" header, so summaryItems no
        // longer refers to the list given to setItems above.
        if (showTransactionHeader) {
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(0, PaymentSummary(1, title = TextAttribute ("Transaksi", 14, R.color.colorText2, "bold")))
            refreshSummary(null)
        }
    }

    override fun showMessage(message: String?) {
        refreshSummary(null)
    }

    override fun showProfile(profile: Profile?) {
        this.profile = profile
        AppPreferences.profile = profile
        findViewById<CardView>(ViewIds.goldBalanceCard).show2()
        // The string template prints "null Gram" when profile is null.
        findViewById<TextView>(ViewIds.goldBalanceText).text = "${profile?.goldBalance} Gram"
        findViewById<TextView>(ViewIds.goldBalanceValueText).text = formatRupiah(profile?.goldBalanceInCurrency.toString())

    }

}
