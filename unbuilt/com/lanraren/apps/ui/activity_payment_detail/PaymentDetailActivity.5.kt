package com.lanraren.apps.ui.activity_payment_detail

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.buy_gold.PostApplyPromo
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show

class PaymentDetailActivity : DialogActivity(), PaymentDetailView {

    private var paymentMethod: PaymentMethodResponse? = null
    private var calculate: Calculate? = null
    private var summaryItems = mutableListOf<PaymentSummary>()
    private var promoCode: String = ""
    private var showTransactionHeader: Boolean = false
    private var promotionCodes: MutableList<PromotionCodeListResponse> = mutableListOf()
    private var isDonationEnabled: Boolean = false
    private var totalAmount: String = "0"
    private var calculateJson: String = ""
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null

    override fun showBuyCalculation(data: CalculateBuyResponse, message: String) {
        findViewById<TextView>(ViewIds.tvErrorMessage)?.hide()
        // Hides the error text and makes the card's stroke transparent, so a successful
        // calculation clears any earlier error styling.
        findViewById<MaterialCardView>(ViewIds.cardHighlight)?.strokeColor = UiUtils.getColor(this, R.color.zxing_transparent)
        // The serialized response and the total are kept in fields for later use; the total is
        // stored as its string form.
        val json = Gson().toJson(data)
        calculateJson = json
        totalAmount = data.total.toString()
        // The list is rebuilt from scratch on every calculation, so repeated responses replace the
        // rows instead of appending to them.
        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                type = 1,
                summaryName = TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold"),
            )
        )
        summaryItems.add(
            PaymentSummary(
                type = 1,
                summaryName = TextAttribute("Berat Emas", 13, R.color.colorText2, "medium"),
                summaryValue = TextAttribute(data.totalGram.toString().formatFourDecimals() + " Gram", 13, R.color.blue_treasury, "medium")
            )
        )
        findViewById<CardView>(ViewIds.cardDonation).show()
        // A checked switch marks the payment method as not selected, and an unchecked one marks it
        // as selected.
        findViewById<SwitchMaterial>(ViewIds.switchDonation).setOnCheckedChangeListener { _, isChecked ->
            setPaymentMethodSelected(!isChecked)
        }

        if(!data.donationContent?.logo.isNullOrEmpty()){
            loadImage(findViewById<ImageView>(ViewIds.ivDonation), data.donationContent?.logo)
        }
        // The click handler is attached only when both a description and a URL are present. A URL
        // without a description is ignored.
        if(!data.donationContent?.description.isNullOrEmpty()){
            findViewById<TextView>(ViewIds.tvDonationContent).setHtmlText(data.donationContent?.description)
            if(!data.donationContent?.url.isNullOrEmpty()){
                findViewById<TextView>(ViewIds.tvDonationContent).setOnClickListener {
                    generalPresenter.openChrome(this, data.donationContent?.url.toString())
                }
            }
        }
        // Gram-based promotions ("gram" or "gram_percent") appear in the gold section, showing
        // grams and the display amount. This requires promotion.status to be non-null.
        if(data.promotion?.status!! && (data.promotion?.promotionType == "gram" || data.promotion?.promotionType == "gram_percent")){
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute(data.promotion?.name, 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(
                        data.promotion?.gold.toString().formatFourDecimals() + " Gram\n" + data.promotion?.amountDisplay.toString(), 13, R.color.blue_treasury,
                        "medium"
                    ),
                    summaryNote = if (data.promotion?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotion?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }
                )
            )
        }
        // A promotion code of type 2 is listed in the gold section, as the gram promotions are.
        // Other code types are listed after the purchase value.
        if(data.promotionCode != null && data.promotionCode?.status!! && data.promotionCode?.promotionCodeType == 2){
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute(data.promotionCode?.name, 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(
                        data.promotionCode?.gold.toString().formatFourDecimals() + " Gram\n" + data.promotionCode?.amountDisplay.toString(), 13, R.color.blue_treasury,
                        "medium"
                    ),
                    summaryNote = if (data.promotionCode?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotionCode?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }
                )
            )
        }
        // A type-0 entry with no text sits between the gold rows and the rupiah rows.
        summaryItems.add(PaymentSummary(type = 0))
        summaryItems.add(
            PaymentSummary(
                type = 1,
                summaryName = TextAttribute("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
                summaryValue = TextAttribute(data.currencyValue.toString().formatRupiah(), 13, R.color.blue_treasury, "medium")
            )
        )

        // Every other promotion type is shown after "Nilai Beli Emas" as a red amount. Each
        // promotion therefore lands in exactly one of the two sections.
        if(data.promotion?.status!! && data.promotion?.promotionType != "gram" && data.promotion?.promotionType != "gram_percent"){
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute(data.promotion?.name, 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(data.promotion?.amountDisplay,13, R.color.red, "medium"),
                    summaryNote = if (data.promotion?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotion?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }
                )
            )
        }

        if(data.promotionCode != null && data.promotionCode?.status!! && data.promotionCode?.promotionCodeType != 2){
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute(data.promotionCode?.name, 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(data.promotionCode?.amountDisplay,13, R.color.red, "medium"),
                    summaryNote = if (data.promotionCode?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotionCode?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }
                )
            )
        }

        // The donation row appears when the response carries a donation or the local flag is set,
        // even if the response has none.
        if(data.donation != null || isDonationEnabled){
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute("Amal", 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(data.donation?.currencyValue.toString().formatRupiah(),13, R.color.blue_treasury, "medium")
                )
            )
        }

        // Tax must be non-null. Only a positive tax adds a row, so zero tax shows nothing, and the
        // row carries the profile's NPWP text.
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(data.tax.toString().formatRupiah(), 13, R.color.blue_treasury, "medium"),
                    summaryTax = TextAttribute(AppPreferences.getProfile()?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular")
                )
            )
        }

        // Admin fee is listed only once a payment method has been chosen, and booking fee only for
        // "va" and "convinience" types.
        if (paymentMethod != null) {
            setPaymentMethodSelected(true)
            summaryItems.add(
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    summaryValue = TextAttribute(data.adminFee.toString().formatRupiah(), 13, R.color.blue_treasury, "medium")
                )
            )
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        type = 1,
                        summaryName = TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        summaryValue = TextAttribute(data.bookingFee.toString().formatRupiah(), 13, R.color.blue_treasury, "medium")
                    )
                )
            }
        } else {
            setPaymentMethodSelected(false)
        }
        // A second type-0 entry separates the fees from the final total.
        summaryItems.add(PaymentSummary(type = 0))
        summaryItems.add(
            PaymentSummary(
                type = 1,
                summaryName = TextAttribute("Total Pembayaran", 14, R.color.colorText2, "medium"),
                summaryValue = TextAttribute(data.total.toString().formatRupiah(), 14, R.color.blue_treasury, "medium")
            )
        )
        summaryAdapter?.setItems(summaryItems)
        if (!data.promotionCode?.message.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.txPromoCodeMessage).setHtmlText(data.promotionCode?.message.toString())
            findViewById<TextView>(ViewIds.txPromoCodeMessage).show()

        }
        // When promoValidation is 1, the dialog gives two paths, and both recalculate. "Pakai"
        // clears only the hashed promo id. "Batal" clears the code and the input, disables the
        // apply button, and resets the promotion.
        if (data.promoValidation != null && data.promoValidation == 1) {
            generalPresenter.showConfirmationDialog(
                this,
                message,
                "Pakai",
                "Batal",
                2,
                { d ->
                    d?.dismiss()
                    calculate?.promo_hashed_id = ""
                    recalculate()
                },
                { d ->
                    d?.dismiss()
                    promoCode = ""
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = false
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(this, R.drawable.bg_button_disable)
                    findViewById<EditText>(ViewIds.etPromoCode).setText("")
                    resetPromotion()
                    recalculate()
                },
                { it?.dismiss() },
                false,
                null,
                null,
                null
            )
        }

        if (showTransactionHeader) {
            // Replace the detail header with the transaction header
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    type = 1,
                    summaryName = TextAttribute("Transaksi", 14, R.color.colorText2, "bold")
                )
            )
            // With the transaction header, the current code and hashed id are re-applied.
            // Otherwise, the list of available codes is loaded.
            paymentDetailPresenter.applyPromo(PostApplyPromo(calculate?.promo_code, calculate?.promo_hashed_id))
        } else {
            paymentDetailPresenter.loadPromotionCodes()
        }
    }
}
