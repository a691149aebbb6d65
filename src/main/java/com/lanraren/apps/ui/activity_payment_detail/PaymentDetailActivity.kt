/*
 * Runs the payment review screen for eleven transaction types, chosen by the string that
 * setupToolbar reads through AppPreferences.getFromX. setupToolbar titles the screen and sends a
 * first calculation built from the intent's "calculateData" JSON. Each result handler then
 * rebuilds summaryItems, saves the result as calculateJson and keeps its total in totalAmount.
 * Tapping the payment method row opens the picker and reruns the same calculation with the chosen
 * payment code. Tapping pay checks that a method is set where one is needed, sets
 * showTransactionHeader and recalculates, so the next result opens the PIN dialog. After the PIN
 * is accepted, showPinVerified turns calculateJson back into a request body and hands it to
 * startPayment, whose success callback closes the screen.
 */
package com.lanraren.apps.ui.activity_payment_detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chaos.view.PinView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BonusGoldResponse
import com.lanraren.apps.data.model.BuyGoldKartanuResponse
import com.lanraren.apps.data.model.CheckPINResponse
import com.lanraren.apps.data.model.PostBigOrder
import com.lanraren.apps.data.model.PostBuyKartanu
import com.lanraren.apps.data.model.PostDirectTransaction
import com.lanraren.apps.data.model.authentication.Profile
import com.lanraren.apps.data.model.buy_gold.PostApplyPromo
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase
import com.lanraren.apps.data.model.giftcard.PostGiftcard
import com.lanraren.apps.data.model.giftcard.RecipientsItem
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.data.model.temantreasury.PostSignupTT
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.data.model.zakat.PostZakatBuy
import com.lanraren.apps.data.model.zakat.PostZakatTransfer
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_buy_gold.m1.PromoCodeAdapter
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerItemAdapter
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.ApiCallException
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.customview.CustomTextView
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.moengage.inapp.MoEInAppHelper
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.makeVisible
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.show2
import com.lanraren.apps.util.startCountdownDialog
import java.math.BigInteger
import javax.inject.Inject
import thirdparty.client.core.api.ClientManager

/**
 * Payment summary screen. Its title, visible sections and the request it sends all depend on the
 * transaction type kept in AppPreferences.
 *
 * Payment review screen. The stored transaction type decides how the calculation JSON is parsed,
 * which events are sent and which submission runs.
 */
@SuppressLint("SetTextI18n")
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {
    /**
     * Must be set before setupToolbar runs, because setupToolbar attaches this view to it and
     * sends the first calculation through it. onCreate calls activityComponent.inject(this) just
     * before that. Every submit method and refreshPayments go through this presenter.
     */
    lateinit var paymentDetailPresenter: PaymentDetailPresenter

    /**
     * Handles the analytics calls, the information, expired-token and promo-validation dialogs,
     * and loadIcons on the error paths. setupToolbar attaches this view to it.
     */
    lateinit  var generalPresenter: GeneralPresenter

    /**
     * Opens the payment method picker in onPayClicked and sends the final payment through
     * startPayment in showPinVerified. Each startPayment call here passes a success callback that
     * finishes the activity and an empty failure callback.
     */
    lateinit var paymentPresenter: PaymentProcessor

    /**
     * Adapter of the horizontal promo strip, created in setupPromoList. It stays null until the
     * first non-empty promo list arrives. paymentAmountValue only becomes non-null after
     * setupPromoList has filled promotionCodes and created this adapter, so the !! in
     * selectPromoByCode runs only after that.
     */
    private var buyGoldPresenter: PromoCodeAdapter? = null

    /**
     * Created in setupToolbar as a non-cancelable "Loading..." dialog. showLoading and hideLoading
     * skip it once the activity is destroyed or finishing.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Method chosen in the picker, null until the user picks one. Its paymentCode goes into every
     * calculation request. When it is set, the handlers add the admin fee row and give the pay
     * button the gold background. A type of "va" or "convinience" adds the booking fee row.
     */
    private var paymentMethod : PaymentMethodResponse? = null

    private var totalAmount = "0"

    /**
     * Adapter of the second summary card. showSummaryItems replaces it on each call; only the
     * staking result uses that card.
     */
    private var paymentRequest: PaymentSummaryAdapter<*>? = null

    /**
     * Index in promotionCodes of the promo selected last, either by a tap in onPromoSelected or by
     * a typed code in selectPromoByCode. It is null until the first selection and is never set
     * back to null.
     */
    private var paymentAmountValue : Int? = null

    /**
     * Read from AppPreferences.getFromX at the start of setupToolbar. Exact, case-sensitive values
     * such as "Buy", "bigorder" and "zakat_sufficient" choose the branch in each type switch of
     * this class. An unknown value leaves the title empty and sends no calculation.
     */
    var transactionType = ""

    /**
     * Cashtag that came back with the chosen method. It appears in the method label, is passed to
     * startPayment, and goes into the request bodies that have a cashtag field.
     */
    private var cashtag : String? = null

    /**
     * Account value that came back with the chosen method. Besides the label, it is sent as
     * phoneNumber or phone_number in the voucher reseller, zakat purchase, gift card, donation and
     * "tt" bodies.
     */
    private var bankAccount : String? = null

    /**
     * Donation choice for "Buy", set by the donation switch and cleared by onPromoToggled and
     * onApplyPromoClicked. It forces the "Amal" row in showBuyCalculation and becomes
     * with_donation in the final purchase body.
     */
    private var isDonationEnabled = false

    /**
     * Promo code that submitCalculate writes into the Buy request. Only onApplyPromoClicked sets
     * it; resetPromoCode and the second callback of the promo validation dialog empty it.
     */
    private var promoCode = ""

    /**
     * Rows of the current summary. Each result handler clears and refills it, hands it to
     * summaryAdapter, and may then point the field at a new list that starts with a "Transaksi"
     * header. The confirm dialog builds its own adapter from whatever list the field holds when it
     * opens.
     */
    private var summaryItems = mutableListOf<PaymentSummary>()

    /**
     * Adapter of the main summary list. It is created at the end of setupToolbar, after the first
     * calculation has been requested, and handlers reach it through ?., so setItems is skipped if
     * a result arrives while the adapter is still null.
     */
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null

    /**
     * Entries behind buyGoldPresenter. setupPromoList replaces the list with the one it receives,
     * and the selection helpers read it with !!.
     */
    private var promotionCodes: MutableList<PromotionCodeListResponse>? = mutableListOf()

    /**
     * Buy request parsed from the intent in the "Buy" branch of setupToolbar; it stays null for
     * every other type. submitCalculate, the donation switch and the promo dialog change it in
     * place, so payment_code, promo_code, with_donation and promo_hashed_id carry over into later
     * calculations.
     */
    private var calculate : Calculate? = null

    /**
     * Last profile passed to showProfile. The tax rows read npwpText through
     * AppPreferences.getProfile() instead of this field.
     */
    private var profile : Profile? = null

    /**
     * When true, the next result handler replaces the first summary row with a "Transaksi" header
     * and opens the PIN dialog; "Buy" calls applyPromo instead of opening it.
     * applyCalculationResult sets the flag before it recalculates. Only onDonationToggled and
     * onWithGoldBalanceChanged set it back to false, so later results, such as the one after
     * picking another method, also open the dialog.
     */
    private var showTransactionHeader = false

    /**
     * JSON of the latest result, written by each result handler. applyCalculationResult,
     * showPinVerified and showPinError parse it back into the response class their branch expects.
     * The staking check treats its initial empty value as "no result yet".
     */
    var calculateJson = ""

    /**
     * Listener of the gold balance switch for "giftcard". Both branches do the same thing: clear
     * isDonationEnabled and resend the gift card calculation with lastCalculate false.
     * submitGiftcardCalculate reads the new switch state, so the summary is rebuilt for it.
     */
    private fun onPromoToggled( button: CompoundButton, checked: Boolean) {
        when(checked){
            true -> {
                isDonationEnabled = false
                submitGiftcardCalculate(false)
            }
            else -> {
                isDonationEnabled = false
                submitGiftcardCalculate(false)
            }
        }
    }

    /**
     * Runs when the payment method row is tapped, not the pay button. It opens the method picker
     * for the current total. When the picker returns a method, it stores the method, updates the
     * label and reruns the calculation for the current type so the fees for that method appear.
     */
    private fun onPayClicked(activity: PaymentDetailActivity, view: View) {

        // Amount given to the picker: totalAmount minus the current method's admFee. For example,
        // "150000" with admFee 2500 gives "147500.0". With no method or no admFee it gives
        // "150000.0", and an empty totalAmount gives "0".
        activity.paymentPresenter.loadPaymentMethods(
            if (activity.totalAmount.isEmpty()) "0" else if (activity.paymentMethod?.admFee != null)(activity.totalAmount.toDouble()).minus(activity.paymentMethod?.admFee!!).toString() else (activity.totalAmount.toDouble()).toString(),
            null,
            activity.transactionType,
            activity,
            {
                // The picker hands back the method, account and cashtag. These parameters shadow
                // the fields of the same names, so the activity. prefix is what writes the fields.
                paymentMethod,
                bankAccount,
                cashtag,
                ->
                activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(UiUtils.getColor(activity,
                    R.color.zxing_transparent
                ))
                activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                // These three fields must be stored before the calculation below, because every
                // submit method reads paymentMethod and some also read bankAccount and cashtag.
                activity.paymentMethod = paymentMethod
                activity.bankAccount = bankAccount
                activity.cashtag = cashtag
                // Label format is the name, then "- account" and "- cashtag" when present. For
                // example, name "Wallet", no account and cashtag "abc" gives "Wallet - abc". With
                // neither, the label is the name followed by a space.
                activity.findViewById<TextView>(ViewIds.paymentMethodText).text = "${paymentMethod.paymentName} ${if(!bankAccount.isNullOrEmpty())"- "+bankAccount else ""}${if(!cashtag.isNullOrEmpty())"- "+cashtag else ""}"
                activity.findViewById<TextView>(ViewIds.paymentMethodText).also {
                    it.setTextColor(UiUtils.getColor(activity,
                        R.color.blue_treasury)
                    )
                }
                activity.findViewById<TextView>(ViewIds.paymentMethodText).show()
                // These recalculations are not final: gift card and staking pass false, and
                // showTransactionHeader keeps its current value. The result therefore opens the
                // PIN dialog only if pay was tapped earlier.
                when (activity.transactionType) {
                    "donation" -> {
                        activity.submitGiftcardDirect()
                    }
                    "giftcard" -> {
                        activity.submitGiftcardCalculate(false)
                    }
                    "Buy" -> {
                        activity.submitCalculate()
                    }
                    "bigorder" -> {
                        activity.submitBigOrderPayment()
                    }
                    "staking_gold" -> {
                        activity.submitGoldStakingCalculate(false)
                    }
                    "kartanu" -> {
                        // For "kartanu" the calculation is fetchBuyGoldKartanu, reached through
                        // loadPaymentOptions.
                        activity.loadPaymentOptions()
                    }
                    "tt" -> {
                        activity.submitPaymentCode()
                    }
                    "tebustt" -> {
                        activity.submitCalculateBuy()
                    }
                    "voucherreseller" -> {
                        activity.submitVoucherResellerCalculate()
                    }
                    "zakat" -> {
                        // Both zakat types share one calculation; the switch state read inside it
                        // decides with_gold_balance.
                        activity.submitZakatCalculate()
                    }
                    "zakat_sufficient" -> {
                        activity.submitZakatCalculate()
                    }
                }
            },
            {
                // Picker failures go to ErrorMapper.reportError with this activity; the label and
                // fields are left unchanged.
                ErrorMapper.reportError(activity, it)
            }
        )

    }

    /**
     * Apply button handler for "Buy". Codes shorter than five characters are ignored, the same
     * limit the text watcher uses to enable the button. Otherwise the typed code becomes promoCode
     * and the Buy calculation is resent.
     */
    private fun onApplyPromoClicked(activity: PaymentDetailActivity, view: View) {
        if (activity.findViewById<EditText>(ViewIds.etPromoCode).text.length >= 5) {
            // Only the flag is cleared here; the donation switch and calculate.with_donation keep
            // their values.
            activity.isDonationEnabled = false
            activity.promoCode = activity.findViewById<EditText>(ViewIds.etPromoCode).text.toString()
            activity.submitCalculate()
        }
    }

    companion object {

        // Clears the used-up promo code and its field, then recalculates without it.
        internal fun resetPromoCode(activity: PaymentDetailActivity) {
            activity.promoCode = ""
            // Emptying the field fires the promo text watcher, which deselects every entry and
            // disables the apply button before the recalculation below is sent.
            activity.findViewById<EditText>(ViewIds.etPromoCode).setText("")
            // submitCalculate works on calculate, which is only set for "Buy". For any other type
            // the Buy request is sent with null.
            activity.submitCalculate()
        }

        // Tracks the payment event and continues the flow for the current transaction type
        // once a payment method is available; otherwise marks the payment method card as missing.
        private fun applyCalculationResult(activity: PaymentDetailActivity, view: View) {
            // Each branch decides whether the screen may move on to the final calculation. If it
            // may, the branch sets showTransactionHeader so the resulting handler opens the
            // confirmation. If not, the branch gives the method card a red stroke and shows the
            // error text. Types not listed do nothing.
            when (activity.transactionType) {
                "bigorder" -> {
                    // calculateJson is read as CalculateBuyResponse whichever handler wrote it.
                    // Gson fills only the fields whose JSON names match and leaves the rest null.
                    val type = object : TypeToken<CalculateBuyResponse>() {}.type
                    val data = Gson().fromJson<CalculateBuyResponse>(activity.calculateJson, type)
                    // For the MoEngage and Adjust maps, price and gram fall back to "0". The
                    // Firebase bundle below calls toString on the raw values, so it records "null"
                    // when a value is missing.
                    val price = data.currencyValue?.toString() ?: "0"
                    val gram = data.unitValue?.toString() ?: "0"
                    activity.generalPresenter.logFirebaseEvent(activity, "Pay_Gold", Bundle().apply {
                        putString("big_order", "1")
                        putString("product_name", "emas")
                        putString("price", data.currencyValue.toString())
                        putString("gram", data.unitValue.toString())
                    })
                    activity.generalPresenter.logMoEngageEvent(
                        "Pay Gold",
                        mapOf("big_order" to "1", "product_name" to "emas", "price" to price, "gram" to gram).toList(),
                        activity
                    )
                    activity.generalPresenter.trackAdjustEvent(
                        "wvjivh",
                        mapOf("big_order" to "1", "product_name" to "emas", "price" to price, "gram" to gram).toList(),
                        activity
                    )
                    // Big order needs a chosen method. With one, the big order calculation is
                    // resent with the header flag set, so its result opens the PIN dialog.
                    if (activity.paymentMethod != null) {
                        activity.showTransactionHeader = true
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.submitBigOrderPayment()
                    } else {
                        // Without a method, the only response is the red stroke and the visible
                        // error; nothing is sent.
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "Buy" -> {
                    // Parsed as nullable. A null result turns price and gram into the text "null"
                    // through data?.x.toString() instead of throwing.
                    val type = object : TypeToken<CalculateBuyResponse?>() {}.type
                    val data = Gson().fromJson<CalculateBuyResponse?>(activity.calculateJson, type)
                    activity.generalPresenter.logFirebaseEvent(activity, "Pay_Gold", Bundle().apply {
                        putString("big_order", "0")
                        putString("product_name", "emas")
                        putString("price", data?.currencyValue.toString())
                        putString("gram", data?.unitValue.toString())
                    })
                    activity.generalPresenter.logMoEngageEvent(
                        "Pay Gold",
                        mapOf(
                            "big_order" to "0",
                            "product_name" to "emas",
                            "price" to data?.currencyValue.toString(),
                            "gram" to data?.unitValue.toString()
                        ).toList(),
                        activity
                    )
                    activity.generalPresenter.trackAdjustEvent(
                        "wvjivh",
                        mapOf(
                            "big_order" to "0",
                            "product_name" to "emas",
                            "price" to data?.currencyValue.toString(),
                            "gram" to data?.unitValue.toString()
                        ).toList(),
                        activity
                    )
                    if (activity.paymentMethod != null) {
                        activity.showTransactionHeader = true
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        // The final step for Buy is the same Buy calculation. showBuyCalculation
                        // does not open the dialog itself for a flagged result; it calls
                        // applyPromo instead.
                        activity.submitCalculate()
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "giftcard" -> {
                    val type = object : TypeToken<CalculateGiftcardResponse>() {}.type
                    val data = Gson().fromJson<CalculateGiftcardResponse>(activity.calculateJson, type)
                    val typeGiftcard = object : TypeToken<PostCalculateGiftcard>() {}.type
                    // theme_id for the events comes from the original request in the intent; price
                    // and gram come from the last gift card result.
                    val postCalculate = Gson().fromJson<PostCalculateGiftcard>(activity.intent.getStringExtra("calculateData"), typeGiftcard)
                    activity.generalPresenter.logMoEngageEvent(
                        "Pay Gift",
                        mapOf(
                            "theme_id" to postCalculate.themeId,
                            "product_name" to "hadiah_emas",
                            "price" to data.currencyValue.toString(),
                            "gram" to data.unitValue.toString()
                        ).toList(),
                        activity
                    )
                    activity.generalPresenter.trackAdjustEvent(
                        "brs9fs",
                        mapOf(
                            "theme_id" to postCalculate.themeId,
                            "product_name" to "hadiah_emas",
                            "price" to data.currencyValue.toString(),
                            "gram" to data.unitValue.toString()
                        ).toList(),
                        activity
                    )
                    // Without a payment method, only a sufficient balance with the switch on may proceed
                    val isValid = activity.paymentMethod != null ||
                            !data.insufficient!! &&
                            (activity.findViewById<Switch>(ViewIds.sw_gold_balance).isChecked || data.insufficient!!)
                    // Example: no method, insufficient false and the switch on gives true;
                    // insufficient true with no method gives false. With a method chosen, the ||
                    // stops early, so insufficient is not read and its !! cannot throw.
                    if (isValid) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        // The true argument marks this as the final gift card calculation.
                        activity.submitGiftcardCalculate(true)
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = activity.resources.getColor(R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "staking_gold" -> {
                    val type = object : TypeToken<GoldStakingCalculateResponse>() {}.type
                    // An empty calculateJson, its initial value, means no result handler has run
                    // yet. The user gets an information dialog whose first callback closes the
                    // screen, and no events are logged.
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
                    // transactionDetail and stakingDetail may be null; the ?. calls then put
                    // "null" into price and gram and a null tenor into the event maps.
                    val data = Gson().fromJson<GoldStakingCalculateResponse>(activity.calculateJson, type)
                    // The Firebase event carries an empty Bundle; only the MoEngage and Adjust
                    // events carry price, gram and tenor.
                    activity.generalPresenter.logFirebaseEvent(activity, "Review_Pay_Panen_Emas", Bundle())
                    activity.generalPresenter.logMoEngageEvent(
                        "Review Pay Panen Emas",
                        mapOf(
                            "product_name" to "panen_emas",
                            "price" to data.transactionDetail?.currencyValue.toString(),
                            "gram" to data.transactionDetail?.unitValue.toString(),
                            "tenor" to data.stakingDetail?.period
                        ).toList(),
                        activity
                    )
                    activity.generalPresenter.trackAdjustEvent(
                        "vuz2gq",
                        mapOf(
                            "product_name" to "panen_emas",
                            "price" to data.transactionDetail?.currencyValue.toString(),
                            "gram" to data.transactionDetail?.unitValue.toString(),
                            "tenor" to data.stakingDetail?.period
                        ).toList(),
                        activity
                    )
                    if (activity.paymentMethod != null) {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = UiUtils.getColor(activity, R.color.zxing_transparent)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
                        activity.showTransactionHeader = true
                        // true marks this as the final staking calculation; its result then opens
                        // the dialog with the staking note.
                        activity.submitGoldStakingCalculate(true)
                    } else {
                        activity.findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = UiUtils.getColor(activity, R.color.red)
                        activity.findViewById<TextView>(ViewIds.paymentMethodError)?.show()
                    }
                }
                "donation" -> {
                    // Donation, "tt", "tebustt", "kartanu" and "voucherreseller" only require a
                    // chosen method. They then resend their usual calculation with the header flag
                    // set.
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
                        activity.submitPaymentCode()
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
                    // Zakat reads its own result type from calculateJson; insufficiency must be
                    // present, because !! throws on null.
                    val type = object : TypeToken<ZakatCalculateResponse>() {}.type
                    val data = Gson().fromJson<ZakatCalculateResponse>(activity.calculateJson, type)
                    // Zakat is blocked only when the balance is short and no method is chosen. A
                    // sufficient balance moves on without a method.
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

    /**
     * Donation switch for "Buy". It records the choice in isDonationEnabled and as with_donation 1
     * or 0 on the stored request, then resends the calculation.
     */
    private fun onDonationToggled(button: CompoundButton, isChecked: Boolean) {
        isDonationEnabled = isChecked
        calculate?.with_donation = if(isDonationEnabled) 1 else 0
        // Clearing the flag makes the recalculated result refresh the summary without opening the
        // PIN dialog, even if pay was tapped before.
        showTransactionHeader = false
        submitCalculate()
    }

    /**
     * Opens the donation URL from the result in WebviewActivity, with back navigation allowed and
     * the toolbar hidden. showBuyCalculation binds it only when the result has both a description
     * and a URL.
     */
    private fun onDonationClicked(data: CalculateBuyResponse, view: View) {
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", data.donationContent?.url).putExtra("canClickBack", true)
                .putExtra("showToolbar", false)
        )
    }

    /**
     * Deselects every promo entry and refreshes the strip. The code field's watcher calls it on
     * every edit, and the second callback of the promo validation dialog calls it too.
     */
    private fun clearPromoSelection() {
        if (promotionCodes!!.any { it.isSelected }) {
            promotionCodes!!.forEach { it.isSelected = false }
        }
        buyGoldPresenter?.notifyDataSetChanged()
    }

    /**
     * Called by the text watcher right after clearPromoSelection once five or more characters are
     * typed. It selects the first entry whose promotionCode equals the text and scrolls to it. For
     * example, if "ABCDE" is the third entry, paymentAmountValue becomes 2.
     */
    private fun selectPromoByCode(code: String) {
        val index = promotionCodes!!.indexOfFirst { it.promotionCode == code }
        if (index >= 0) {
            paymentAmountValue = index
            promotionCodes!![paymentAmountValue!!].isSelected = true
        }
        // With no match, paymentAmountValue keeps any earlier index, so the strip is still
        // refreshed and scrolled to that old position while nothing is selected.
        if (paymentAmountValue != null) {
            buyGoldPresenter!!.notifyDataSetChanged()
            findViewById<RecyclerView>(ViewIds.rvPromoCode).smoothScrollToPosition(paymentAmountValue!!)
        }
    }

    /**
     * Installs a new horizontal adapter over the given list each time promo codes arrive. The
     * listener selects the tapped entry, deselects the previous one, and mirrors the choice in the
     * code field and the apply button.
     */
    private fun setupPromoList(list: MutableList<PromotionCodeListResponse>?) {
        findViewById<RecyclerView>(ViewIds.rvPromoCode).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        promotionCodes = list
        // list!! throws on null. The only caller in this class, showPromotionCodes, passes a
        // non-empty copy.
        buyGoldPresenter = PromoCodeAdapter(list!!, this)
        findViewById<RecyclerView>(ViewIds.rvPromoCode).adapter = buyGoldPresenter
        buyGoldPresenter?.setListener(object : PromoCodeAdapter.PromoActionListener {
            override fun onPromoSelected(
                promotionCodeAdapter: PromoCodeAdapter,
                list: List<com.lanraren.apps.data.model.promo.PromotionCodeListResponse>,
                position: Int
            ) {
                // Toggles the tapped entry, then deselects the previous one if it is a different
                // entry. For example, with entry 2 selected, tapping 4 selects 4, clears 2 and
                // sets paymentAmountValue to 4. Tapping 4 again clears it.
                promotionCodes!![position].isSelected = !promotionCodes!![position].isSelected
                if (paymentAmountValue != null) {
                    if (position != paymentAmountValue) {
                        promotionCodes!![paymentAmountValue!!].isSelected = false
                    }
                }
                paymentAmountValue = position
                if (promotionCodes!![position].isSelected) {
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = true
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(
                        this@PaymentDetailActivity, R.drawable.bg_button_gold2
                    )
                    val et_promo = findViewById<EditText>(ViewIds.etPromoCode)
                    // setText fires the code field's watcher. The watcher clears every selection
                    // and, for a code of five or more characters, reselects the first entry with
                    // that code before the adapter refresh below.
                    et_promo.setText(promotionCodes!![position].promotionCode.toString())
                } else {
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = false
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(
                        this@PaymentDetailActivity, R.drawable.bg_button_disable
                    )
                    val et_promo = findViewById<EditText>(ViewIds.etPromoCode)
                    // Emptying the field also runs the watcher, which clears all selections and
                    // keeps the apply button disabled.
                    et_promo.setText("")
                }
                // The old server message for the code is hidden because it belonged to the
                // previous code.
                findViewById<TextView>(ViewIds.txPromoCodeMessage).hide()
                buyGoldPresenter?.notifyDataSetChanged()
            }

            // The terms link of an entry opens TnCPromoCodeActivity with that entry's URL.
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
     * Only swaps the pay button drawable between gold and disabled. The click listener stays
     * attached either way, and applyCalculationResult makes its own method check.
     */
    private fun updateButtonBackground(enabled: Boolean) {
        if (enabled) {
            findViewById<Button>(ViewIds.btnPay).background =
                UiUtils.getDrawable(this, R.drawable.bg_button_gold2)
        } else {
            findViewById<Button>(ViewIds.btnPay).background =
                UiUtils.getDrawable(this, R.drawable.bg_button_disable)
        }
    }

    /**
     * Builds a new PIN confirmation dialog over the current summaryItems each time it is called,
     * with an optional HTML note; staking passes its stakingInfo. The dialog has no title, a
     * transparent window background and cannot be cancelled. It opens with the soft keyboard shown
     * and focus on the PIN field.
     */
    private fun showConfirmDialog(content: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_payment_detail)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Dialog title per type; an unknown type leaves it empty.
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

        if (!content.isNullOrEmpty()) {
            dialog.findViewById<TextView>(ViewIds.tvDialogInfo)?.setHtmlText(content)
            dialog.findViewById<TextView>(ViewIds.tvDialogInfo)?.show()
        }

        dialog.findViewById<RecyclerView>(ViewIds.rvDialogSummary).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The dialog gets its own adapter over summaryItems as the field holds it now. After a
        // header swap, that is the list starting with "Transaksi".
        val adapter = PaymentSummaryAdapter<PaymentSummary>(summaryItems, this)
        dialog.findViewById<RecyclerView>(ViewIds.rvDialogSummary).adapter = adapter
        val pinView = dialog.findViewById<PinView>(R.id.etPin)
        val tvError = dialog.findViewById<TextView>(R.id.tvError)
        pinView.requestFocus()
        // The PIN field gets a PinCodeWatcher built from the PIN view, this activity, the error
        // text and the dialog. showPinError later writes into the same etPin and tvError views of
        // the dialog it receives.
        pinView.addTextChangedListener(
            PinCodeWatcher(
                pinView,
                this,
                tvError,
                dialog
            )
        )

        // Close only dismisses the dialog; showTransactionHeader stays as it is.
        dialog.findViewById<Button>(ViewIds.btnDialogClose).setOnClickListener {
            dialog.dismiss()
        }

        // Forgot PIN opens ForgotPinMethodsActivity and leaves the dialog open behind it.
        dialog.findViewById<TextView>(ViewIds.tvForgotPin).setOnClickListener {
            startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
        }

        // Every type except "voucherreseller" starts the countdown helper with 60 and the
        // value_time view; the reseller checkout hides the countdown row instead.
        if(transactionType != "voucherreseller"){
            startCountdownDialog(
                dialog,
                this,
                60,
                dialog.findViewById<TextView>(ViewIds.value_time)
            ) { }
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

            // Finds the URL of the entry with the matching id in the stored terms list. If the
            // list is missing or has no such id, url is null and the web view is still opened with
            // it. Types not listed, such as "giftcard", "kartanu" and "staking_gold", use the else
            // id.
            val url = AppPreferences.getTncList()?.let {
                it.firstOrNull { it.id == id }?.url
            }
            startActivity(
                Intent(
                    this, WebviewActivity::class.java
                ).putExtra("url", url).putExtra("title", "Syarat Dan Ketentuan").putExtra("canClickBack", true)
            )
            // The dialog closes when the terms page opens, so a new dialog has to be built after
            // returning.
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows a second summary list in the cvSummaryPayment card with a new adapter on each call;
     * only the staking result uses it.
     */
    private fun showSummaryItems(list: MutableList<PaymentSummary>) {
        findViewById<RecyclerView>(ViewIds.rvSummaryPayment).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        paymentRequest = PaymentSummaryAdapter<PaymentSummary>(list, this)
        findViewById<RecyclerView>(ViewIds.rvSummaryPayment).adapter = paymentRequest
        paymentRequest?.setItems(list)
        findViewById<CardView>(ViewIds.cvSummaryPayment).show()
    }

    // Payment detail screen: submits the payment calculation for each transaction type
    // and shows the resulting payment summary.
    private fun onWithGoldBalanceChanged() {
        // Zakat switch listener. Clearing the flag keeps the recalculated result to a summary
        // refresh, and the resent request reads the new switch state.
        showTransactionHeader = false
        submitZakatCalculate()
    }

    /**
     * Default pull-to-refresh action, which only hides the spinner. The "Buy" branch of
     * setupToolbar replaces it with refreshPayments.
     */
    private fun stopRefreshing() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Pull-to-refresh for "Buy": hides the spinner and reloads the promo strip. The summary is not
     * recalculated.
     */
    private fun refreshPayments() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
        paymentDetailPresenter.loadPromotionCodes()
    }

    /**
     * Calculation for "tebustt". The intent JSON is read as a CalculateBuyResponse, and its
     * unitValue and currencyValue, both required by !!, are sent with the chosen payment code.
     */
    private fun submitCalculateBuy() {
        val type = object : TypeToken<CalculateBuyResponse>() {}.type
        // A missing calculateData extra makes Gson return null, and the non-null declaration then
        // throws.
        val calculate: CalculateBuyResponse = Gson().fromJson(intent.getStringExtra("calculateData"), type)

        paymentDetailPresenter.calculateBuyGoldPrice(
            calculate.unitValue!!,
            calculate.currencyValue!!,
            paymentMethod?.paymentCode
        )
    }

    /**
     * Staking calculation. The intent request is parsed again on each call, so only payment_code
     * and last_calculate differ between calls. applyCalculationResult passes true; the first
     * request and method changes pass false.
     */
    private fun submitGoldStakingCalculate(
        lastCalculate: Boolean

    ) {
        val type = object : TypeToken<GoldStakingCalculate>() {}.type
        val build: GoldStakingCalculate = Gson().fromJson(intent.getStringExtra("calculateData"), type)

        build.payment_code = paymentMethod?.paymentCode
        build.last_calculate = lastCalculate
        paymentDetailPresenter.calculateGoldStaking(build)
    }

    /**
     * Calculation for "kartanu"; only the payment code is sent.
     */
    private fun loadPaymentOptions() {
        paymentDetailPresenter.fetchBuyGoldKartanu(
            paymentMethod?.paymentCode
        )
    }

    /**
     * Calculation for "tt"; only the payment code is sent. showPinVerified later reads the result
     * as TTBuyInfoResponse.
     */
    private fun submitPaymentCode() {
        paymentDetailPresenter.loadTransactionDetail(
            paymentMethod?.paymentCode
        )
    }

    /**
     * Gift card calculation, rebuilt from the intent on each call with the chosen payment code,
     * the current gold balance switch state and the final flag.
     */
    private fun submitGiftcardCalculate(
        lastCalculate: Boolean

    ) {
        val type = object : TypeToken<PostCalculateGiftcard>() {}.type
        val calculate: PostCalculateGiftcard = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        calculate.paymentCode = paymentMethod?.paymentCode
        // The switch is read even when setupToolbar bound no listener to it, so its layout default
        // is sent in that case.
        calculate.withGoldBalance = findViewById<Switch>(ViewIds.sw_gold_balance).isChecked
        calculate.lastCalculate = lastCalculate
        paymentDetailPresenter.calculateGiftcard(calculate)
    }

    /**
     * Big order calculation. Only the request's amount, converted to a string, and the payment
     * code are sent.
     */
    private fun submitBigOrderPayment() {
        val type = object : TypeToken<PostBigOrder>() {}.type
        val calculate: PostBigOrder = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        val amount = calculate.amount.toString()
        paymentDetailPresenter.calculateDirectPurchase(amount, paymentMethod?.paymentCode)
    }

    /**
     * Donation calculation. The intent's PostGiftcard becomes a "direct" Calculate with its gold
     * amount and currency value, both required by !!, plus the payment code, and is sent through
     * recalculateBuy.
     */
    private fun submitGiftcardDirect() {
        val type = object : TypeToken<PostGiftcard>() {}.type
        val build: PostGiftcard = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        val calculateTwo = Calculate(
            build.gold_amount!!,
            build.currencyValue!!,
            "direct"
        )
        calculateTwo.payment_code = paymentMethod?.paymentCode
        paymentDetailPresenter.recalculateBuy(calculateTwo)
    }

    /**
     * Buy calculation: writes the current method code and promoCode into the stored request and
     * sends it. When calculate is null, both writes are skipped and calculateBuy receives null.
     */
    private fun submitCalculate() {
        calculate?.payment_code = paymentMethod?.paymentCode
        calculate?.promo_code = promoCode
        paymentDetailPresenter.calculateBuy(calculate)
    }

    /**
     * Zakat calculation for both zakat types. The switch becomes with_gold_balance as the string
     * "1" or "0"; the final zakat purchase uses the number 1 or 0 instead.
     */
    private fun submitZakatCalculate() {
        val type = object : TypeToken<PostCalculateZakat>() {}.type
        val calculateZakat: PostCalculateZakat = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        calculateZakat.with_gold_balance = if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
            "1"
        } else {
            "0"
        }
        calculateZakat.payment_code = paymentMethod?.paymentCode
        paymentDetailPresenter.calculateZakat(calculateZakat)
    }

    /**
     * Voucher reseller calculation. It builds a new request with only the type and products from
     * the intent, plus the method code, the account as phoneNumber and the cashtag; the other
     * fields are sent as null.
     */
    private fun submitVoucherResellerCalculate() {
        val type = object : TypeToken<PostVoucherResellerCalculate>() {}.type
        val calculate: PostVoucherResellerCalculate = Gson().fromJson(intent.getStringExtra("calculateData"), type)
        paymentDetailPresenter.calculateVoucherReseller(
            PostVoucherResellerCalculate(
                null,
                null,
                calculate.type,
                paymentMethod?.paymentCode,
                null,
                calculate.products,
                phoneNumber = bankAccount,
                cashtag = cashtag
            )
        )
    }

    /**
     * Back handling. When this screen is the task root, it first starts MainActivity for a
     * logged-in user or LoginActivity otherwise, so the task keeps a screen after this one
     * finishes. It then returns result code 20 with the type under "backFrom" and finishes.
     */
    private fun finishWithResult() {
        if (isTaskRoot) {
            if (AppPreferences.getLogin() != null) {
                startActivity(Intent(this@PaymentDetailActivity, MainActivity::class.java))
            } else {
                startActivity(Intent(this@PaymentDetailActivity, LoginActivity::class.java))
            }
        }
        val intent = Intent()
        intent.putExtra("backFrom", transactionType)
        setResult(20, intent)
        finish()
    }

    /**
     * Registers a back callback that is always enabled, so system back and the toolbar home arrow
     * both end in finishWithResult.
     */
    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
    }

    /**
     * Result for "voucherreseller". It stores the result and its total, lists the products from
     * the intent's productsResponseList (required by !!) in their own card with an
     * EmptyVoucherResellerItemListener, then builds the summary.
     */
    override fun showVoucherResellerResult(data: VoucherResellerCalculateResponse) {
        findViewById<TextView?>(ViewIds.paymentMethodError)?.let { hide(it) }
        findViewById<MaterialCardView?>(ViewIds.paymentMethodCard)?.strokeColor = resources.getColor(R.color.zxing_transparent)

        calculateJson = Gson().toJson(data)
        totalAmount = data.total.toString()

        val type = object : TypeToken<PostVoucherResellerCalculate>() {}.type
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

        // Row order: header, product total, admin fee only when a method is chosen, the empty
        // 0-typed entry that separates sections, then the voucher total.
        summaryItems.clear()

        val more = TextAttribute(
            text = "Rincian Transaksi",
            size = 14,
            color = R.color.colorText2,
            font = "bold"
        )
        summaryItems.add(PaymentSummary(1, more, null, null, null, null))

        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    text = "Total Harga Produk",
                    size = 13,
                    color = R.color.colorText2,
                    font = "medium"
                ),
                TextAttribute(
                    text = formatRupiah(data.currencyValue.toString()),
                    size = 13,
                    color = R.color.blue_treasury,
                    font = "medium"
                ), null, null, null
            )
        )

        if (paymentMethod != null) {
            updateButtonBackground(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        text = "Biaya Admin",
                        size = 13,
                        color = R.color.colorText2,
                        font = "medium"
                    ),
                    TextAttribute(
                        text = formatRupiah(data.adminFee.toString()),
                        size = 13,
                        color = R.color.blue_treasury,
                        font = "medium"
                    ), null, null, null
                )
            )
        } else {
            updateButtonBackground(false)
        }

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    text = "Total Beli Voucher",
                    size = 14,
                    color = R.color.colorText2,
                    font = "bold"
                ),
                TextAttribute(
                    text = formatRupiah(data.total.toString()),
                    size = 13,
                    color = R.color.blue_treasury,
                    font = "bold"
                ), null, null, null
            )
        )

        summaryAdapter?.setItems(summaryItems)

        // Header swap: drop(1) removes the "Rincian Transaksi" row, a "Transaksi" header is put
        // first, and the PIN dialog opens over that new list.
        if (showTransactionHeader) {
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    1,
                    TextAttribute(
                        text = "Transaksi",
                        size = 14,
                        color = R.color.colorText2,
                        font = "bold"
                    ), null, null, null, null
                )
            )
            showConfirmDialog(null)
        }
    }

    /**
     * Error callback with details. message and code are required by !!, and a null exception
     * becomes the text "null" in what is passed on.
     */
    override fun showMessage(
        message: String?,
        code: Int?,
        exception: String?

    ) {
        showRequestError(message!!, code!!, exception.toString())
    }

    /**
     * Result for "Buy". It stores the result, shows the donation card and builds the summary. Gram
     * promotions and type-2 promo codes go above the first separator; other promotions and codes
     * go below it in red. It ends by calling applyPromo when the header flag is set, or by
     * reloading the promo strip otherwise.
     */
    override fun showBuyCalculation(data: CalculateBuyResponse, message: String) {
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor = UiUtils.getColor(this, R.color.zxing_transparent)
        val json = Gson().toJson(data)
        calculateJson = json
        totalAmount = data.total.toString()
        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null)
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Berat Emas", 13, R.color.colorText2, "medium"),
                TextAttribute(data.totalGram.toString().formatFourDecimals() + " Gram", 13, R.color.blue_treasury, "medium"), null, null, null
            )
        )
        findViewById<CardView>(ViewIds.cardDonation).show()
        // Toggling the donation recalculates with or without it.
        findViewById<SwitchMaterial>(ViewIds.switchDonation).setOnCheckedChangeListener { button, isChecked ->
            onDonationToggled(button, isChecked)
        }

        // The logo and description are only set when the result has them; otherwise the card keeps
        // what it showed before.
        if(!data.donationContent?.logo.isNullOrEmpty()){
            findViewById<ImageView>(ViewIds.ivDonation).loadImage(data.donationContent?.logo)
        }
        if(!data.donationContent?.description.isNullOrEmpty()){
            findViewById<TextView>(ViewIds.tvDonationContent).setHtmlText(data.donationContent?.description)
            if(!data.donationContent?.url.isNullOrEmpty()){
                findViewById<TextView>(ViewIds.tvDonationContent).setOnClickListener {
                    onDonationClicked(data, it)
                }
            }
        }
        // promotion and its status are required here, so a result without them throws. A "gram" or
        // "gram_percent" promotion shows grams and the display amount on two lines, with maxAmount
        // as a note when set.
        if(data.promotion?.status!! && (data.promotion?.promotionType == "gram" || data.promotion?.promotionType == "gram_percent")){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(data.promotion?.name, 13, R.color.colorText2, "medium"),
                    TextAttribute(
                        data.promotion?.gold.toString().formatFourDecimals() + " Gram\n" + data.promotion?.amountDisplay.toString(), 13, R.color.blue_treasury,
                        "medium"
                    ),
                    if (data.promotion?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotion?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }, null, null
                )
            )
        }
        // A promo code of type 2 is listed with grams in the same way as gram promotions; any
        // other type is listed later as a red amount.
        if(data.promotionCode != null && data.promotionCode?.status!! && data.promotionCode?.promotionCodeType == 2){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(data.promotionCode?.name, 13, R.color.colorText2, "medium"),
                    TextAttribute(
                        data.promotionCode?.gold.toString().formatFourDecimals() + " Gram\n" + data.promotionCode?.amountDisplay.toString(), 13, R.color.blue_treasury,
                        "medium"
                    ),
                    if (data.promotionCode?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotionCode?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }, null, null
                )
            )
        }
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.currencyValue.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
            )
        )

        // Promotions that are not gram-based are listed after the purchase value, with their
        // display amount in red.
        if(data.promotion?.status!! && data.promotion?.promotionType != "gram" && data.promotion?.promotionType != "gram_percent"){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(data.promotion?.name, 13, R.color.colorText2, "medium"),
                    TextAttribute(data.promotion?.amountDisplay,13, R.color.red, "medium"),
                    if (data.promotion?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotion?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }, null, null
                )
            )
        }

        if(data.promotionCode != null && data.promotionCode?.status!! && data.promotionCode?.promotionCodeType != 2){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(data.promotionCode?.name, 13, R.color.colorText2, "medium"),
                    TextAttribute(data.promotionCode?.amountDisplay,13, R.color.red, "medium"),
                    if (data.promotionCode?.maxAmount.isNullOrEmpty()) {
                        null
                    } else {
                        TextAttribute(data.promotionCode?.maxAmount.toString(), 12, R.color.colorText2, "regular")
                    }, null, null
                )
            )
        }

        // The "Amal" row appears when the result has a donation or the switch is on.
        if(data.donation != null || isDonationEnabled){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Amal", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.donation?.currencyValue.toString()),13, R.color.blue_treasury, "medium"), null, null, null
                )
            )
        }

        // tax is required. A positive tax adds a row with the stored profile's npwpText as a note.
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.tax.toString()), 13, R.color.blue_treasury, "medium"),
                    TextAttribute(AppPreferences.getProfile()?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular"), null, null
                )
            )
        }

        // Admin fee, plus booking fee for "va" or "convinience" methods, are listed only when a
        // method is chosen; the pay button background follows the same test.
        if (paymentMethod != null) {
            updateButtonBackground(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
                )
            )
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        TextAttribute(formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
                    )
                )
            }
        } else {
            updateButtonBackground(false)
        }
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Total Pembayaran", 14, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.total.toString()), 14, R.color.blue_treasury, "medium"), null, null, null
            )
        )
        // The list is given to the adapter before the header swap below, so the swap only affects
        // the list passed to later steps.
        summaryAdapter?.setItems(summaryItems)
        // A non-empty message on the applied promo code is shown under the code field as HTML.
        if (!data.promotionCode?.message.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.txPromoCodeMessage).setHtmlText(data.promotionCode?.message.toString())
            findViewById<TextView>(ViewIds.txPromoCodeMessage).show()

        }
        // A promoValidation of 1 shows the server message in a two-button dialog. The first
        // callback empties promo_hashed_id on the stored request and recalculates. The second
        // drops the code, disables the apply button, clears the field and every selection, then
        // recalculates. The third only dismisses.
        if (data.promoValidation != null && data.promoValidation == 1) {
            generalPresenter.showInformationDialog(
                this,
                message,
                "Pakai",
                "Batal",
                2,
                { d ->
                    d?.dismiss()
                    calculate?.promo_hashed_id = ""
                    submitCalculate()
                },
                { d ->
                    d?.dismiss()
                    promoCode = ""
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = false
                    findViewById<Button>(ViewIds.btnApplyPromo).background = UiUtils.getDrawable(this, R.drawable.bg_button_disable)
                    findViewById<EditText>(ViewIds.etPromoCode).setText("")
                    clearPromoSelection()
                    submitCalculate()
                },
                { it?.dismiss() },
                false,
                null,
                null,
                null
            )
        }

        // With the flag set, the header is swapped and applyPromo is sent with the stored
        // request's code and hashed id; this handler does not open the PIN dialog itself. Without
        // the flag, the promo strip is reloaded, so every non-final Buy result refreshes it.
        if (showTransactionHeader) {
            // Replace the detail header with the transaction header
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    1,
                    TextAttribute("Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null
                )
            )
            paymentDetailPresenter.applyPromo(PostApplyPromo(calculate?.promo_code, calculate?.promo_hashed_id))
        } else {
            paymentDetailPresenter.loadPromotionCodes()
        }
    }

    /**
     * Dialog-style screen that shows a gift card gold transfer and its payment summary, and asks for
     * confirmation when a confirmation is pending.
     */
    // Fills the gift card details and the payment summary list after a recalculation.
    // When a confirmation is pending, the list is rebuilt as the confirmation summary.
    override fun showRecalculation(data: CalculateBuyResponse) {
        // Fills the gift details from the intent request read as PostGiftcard: the name, and the
        // description, image and destination of the first recipient.
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))
        calculateJson = Gson().toJson(data)
        // recipients?.get(0) throws on an empty list, and the destination!! below throws when the
        // destination is null.
        val postGiftcard = Gson().fromJson<Any>(intent.getStringExtra("calculateData"), object : TypeToken<PostGiftcard>() {}.type) as PostGiftcard
        totalAmount = data.total.toString()
        // Gold weight in the detail card comes from the result, not from the request.
        findViewById<TextView>(ViewIds.goldWeightText)?.run { text = data.unitValue.toString().formatFourDecimals() + " Gram" }
        findViewById<TextView>(ViewIds.recipientDescriptionText)?.run { text = postGiftcard.recipients?.get(0)?.description }
        // The name view keeps its layout text when the request has no name.
        if (!postGiftcard.name.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.giftcardNameText)?.run { text = postGiftcard.name }
        }
        findViewById<ProgressBar>(ViewIds.loadingProgress)?.hide()
        findViewById<ImageView>(ViewIds.recipientImage)?.let {
            it.loadImageWithPlaceholder(
                postGiftcard.recipients?.get(0)?.image,
                R.drawable.ic_sad_goldie
            )
        }
        findViewById<CardView>(ViewIds.detailCard)?.show()

        // Normal order: header, recipient, separator, weight, gift value, tax when positive, fees
        // when a method is chosen, separator, total.
        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Rincian Transaksi",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                null, null, null,
                null
            )
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Penerima",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    postGiftcard.recipients?.get(0)?.destination!!,
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null,
                null
            )
        )
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Berat Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    data.unitValue.toString().formatFourDecimals() + " Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null,
                null
            )
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Nilai Hadiah Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    formatRupiah(data.currencyValue.toString()),
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null,
                null
            )
        )
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Pajak",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(data.tax.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    TextAttribute(
                        AppPreferences.getProfile()?.userCard?.npwpText.toString(),
                        12,
                        R.color.colorText2,
                        "regular"
                    ), null,
                    null
                )
            )
        }
        if (paymentMethod != null) {
            updateButtonBackground(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(data.adminFee.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ), null, null,
                    null
                )
            )
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Biaya Pemesanan",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            formatRupiah(data.bookingFee.toString()),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ), null, null,
                        null
                    )
                )
            }
        } else {
            updateButtonBackground(false)
        }
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Total Pembayaran",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                TextAttribute(
                    formatRupiah(data.total.toString()),
                    13,
                    R.color.blue_treasury,
                    "bold"
                ), null, null,
                null
            )
        )
        summaryAdapter?.setItems(summaryItems)
        // With the flag set, the list is rebuilt for the PIN dialog instead of header-swapped. The
        // new list has a question header, a transparent separator, the recipient, a separator,
        // then a "Transaksi" section that repeats weight, value, tax, fees and total.
        if (showTransactionHeader) {
            summaryItems.clear()
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Kamu yakin Kirim Amal dengan : ",
                        16,
                        R.color.colorText2,
                        "bold"
                    ),
                    null, null, null,
                    null
                )
            )
            // This separator passes R.color.zxing_transparent as its last argument; the other
            // separators pass null.
            summaryItems.add(
                PaymentSummary(
                    0, null, null, null, null,
                    R.color.zxing_transparent
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Penerima",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        postGiftcard.recipients?.get(0)?.destination!!,
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ), null, null,
                    null
                )
            )
            summaryItems.add(PaymentSummary(0, null, null, null, null, null))
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Transaksi",
                        14,
                        R.color.colorText2,
                        "bold"
                    ),
                    null, null, null,
                    null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Berat Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        data.unitValue.toString().formatFourDecimals() + " Gram",
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ), null, null,
                    null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Nilai Hadiah Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(data.currencyValue.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ), null, null,
                    null
                )
            )
            if (data.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Pajak",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            formatRupiah(data.tax.toString()),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ),
                        TextAttribute(
                            AppPreferences.getProfile()?.userCard?.npwpText.toString(),
                            12,
                            R.color.colorText2,
                            "regular"
                        ), null,
                        null
                    )
                )
            }
            if (paymentMethod != null) {
                updateButtonBackground(true)
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Biaya Admin",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            formatRupiah(data.adminFee.toString()),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ), null, null,
                        null
                    )
                )
                if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                    summaryItems.add(
                        PaymentSummary(
                            1,
                            TextAttribute(
                                "Biaya Pemesanan",
                                13,
                                R.color.colorText2,
                                "medium"
                            ),
                            TextAttribute(
                                formatRupiah(data.bookingFee.toString()),
                                13,
                                R.color.blue_treasury,
                                "medium"
                            ), null, null,
                            null
                        )
                    )
                }
            } else {
                updateButtonBackground(false)
            }
            summaryItems.add(PaymentSummary(0, null, null, null, null, null))
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Total Pembayaran",
                        14,
                        R.color.colorText2,
                        "bold"
                    ),
                    TextAttribute(
                        formatRupiah(data.total.toString()),
                        13,
                        R.color.blue_treasury,
                        "bold"
                    ), null, null,
                    null
                )
            )
            // The dialog opens over the rebuilt list, which the field now holds.
            showConfirmDialog(null)
        }
    }

    // ---------------- specific features ----------------
    override fun showGiftcardCalculation(data: CalculateGiftcardResponse) {
        // Result for "giftcard". Totals come from the nested total object (idr, goldAmount, tax).
        // The gold balance switch together with insufficient decides which rows appear, which unit
        // the total uses and how the method card looks.
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))

        calculateJson = Gson().toJson(data)

        val calculateDataStr = intent.getStringExtra("calculateData")
        val type = object : TypeToken<PostCalculateGiftcard>() {}.type
        // The parsed request is only used for the recipient number shown in the summary.
        val calculateData = Gson().fromJson<PostCalculateGiftcard>(calculateDataStr, type)

        // Total amount
        totalAmount = data.total?.idr.toString()

        // Build summary items
        summaryItems.clear()

        // Header: Rincian Transaksi
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null
            )
        )

        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Penerima", 13, R.color.colorText2, "medium"),
                TextAttribute(calculateData.receiverNumber, 13, R.color.blue_treasury, "medium"), null, null, null
            )
        )

        // Gold and currency info
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Berat Emas", 13, R.color.colorText2, "medium"),
                TextAttribute("${data.unitValue.toString().formatFourDecimals()} Gram", 13, R.color.blue_treasury, "medium"), null, null, null
            )
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Hadiah Emas", 13, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.currencyValue.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
            )
        )

        // Insufficient gold handling
        if (data.insufficient!!) {
            // When the balance is short, the info text shows only while the switch is on, and the
            // shortfall is listed in grams and then in rupiah. The method card is left as it was.
            if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
                findViewById<TextView>(ViewIds.insufficientGoldInfo)?.show()
            } else {
                findViewById<TextView>(ViewIds.insufficientGoldInfo)?.hide()
            }
            summaryItems.add(PaymentSummary(0, null, null, null, null, null))
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Kekurangan Emas", 13, R.color.colorText2, "medium"),
                    TextAttribute("${data.insufficientGold?.goldAmount.toString().formatFourDecimals()} Gram", 13, R.color.blue_treasury, "medium"), null, null, null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.insufficientGold?.idr.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
                )
            )
        } else {
            findViewById<TextView>(ViewIds.insufficientGoldInfo)?.hide()
            // When the balance covers the gift and the switch is on, the method card turns grey,
            // its row is disabled and the label says the balance pays everything. With the switch
            // off, the card is restored and shows the chosen method, if any.
            if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(resources.getColor(R.color.gray))
                // A disabled view does not deliver clicks, so the picker listener bound in
                // setupToolbar stops firing until this is set back to true.
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).setEnabled(false)
                findViewById<TextView>(ViewIds.paymentMethodText).text = "Transaksi ini akan dibayar 100% dengan saldo emas"
                findViewById<TextView>(ViewIds.paymentMethodText).setTextColor(resources.getColor(R.color.red))
                findViewById<TextView>(ViewIds.paymentMethodText).show()
                findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(resources.getColor(R.color.gray_primary))
            } else {
                findViewById<MaterialCardView>(ViewIds.paymentMethodCard).setCardBackgroundColor(resources.getColor(R.color.white))
                findViewById<LinearLayout>(ViewIds.paymentMethodLayout).setEnabled(true)
                findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(resources.getColor(R.color.gold_light))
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
        if (data.insufficient!! || !findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
            // Tax is skipped when the balance covers everything and the switch is on; total.tax is
            // required when the row is considered.
            if (data.total?.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                        TextAttribute(formatRupiah(data.total?.tax.toString()), 13, R.color.blue_treasury, "medium"),
                        TextAttribute(AppPreferences.getProfile()?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular"), null, null
                    )
                )
            }
        }

        // Payment method fees
        if (paymentMethod != null) {
            // Fee rows depend only on a chosen method, not on the switch.
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
                )
            )
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        TextAttribute(formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null
                    )
                )
            }
        }

        // Total payment
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Total Pembayaran", 14, R.color.colorText2, "bold"),
                TextAttribute(
                    if (!data.insufficient!!) {
                        // Example: a sufficient balance with the switch on shows total.goldAmount
                        // in grams; every other case shows total.idr in rupiah.
                        if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
                            "${data.total?.goldAmount.toString().formatFourDecimals()} Gram"
                        } else {
                            formatRupiah(data.total?.idr.toString())
                        }
                    } else {
                        formatRupiah(data.total?.idr.toString())
                    },
                    13,
                    R.color.blue_treasury,
                    "bold"
                ), null, null, null
            )
        )

        // Update adapter
        summaryAdapter?.setItems(summaryItems)

        // Enable button
        if (paymentMethod == null) {
            // Without a method, the button turns gold only for a sufficient balance with the
            // switch on, the same rule applyCalculationResult checks. In this branch insufficient
            // is false, so only the switch decides.
            if (!data.insufficient!!) {
                if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
                    updateButtonBackground(true)
                } else if (data.insufficient!!) {
                    updateButtonBackground(true)
                } else {
                    updateButtonBackground(false)
                }
            } else {
                updateButtonBackground(false)
            }
        } else {
            updateButtonBackground(true)
        }

        // Replace the first item with a transaction header
        if (showTransactionHeader) {
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(0, PaymentSummary(
                1,
                TextAttribute("Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null
            ))

            showConfirmDialog(null)
        }
    }

    /**
     * Promo list result. It stops the refresh spinner and shows the strip only when there are
     * entries; an empty list hides the strip and keeps the old adapter.
     */
    override fun showPromotionCodes(list: List<PromotionCodeListResponse>) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
        if (list.isNotEmpty()) {
            findViewById<RecyclerView>(ViewIds.rvPromoCode).show()
            setupPromoList(list.toMutableList())
        } else {
            findViewById<RecyclerView>(ViewIds.rvPromoCode).hide()
        }
    }

    /**
     * Shared error path. The message and "(code) exception" go to loadIcons first. Then status 408
     * on "Buy" only hides the promo strip, 401 shows the expired-token dialog and logs the close
     * tap, and any other status shows a one-button information dialog.
     */
    fun showRequestError(message: String, statusCode: Int, exception: String) {
        generalPresenter.loadIcons(message, "($statusCode) $exception")

        if (statusCode == 408 && transactionType == "Buy") {
            findViewById<RecyclerView>(ViewIds.rvPromoCode).hide()
        } else if (statusCode == 401) {
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("PaymentDetailActivity", "Click", "Button Close Force Logout")
            }
        } else {
            // The three handlers passed here are PromoExhaustedDismissHandler with the message and
            // this activity, then PaymentDialogDismissHandler and PaymentDialogCancelHandler.
            generalPresenter.showInformationDialog(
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

    // Builds the payment summary rows from the bonus gold data.
    override fun showBonusGold(data: BonusGoldResponse) {
        // Result for "tebustt". The redeemed grams come from the intent request; purchase value,
        // tax, fees and total come from the result.
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()

        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))
        calculateJson = Gson().toJson(data)
        val calculateTypes = object : TypeToken<CalculateBuyResponse>(){}.type
        // The value is parsed as Any and then cast, so the intent JSON has to fit
        // CalculateBuyResponse.
        val calculateResult = Gson().fromJson<Any>(intent.getStringExtra("calculateData"), calculateTypes) as CalculateBuyResponse
        totalAmount = data.total.toString()

        summaryItems.clear()
        summaryItems.add(PaymentSummary(1, TextAttribute ("Rincian Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null))
        summaryItems.add(PaymentSummary(1, TextAttribute ("Tebus Bonus", 13, R.color.colorText2, "medium"),
            TextAttribute (calculateResult.unitValue.toString().formatFourDecimals() + " Gram", 13, R.color.blue_treasury, "medium"), null, null, null))

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(PaymentSummary(1, TextAttribute ("Berat Emas", 13, R.color.colorText2, "medium"),
            TextAttribute (data.unitValue.toString().formatFourDecimals() + " Gram", 13, R.color.blue_treasury, "medium"), null, null, null))

        summaryItems.add(PaymentSummary(1, TextAttribute ("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
            TextAttribute (formatRupiah(data.price.toString()), 13, R.color.blue_treasury, "medium"), null, null, null))

        // tax is required; a positive value adds the tax row with npwpText as a note.
        if(data.tax!! > 0) {
            summaryItems.add(PaymentSummary(1, TextAttribute ("Pajak", 13, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.tax.toString()), 13, R.color.blue_treasury, "medium"),
                TextAttribute (AppPreferences.getProfile()?.userCard?.npwpText.toString(), 12, R.color.colorText2, "regular"), null, null))
        }

        if(paymentMethod != null) {
            updateButtonBackground(true)

            summaryItems.add(PaymentSummary(1, TextAttribute ("Biaya Admin", 13, R.color.colorText2, "medium"),
                TextAttribute (formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null))

            if(paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(1, TextAttribute ("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                    TextAttribute (formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium"), null, null, null))
            }
        } else { updateButtonBackground(false)}
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(PaymentSummary(1, TextAttribute ("Total Pembayaran", 14, R.color.colorText2, "medium"),
            TextAttribute (formatRupiah(data.total.toString()), 14, R.color.blue_treasury, "medium"), null, null, null))

        summaryAdapter?.setItems(summaryItems)

        // Header swap then the PIN dialog, as in the other handlers.
        if (showTransactionHeader) {
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(0, PaymentSummary(1, TextAttribute ("Transaksi", 14, R.color.colorText2, "bold"), null, null, null, null))
            showConfirmDialog(null)
        }
    }

    /**
     * This overload ignores its message and only opens the PIN dialog over the current
     * summaryItems.
     */
    override fun showMessage(message: String?) {
        showConfirmDialog(null)
    }

    /**
     * Also saves the profile to AppPreferences, so later tax rows read its npwpText. It then shows
     * the balance card; a null profile shows "null Gram".
     */
    override fun showProfile(profile: Profile?) {
        this.profile = profile
        AppPreferences.setProfile(profile)
        findViewById<CardView>(ViewIds.goldBalanceCard).show()
        findViewById<TextView>(ViewIds.goldBalanceText).text = "${profile?.goldBalance} Gram"
        findViewById<TextView>(ViewIds.goldBalanceValueText).text = formatRupiah(profile?.goldBalanceInCurrency.toString())

    }

    /**
     * Final step after the PIN check. For each type it rebuilds the purchase body from
     * calculateJson and, for some types, the intent request. It logs the PIN event where the type
     * has one, then passes the JSON to startPayment, whose success callback finishes the screen.
     * Types not listed do nothing.
     */
    override fun showPinVerified(pin: String, data: CheckPINResponse, dialog: Dialog) {
        when (transactionType) {
            "zakat", "zakat_sufficient" -> {
                val postZakatBuy: PostZakatBuy
                // insufficiency in the stored result chooses between buying the missing gold and
                // transferring from the balance.
                val calculateData: ZakatCalculateResponse =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<ZakatCalculateResponse>() {}.type
                    )
                val postCalculateZakat: PostCalculateZakat =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostCalculateZakat>() {}.type
                    )
                // Not enough gold in the balance: buy the missing part, else transfer from the balance
                if (calculateData.insufficiency!!) {
                    // toLong() drops the fraction, e.g. 150000.75 becomes 150000. The gold balance
                    // switch decides with_gold_balance.
                    postZakatBuy = PostZakatBuy(
                        amount = BigInteger.valueOf(calculateData.currencyvalue?.toLong()!!),
                        gold_amount = calculateData.unitvalue,
                        insufficient_amount =
                        BigInteger.valueOf(
                            calculateData.total?.toLong()!!
                        ),
                        insufficient_gold_amount = calculateData.insufficientGold,
                        with_gold_balance = if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) 1 else 0,
                        type = postCalculateZakat.type,
                        pay_code = paymentMethod?.paymentCode,
                        pin = pin,
                        cashtag = cashtag,
                        phoneNumber = bankAccount
                    )

                    // The purchase path sends the current type, "zakat" or "zakat_sufficient",
                    // with the purchase body.
                    this.paymentPresenter.startPayment(
                        paymentMethod,
                        cashtag,
                        bankAccount,
                        transactionType!!,
                        Gson().toJson(postZakatBuy), this,
                        {
                            finish()
                        },
                        {}
                    )
                } else {
                    // The transfer path always sends the type "zakat_sufficient". For example,
                    // transactionType "zakat" with insufficiency false still pays as
                    // "zakat_sufficient".
                    this.paymentPresenter.startPayment(
                        paymentMethod,
                        cashtag,
                        bankAccount,
                        "zakat_sufficient",
                        Gson()
                            .toJson(
                                PostZakatTransfer(
                                    calculateData.currencyvalue,
                                    calculateData.unitvalue,
                                    postCalculateZakat.type,
                                    pin
                                )
                            ), this,
                        {
                            finish()
                        },
                        {}
                    )
                }
            }
            "staking_gold" -> {
                // Staking reads back the GoldStakingCalculateResponse stored by its result
                // handler.
                val transaction: GoldStakingCalculateResponse = Gson().fromJson(
                    calculateJson,
                    object : TypeToken<GoldStakingCalculateResponse>() {}.type
                )
                generalPresenter.logFirebaseEvent(
                    this,
                    "PIN_Confirmation_Payment_Panen_Emas", Bundle().apply {
                        putString("pin_input", "1")
                        // transactionDetail.total is required here, so a missing total throws
                        // before any payment is sent.
                        putDouble("price", transaction.transactionDetail?.total!!)
                    }
                )
                generalPresenter.logMoEngageEvent("PIN Confirmation Payment Panen Emas", arrayListOf<Pair<String, Any?>>(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "panen_emas"),
                    Pair("price", transaction.transactionDetail?.currencyValue),
                    Pair("gram", "${transaction.transactionDetail?.unitValue}"),
                    Pair("tenor", transaction.stakingDetail?.period)), this)
                generalPresenter.trackAdjustEvent("9hzgng", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "panen_emas"),
                    Pair("price", "${transaction.transactionDetail?.currencyValue}"),
                    Pair("gram", "${transaction.transactionDetail?.unitValue}"),
                    Pair("tenor", transaction.stakingDetail?.period)), this)
                // A staking purchase needs a chosen method: paymentMethod?.paymentCode!! throws
                // when none is set. The body carries only the code, account, cashtag and unit
                // value.
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson()
                        .toJson(
                            GoldStakingPurchase(
                                paymentMethod?.paymentCode!!,
                                bankAccount,
                                cashtag,
                                transaction.transactionDetail?.unitValue
                            )
                        ), this,
                    {
                        // On success, the invoice events are logged before the screen closes.
                        generalPresenter.logMoEngageEvent("Invoice Panen Emas", arrayListOf<Pair<String, Any?>>(), this@PaymentDetailActivity)
                        generalPresenter.trackAdjustEvent("qojjup", arrayListOf(), this@PaymentDetailActivity)
                        finish()
                    },
                    {}
                )
            }
            "voucherreseller" -> {
                // The reseller body repeats the calculation request with the PIN added, and
                // shipping method and address set to null.
                val postVoucherResellerCalculate =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostVoucherResellerCalculate>() {}.type
                    ) as PostVoucherResellerCalculate

                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(
                        PostVoucherResellerCalculate(
                            shippingMethod = null,
                            addressId = null,
                            type = postVoucherResellerCalculate.type,
                            payment_code = paymentMethod?.paymentCode,
                            pin = pin,
                            products = postVoucherResellerCalculate.products,
                            cashtag = cashtag,
                            phoneNumber = bankAccount
                        )
                    ), this,
                    {
                       finish()
                    },
                    {}
                )
            }
            "Buy" -> {
                // Buy reads the last result back from calculateJson; a result that does not fit
                // CalculateBuyResponse fails at the cast.
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateBuyResponse>() {}.type
                    ) as CalculateBuyResponse

                generalPresenter.logFirebaseEvent(this,
                    "PIN_Confirmation_Buy_Gold", Bundle().apply {
                    putString("big_order", "0")
                    putString("pin_input", "1")
                    putString("product_name",  "emas")
                    putString("price", "${calculateData.total}")
                    putString("gram", "${calculateData.unitValue}")
                    putString("promo_code", "${calculateData.promotionCode?.code}")
                })
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", arrayListOf<Pair<String, Any?>>(
                    Pair("big_order", "0"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", calculateData.total),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("promo_code", "${calculateData.promotionCode?.code}")), this)
                generalPresenter.trackAdjustEvent("c3rb05", arrayListOf(
                    Pair("big_order", "0"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", "${calculateData.total}"),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("promo_code", "${calculateData.promotionCode?.code}")), this)
                // Buy body. toInt cuts currencyValue and tax to whole numbers, for example
                // 150000.9 becomes "150000", and a missing value becomes "null". The fixed "360"
                // strings and empty fields are sent as written, and the promotion id and code come
                // from the result.
                val postDirectTransaction =
                    PostDirectTransaction(
                        "${calculateData.currencyValue?.toInt()}",
                        "${calculateData.unitValue}",
                        "${calculateData.tax?.toInt()}",
                        "${calculateData.bookingFee}",
                        "360",
                        "360",
                        "",
                        "${calculateData.buyingRate}",
                        "${calculateData.sellingRate}",
                        "${calculateData.buyingRateRupiah}",
                        "${calculateData.sellingRateRupiah}",
                        "0.0",
                        "0.0",
                        null,
                        calculateData.promotion?.id,
                        calculateData.promotionCode?.code,
                    )

                // with_donation comes from isDonationEnabled at the time of the PIN, not from the
                // last result.
                postDirectTransaction.with_donation = if (isDonationEnabled) 1 else 0
                postDirectTransaction.pin = pin
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    {
                        finish()
                    },
                    {}
                )
            }
            "bigorder" -> {
                // Big order body. calculateJson is read as CalculateDirectPurchase, and each field
                // is copied into a PostBigOrder as a string, so a missing field becomes "null".
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateDirectPurchase>() {}.type
                    ) as CalculateDirectPurchase

                val postDirectTransaction =
                    PostBigOrder(
                        "${calculateData.price}",
                        "${calculateData.unitValue}",
                        "${calculateData.total}",
                        "${calculateData.tax}",
                        "${calculateData.bookingFee}",
                        "360",
                        "360",
                        "",
                        "${calculateData.buyingRate}",
                        "${calculateData.sellingRate}",
                        "${calculateData.buyingRateRupiah}",
                        "${calculateData.sellingRateRupiah}",
                        "",
                        "",
                        "",
                    )
                generalPresenter.logFirebaseEvent(this,
                    "PIN_Confirmation_Buy_Gold", Bundle().apply {
                    putString("big_order", "1")
                    putString("pin_input", "1")
                    putString("product_name",  "emas")
                    putString("price",  "${postDirectTransaction.amount!!.toDouble()}")
                    putString("gram", postDirectTransaction.gold_amount)
                    putString("promo_code", "-")
                })
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", arrayListOf<Pair<String, Any?>>(
                    Pair("big_order", "1"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", postDirectTransaction.amount!!.toDouble()),
                    Pair("gram", postDirectTransaction.gold_amount),
                    Pair("promo_code", "-")), this)
                generalPresenter.trackAdjustEvent("c3rb05", arrayListOf(
                    Pair("big_order", "1"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", "${postDirectTransaction.amount}"),
                    Pair("gram", postDirectTransaction.gold_amount),
                    Pair("promo_code", "-")), this)
                postDirectTransaction.pin = pin
                // The email comes from the stored profile and is null when there is none.
                postDirectTransaction.email = AppPreferences.getProfile()?.email
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this, {
                        finish()
                    },
                    {}
                )
            }
            "giftcard" -> {
                // Gift body. One recipient is built from the intent request's receiver number,
                // description and unit value. gold_amount is the result's total.goldAmount and the
                // icon id comes from the request.
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateGiftcardResponse>() {}.type
                    ) as CalculateGiftcardResponse
                val calculateGiftcardData =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostCalculateGiftcard>() {}.type
                    ) as PostCalculateGiftcard

                // is_first_trx for both events comes from the PIN check response.
                generalPresenter.logMoEngageEvent("Pin Confirmation Gift", arrayListOf<Pair<String, Any?>>(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "hadiah_emas"),
                    Pair("price", calculateData.currencyValue?.toDouble()),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("is_first_trx", "${data.is_first_trx}")), this)
                generalPresenter.trackAdjustEvent("ih1w90", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "hadiah_emas"),
                    Pair("price", "${calculateData.currencyValue}"),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("is_first_trx", "${data.is_first_trx}")), this)
                val postGiftcard = PostGiftcard()
                postGiftcard.recipients = arrayListOf(
                    RecipientsItem(calculateGiftcardData.receiverNumber, calculateGiftcardData.description, calculateGiftcardData.unitValue, "")
                )
                postGiftcard.type = "gold_gift"
                postGiftcard.pin = pin
                postGiftcard.gold_amount = calculateData.total?.goldAmount
                postGiftcard.cashtag = cashtag
                postGiftcard.phone_number = bankAccount
                postGiftcard.icon_id = calculateGiftcardData.iconId
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postGiftcard), this,
                    {
                        finish()
                    },
                    {}
                )
            }
            "donation" -> {
                // Donation body. The intent's PostGiftcard is reused with type "donation", the
                // PIN, the result's unitValue as gold_amount, the cashtag and the account.
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateBuyResponse>() {}.type
                    ) as CalculateBuyResponse

                val postDonation =
                        Gson().fromJson(
                            intent.getStringExtra("calculateData"),
                            object : TypeToken<PostGiftcard>() {}.type
                        ) as PostGiftcard

                postDonation.type = "donation"
                postDonation.pin = pin
                postDonation.gold_amount = calculateData.unitValue
                postDonation.cashtag = cashtag
                postDonation.phone_number = bankAccount
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDonation), this,
                    {
                        finish()
                    },
                    {}
                )
            }
            "tebustt" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<BonusGoldResponse>() {}.type
                    ) as BonusGoldResponse
                // tebustt body. Dots are removed from the price text and commas in the unit value
                // become dots. For example, a price printed as 1.500.000 becomes 1500000 and
                // 0,1234 becomes 0.1234. subTotal keeps the unchanged price text, and direct_type
                // is "direct-bonus".
                val postDirectTransaction =
                    PostDirectTransaction(
                        "${calculateData.price}".replace(".", ""),
                        "${calculateData.unitValue}".replace(",", "."),
                        "${calculateData.tax}",
                        "${calculateData.bookingFee}",
                        "360",
                        "360",
                        "",
                        "${calculateData.buyingRate}",
                        "${calculateData.sellingRate}",
                        "${calculateData.buyingRateRupiah}",
                        "${calculateData.sellingRateRupiah}",
                        "0.0",
                        "0.0",
                        null,
                        null,
                        null
                    )
                postDirectTransaction.pin = pin
                postDirectTransaction.direct_type = "direct-bonus"
                postDirectTransaction.subTotal = calculateData.price.toString()
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    {
                        finish()
                    },
                    {}
                )
            }
            "tt" -> {
                // tt body, built from the TTBuyInfoResponse in calculateJson with the literal
                // "direct", the PIN, buyPrice and adminFee, then given the cashtag and account.
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<TTBuyInfoResponse>() {}.type
                    ) as TTBuyInfoResponse
                val postDirectTransaction = PostSignupTT(
                    "${calculateData.amount}",
                    "${calculateData.goldAmount}",
                    "${calculateData.tax}",
                    "${calculateData.bookingFee}",
                    "${calculateData.currency}",
                    "${calculateData.purchaseCurrency}",
                    null,
                    "${calculateData.buyingRate}",
                    "${calculateData.sellingRate}",
                    calculateData.buyingRateRupiah.toString(),
                    calculateData.sellingRateRupiah.toString(),
                    "direct",
                    pin,
                    calculateData.buyPrice,
                    "${calculateData.adminFee}"
                )
                postDirectTransaction.cashtag = cashtag
                postDirectTransaction.phoneNumber = bankAccount
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    {
                        finish()
                    },
                    {}
                )
            }
            "kartanu" -> {
                // Kartanu body. Amount and PIN go in the constructor; tax, grams, total, card fee
                // and booking fee are copied from the result as strings.
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<BuyGoldKartanuResponse>() {}.type
                    ) as BuyGoldKartanuResponse
                val postDirectTransaction = PostBuyKartanu(
                    "${calculateData.amount}",
                    pin
                )
                postDirectTransaction.tax = "${calculateData.tax}"
                postDirectTransaction.goldAmount = "${calculateData.goldAmount}"
                postDirectTransaction.total = "${calculateData.total}"
                postDirectTransaction.cardFee = "${calculateData.cardFee}"
                postDirectTransaction.bookingFee = "${calculateData.bookingFee}"
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    {
                        finish()
                    },
                    {}
                )
            }
        }
    }

    private var promoCodes: MutableList<PromotionCodeListResponse> = ArrayList()

    /**
     * Result for "bigorder". The pay button is set to gold first, but updateButtonBackground below
     * then follows the method choice. Tax is compared directly, without !!.
     */
    override fun showDirectPurchase(data: CalculateDirectPurchase) {
        findViewById<TextView?>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView?>(ViewIds.paymentMethodCard)?.setStrokeColor(UiUtils.getColor(this, R.color.zxing_transparent))
        // showPinVerified later reads this JSON back as CalculateDirectPurchase.
        calculateJson = Gson().toJson(data)
        totalAmount = "${data.total}"
        findViewById<Button>(ViewIds.btnPay).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold2))

        summaryItems.clear()
        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Rincian Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null
        ))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Berat Emas", size = 13, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = "${"${data.unitValue}".formatFourDecimals()} Gram", size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Nilai Big Order", size = 13, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = formatRupiah("${data.price}"), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))

        if (data.tax > 0) {
            summaryItems.add(PaymentSummary(
                1,
                TextAttribute(text = "Pajak", size = 13, color = R.color.colorText2, font = "medium"),
                TextAttribute(text = formatRupiah("${data.tax}"), size = 13, color = R.color.blue_treasury, font = "medium"),
                TextAttribute(text = "${AppPreferences.getProfile()?.userCard?.npwpText}", size = 12, color = R.color.colorText2, font = "regular"), null, null
            ))
        }

        if (paymentMethod != null) {
            updateButtonBackground(true)

            summaryItems.add(PaymentSummary(
                1,
                TextAttribute(text = "Biaya Admin", size = 13, color = R.color.colorText2, font = "medium"),
                TextAttribute(text = formatRupiah("${data.adminFee}"), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
            ))
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(
                    1,
                    TextAttribute(text = "Biaya Pemesanan", size = 13, color = R.color.colorText2, font = "medium"),
                    TextAttribute(text = formatRupiah("${data.bookingFee}"), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
                ))
            }
        } else {
            updateButtonBackground(false)
        }
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Total Pembayaran", size = 14, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = formatRupiah("${data.total}"), size = 14, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))

        summaryAdapter?.setItems(summaryItems);
        if (showTransactionHeader) {
            // subList(1, size) gives the same list as drop(1) here, because rows were just added.
            summaryItems = summaryItems.subList(1, summaryItems.size).toMutableList()
            summaryItems.add(0, PaymentSummary(
                1,
                TextAttribute(text = "Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null
            ))
            showConfirmDialog(null)
        }
    }

    /**
     * Result for "tt". buyPrice is both the total shown and the value kept in totalAmount. No
     * separator is placed between the weight and the purchase value.
     */
    override fun showTransactionDetail(ttBuyInfoResponse: TTBuyInfoResponse) {
        findViewById<TextView?>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView?>(ViewIds.paymentMethodCard)?.setStrokeColor(UiUtils.getColor(this, R.color.zxing_transparent))
        calculateJson = Gson().toJson(ttBuyInfoResponse)
        totalAmount = ttBuyInfoResponse.buyPrice.toString()
        findViewById<Button>(ViewIds.btnPay).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold2))

        summaryItems.clear()
        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Rincian Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null
        ))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Berat Emas", size = 13, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = "${"${ttBuyInfoResponse.goldAmount}".formatFourDecimals()} Gram", size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Nilai Beli Emas", size = 13, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.amount}")}", size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))

        // tax is compared without !!, and a positive value adds the tax row.
        if (ttBuyInfoResponse.tax > 0) {
            summaryItems.add(PaymentSummary(
                1,
                TextAttribute(text = "Pajak", size = 13, color = R.color.colorText2, font = "medium"),
                TextAttribute(text = formatRupiah("${ttBuyInfoResponse.tax}"), size = 13, color = R.color.blue_treasury, font = "medium"),
                TextAttribute(text = "${AppPreferences.getProfile()?.userCard?.npwpText}", size = 12, color = R.color.colorText2, font = "regular"), null, null
            ))
        }

        if (paymentMethod != null) {
            updateButtonBackground(true)

            summaryItems.add(PaymentSummary(
                1,
                TextAttribute(text = "Biaya Admin", size = 13, color = R.color.colorText2, font = "medium"),
                TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.adminFee}")}", size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
            ))
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(PaymentSummary(
                    1,
                    TextAttribute(text = "Biaya Pemesanan", size = 13, color = R.color.colorText2, font = "medium"),
                    TextAttribute(text = "${formatRupiah("${ttBuyInfoResponse.bookingFee}")}", size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null
                ))
            }
        } else {
            updateButtonBackground(false)
        }

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))

        summaryItems.add(PaymentSummary(
            1,
            TextAttribute(text = "Total Pembayaran", size = 14, color = R.color.colorText2, font = "medium"),
            TextAttribute(text = formatRupiah(ttBuyInfoResponse.buyPrice.toString()), size = 14, color = R.color.blue_treasury, font = "medium"), null, null, null
        ))
        summaryAdapter?.setItems(summaryItems)
        if (showTransactionHeader) {
            summaryItems = summaryItems.subList(1, summaryItems.size).toMutableList()
            summaryItems.add(0, PaymentSummary(
                1,
                TextAttribute(text = "Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null
            ))
            showConfirmDialog(null)
        }
    }

    /**
     * PIN error callback. It logs pin_input "0" for staking, Buy, big order and gift card. For an
     * ApiCallException it then shows the expired-token dialog on 401, or the mapped message in the
     * dialog with a red PIN line. In every case it shows the dialog again at the end.
     */
    override fun showPinError(dialog: Dialog, it: Throwable?) {
        // Report the failed PIN attempt for the current transaction type
        when (transactionType) {
            "staking_gold" -> {
                val type = object : TypeToken<GoldStakingCalculateResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as GoldStakingCalculateResponse
                generalPresenter.logMoEngageEvent("PIN Confirmation Payment Panen Emas", mapOf(
                    "pin_input" to "0",
                    "product_name" to "panen_emas",
                    "price" to response.transactionDetail?.currencyValue,
                    "gram" to "${response.transactionDetail?.unitValue}",
                    "tenor" to response.stakingDetail?.period,
                ).toList(), this)
                generalPresenter.trackAdjustEvent("9hzgng", mapOf(
                    "pin_input" to "0",
                    "product_name" to "panen_emas",
                    "price" to "${response.transactionDetail?.currencyValue}",
                    "gram" to "${response.transactionDetail?.unitValue}",
                    "tenor" to response.stakingDetail?.period,
                ).toList(), this)
            }
            "Buy" -> {
                val type = object : TypeToken<CalculateBuyResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as CalculateBuyResponse
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", mapOf(
                    "big_order" to "0",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to response.total,
                    "gram" to "${response.unitValue}",
                    "promo_code" to "${response.promotionCode?.code}"
                ).toList(), this)
                generalPresenter.trackAdjustEvent("c3rb05", mapOf(
                    "big_order" to "0",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to "${response.total}",
                    "gram" to "${response.unitValue}",
                    "promo_code" to "${response.promotionCode?.code}"
                ).toList(), this)
            }
            "bigorder" -> {
                val type = object : TypeToken<PostBigOrder>() {}.type
                // The big order values here are read through PostBigOrder, with "0" when amount or
                // gold_amount is missing.
                val order = Gson().fromJson<Any>(calculateJson, type) as PostBigOrder
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", mapOf(
                    "big_order" to "1",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to (order.amount?.toString() ?: "0"),
                    "gram" to (order.gold_amount?.toString() ?: "0"),
                    "promo_code" to "-"
                ).toList(), this)
                generalPresenter.trackAdjustEvent("c3rb05", mapOf(
                    "big_order" to "1",
                    "pin_input" to "0",
                    "product_name" to "emas",
                    "price" to (order.amount?.toString() ?: "0"),
                    "gram" to (order.gold_amount?.toString() ?: "0"),
                    "promo_code" to "-"
                ).toList(), this)
            }
            "giftcard" -> {
                val type = object : TypeToken<CalculateGiftcardResponse>() {}.type
                val response = Gson().fromJson<Any>(calculateJson, type) as CalculateGiftcardResponse
                generalPresenter.logMoEngageEvent("Pin Confirmation Gift", mapOf(
                    "pin_input" to "0",
                    "product_name" to "hadiah_emas",
                    "price" to response.currencyValue?.toDouble(),
                    "gram" to "${response.unitValue}"
                ).toList(), this)
                generalPresenter.trackAdjustEvent("ih1w90", mapOf(
                    "pin_input" to "0",
                    "product_name" to "hadiah_emas",
                    "price" to "${response.currencyValue}",
                    "gram" to "${response.unitValue}"
                ).toList(), this)
            }
        }

        if (it is ApiCallException) {
            // mapError returns the message, code and name; the name follows the code in the
            // loadIcons text.
            val (message, code, name) = ErrorMapper.mapError(it)
            generalPresenter.loadIcons(message, "(${code}) $name")
            if (code == 401) {
                generalPresenter.showExpiredTokenDialog(this, message) {
                    trackEvent("PaymentDetailActivity", "Click", "Button Close Force Logout");
                }
            } else {
                // The error is written into the dialog that was passed in, so the user can retry
                // in the same dialog.
                val etPin = dialog.findViewById<PinView>(R.id.etPin)
                val tvError = dialog.findViewById<TextView>(R.id.tvError)
                etPin.setLineColor(resources.getColor(R.color.red))
                tvError.text = message
                tvError.makeVisible()
            }
        }
        // The dialog is shown again for every error type, so a non-API error reopens it without a
        // message.
        dialog.show()
    }

    /**
     * Order matters: injection has to finish before setupToolbar, which attaches the presenters
     * and immediately requests the first calculation. The back callback is added last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_detail)
        activityComponent.inject(this)
        setupToolbar()
        setupOnBackPressed()
    }

    /**
     * Releases the ClientManager instance each time this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ClientManager.getInstance().release()
    }

    /**
     * The toolbar home arrow goes through the back dispatcher to finishWithResult; every item is
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    /**
     * Each resume calls scheduleExpiredPrompt and reports the screen with the transaction type in
     * its name.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Payment Detail (PaymentDetailActivity) : $transactionType")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Every key, touch or trackball event calls rescheduleExpiredPrompt.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun hideLoading() {
        // A dialog cannot be shown or dismissed on a window that is going away, so both calls are
        // skipped once the activity is destroyed or finishing.
        if (!isDestroyed && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (!isDestroyed && !isFinishing) {
            progressDialog?.show()
        }
    }

    /**
     * Result for "staking_gold". The payment summary comes from transactionDetail, and a second
     * list from stakingDetail is shown in its own card through showSummaryItems. The confirm
     * dialog receives stakingInfo as its HTML note.
     */
    override fun showGoldStakingResult(goldStakingCalculateResponse: GoldStakingCalculateResponse) {
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.strokeColor =
            resources.getColor(R.color.zxing_transparent)
        calculateJson = Gson().toJson(goldStakingCalculateResponse)
        // A null transactionDetail or total leaves totalAmount as "null", which onPayClicked
        // cannot parse.
        totalAmount = goldStakingCalculateResponse.transactionDetail?.total.toString()
        summaryItems.clear()
            summaryItems.add(
                PaymentSummary(
                    1,TextAttribute(
                        text = "Rincian Transaksi",
                        size = 14,
                        color = R.color.colorText2,
                        font = "bold"
                    ), null, null, null, null
                )
            )
        // The gram value is printed as received, without formatFourDecimals.
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Berat Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute("${goldStakingCalculateResponse.transactionDetail?.unitValue} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            ))
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Beli Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    formatRupiah(goldStakingCalculateResponse.transactionDetail?.currencyValue.toString()),
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        // transactionDetail and its tax are required here; a missing value throws.
        if(goldStakingCalculateResponse.transactionDetail?.tax!!>0.0){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Pajak",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(goldStakingCalculateResponse.transactionDetail?.tax.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    TextAttribute(
                        AppPreferences.getProfile()?.userCard?.npwpText.toString(),
                        12,
                        R.color.colorText2,
                        "regular"
                    ), null, null
                )
            )
        }
        // The storage fee row shows the fixed text "Rp 0".
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Biaya Penyimpanan",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute("Rp 0",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        if(paymentMethod!=null) {
            updateButtonBackground(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(goldStakingCalculateResponse.transactionDetail?.adminFee.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ), null, null, null
                )
            )
            if(paymentMethod?.type == "va" || paymentMethod?.type == "convinience"){
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            formatRupiah(goldStakingCalculateResponse.transactionDetail?.bookingFee.toString()),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ), null, null, null
                    )
                )
            }
        }else{
            updateButtonBackground(false)
        }
        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Total Pembayaran",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                TextAttribute(
                    formatRupiah(goldStakingCalculateResponse.transactionDetail?.total.toString()),
                    13,
                    R.color.blue_treasury,
                    "bold"
                ), null, null, null
            )
        )

        // Staking details list: principal grams, tenor, estimated bonus, a separator and the
        // end-of-period grams, all printed as received.
        val stakingItems = mutableListOf<PaymentSummary>()
        stakingItems.add(
            PaymentSummary(
                1,TextAttribute(
                    text = "Rincian Panen",
                    size = 14,
                    color = R.color.colorText2,
                    font = "bold"
                ), null, null, null, null
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Gramasi Pokok",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.gramWeight} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Tenor",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.period}",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Estimasi Bonus Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.estimate} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        stakingItems.add(PaymentSummary(0, null, null, null, null, null))
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Hasil Emas di akhir periode",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.total} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ), null, null, null
            )
        )
        summaryAdapter?.setItems(summaryItems)
        // The main list goes to summaryAdapter and the staking list to the second card before any
        // header swap, so the staking card is not changed by it.
        showSummaryItems(stakingItems)
        if(showTransactionHeader){
            // replace the first header row with a shorter "Transaksi" header
            var tmpSummaryItems = summaryItems.drop(1).toMutableList()
            tmpSummaryItems.add(0,PaymentSummary(
                1,TextAttribute(
                    text = "Transaksi",
                    size = 14,
                    color = R.color.colorText2,
                    font = "bold"
                ), null, null, null, null
            ))
            summaryItems = tmpSummaryItems
            // The staking note from the result goes into the dialog as its HTML info block.
            showConfirmDialog(goldStakingCalculateResponse.stakingInfo)
        }
    }

    // Fills the payment summary and the payment method card from the zakat calculation.
    override fun showZakatResult(
        data: ZakatCalculateResponse

    ) {
        findViewById<TextView>(ViewIds.paymentMethodError)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(
            UiUtils.getColor(this, R.color.zxing_transparent)
        )
        // The pay button is set to gold here, then corrected at the end: only a short balance with
        // no method turns it grey.
        calculateJson = Gson().toJson(data)
        totalAmount = data.total.toString()
        findViewById<Button>(ViewIds.btnPay).background =
            UiUtils.getDrawable(this, R.drawable.bg_button_gold2)

        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    text = "Rincian Transaksi",
                    size = 14,
                    color = R.color.colorText2,
                    font = "bold"
                ), null, null, null, null
            )
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    text = "Nilai Zakat",
                    size = 13,
                    color = R.color.colorText2,
                    font = "medium"
                ),
                TextAttribute(
                    text = formatRupiah(data.currencyvalue.toString()).toString(),
                    size = 13,
                    color = R.color.blue_treasury,
                    font = "medium"
                ), null, null, null
            )
        )

        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    text = "Berat Emas",
                    size = 13,
                    color = R.color.colorText2,
                    font = "medium"
                ),
                TextAttribute(
                    text = data.unitvalue.toString().formatFourDecimals() + " Gram",
                    size = 13,
                    color = R.color.blue_treasury,
                    font = "medium"
                ), null, null, null
            )
        )
        // insufficiency is required. A short balance keeps the method card usable and lists tax,
        // fees and total. With the switch on, the shortfall is also listed in grams and rupiah.
        if (data.insufficiency!!) {
            findViewById<TextView>(ViewIds.paymentMethodTitle).setTextColor(
                this.resources.getColor(R.color.gold_light)
            )
            if (paymentMethod != null) {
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
            summaryItems.add(
                PaymentSummary(
                    0, null, null, null, null, null
                )
            )
            if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
                findViewById<TextView>(ViewIds.insufficientGoldInfo).show()
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            text = "Kekurangan Emas",
                            size = 13,
                            color = R.color.colorText2,
                            font = "medium"
                        ),
                        TextAttribute(
                            text = data.insufficientGold.toString().formatFourDecimals() + " Gram",
                            size = 13,
                            color = R.color.blue_treasury,
                            font = "medium"
                        ), null, null, null
                    )
                )
                // The rupiah shortfall row passes null as its label.
                summaryItems.add(
                    PaymentSummary(
                        1, null,
                        TextAttribute(
                            text = formatRupiah(data.insufficientCurrency.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            font = "medium"
                        ), null, null, null
                    )
                )
            } else {
                findViewById<TextView>(ViewIds.insufficientGoldInfo).hide()
            }
            if (data.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            text = "Pajak",
                            size = 13,
                            color = R.color.colorText2,
                            font = "medium"
                        ),
                        TextAttribute(
                            text = formatRupiah(data.tax.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            font = "medium"
                        ),
                        TextAttribute(
                            text = AppPreferences.getProfile()?.userCard?.npwpText.toString(),
                            size = 12,
                            color = R.color.colorText2,
                            font = "regular"
                        ), null, null
                    )
                )
            }
            if (paymentMethod != null) {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            text = "Biaya Admin",
                            size = 13,
                            color = R.color.colorText2,
                            font = "medium"
                        ),
                        TextAttribute(
                            text = formatRupiah(data.adminFee.toString()).toString(),
                            size = 13,
                            color = R.color.blue_treasury,
                            font = "medium"
                        ), null, null, null
                    )
                )
            }

            // This test sits outside the method check, but paymentMethod?.type is null when there
            // is no method, so the booking fee row still needs one.
            if (paymentMethod?.type=="va" || paymentMethod?.type=="convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            text = "Biaya Pemesanan",
                            size = 13,
                            color = R.color.colorText2,
                            font = "medium"
                        ),
                        TextAttribute(
                            text = formatRupiah(data.bookingFee.toString()),
                            size = 13,
                            color = R.color.blue_treasury,
                            font = "medium"
                        ), null, null, null
                    )
                )
            }
            summaryItems.add(
                PaymentSummary(
                    0, null, null, null, null, null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        text = "Total Pembayaran",
                        size = 14,
                        color = R.color.colorText2,
                        font = "medium"
                    ),
                    TextAttribute(
                        text = formatRupiah(data.total.toString()),
                        size = 14,
                        color = R.color.blue_treasury,
                        font = "medium"
                    ), null, null, null
                )
            )
        } else {
            // When the balance covers the zakat, no tax, fee, separator or total rows are added,
            // so the summary ends with the weight row. The switch decides between the grey card
            // with the full-balance message and the normal card with the chosen method.
            findViewById<TextView>(ViewIds.insufficientGoldInfo).hide()
            if (findViewById<Switch>(ViewIds.sw_gold_balance).isChecked) {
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
        // Example: a short balance with no method gives grey; a short balance with a method, or
        // any sufficient balance, gives gold.
        if (data.insufficiency!! && paymentMethod == null) {
            updateButtonBackground(false)
        } else {
            updateButtonBackground(true)
        }
        summaryAdapter?.setItems(summaryItems)
        if (showTransactionHeader) {
            summaryItems = summaryItems.drop(1).toMutableList()
            summaryItems.add(
                0,
                PaymentSummary(
                    1,
                    TextAttribute(
                        text = "Transaksi",
                        size = 14,
                        color = R.color.colorText2,
                        font = "bold"
                    ), null, null, null, null
                )
            )
            showConfirmDialog(null)
        }
    }

    /**
     * Does all screen setup besides the toolbar. It attaches the presenters, reads the transaction
     * type, sets the title and sends the first calculation per type, then creates the summary
     * adapter and binds the method row, the promo field, and the pay and apply buttons.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Presenters are attached before any request below is sent.
        generalPresenter.attachView(this)
        paymentPresenter.attachView(this)
        paymentDetailPresenter.attachView(this)

        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }

        // The type has to be read before the switch below and before any request, because every
        // submit method and result handler branches on it.
        transactionType = AppPreferences.getFromX(this)
        // Default refresh only hides the spinner; the "Buy" branch replaces this listener.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.setOnRefreshListener {
            stopRefreshing()
        }
        // The screen title and the summary request depend on the kind of transaction being paid
        when (transactionType) {
            "kartanu" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("KartaNU")
                // The gold note is hidden for "kartanu" and "voucherreseller" and shown for every
                // other listed type.
                hide(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                loadPaymentOptions()
            }
            "giftcard" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Hadiah Emas")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))

                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard

                // The switch listener is bound only when the stored profile has ktpStatus 1 and
                // selfieStatus 1. Otherwise the switch keeps its layout state with no listener,
                // and the requests still read it.
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onPromoToggled(compoundButton, b)
                        }
                        // If the switch is already unchecked, this fires nothing. If it was
                        // checked, the new listener sends one calculation before the one below.
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = false
                    }
                }
                // First gift card calculation, not final, so the result only fills the summary.
                submitGiftcardCalculate(false)
            }
            "donation" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Hadiah Emas")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitGiftcardDirect()
            }
            "tt" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Registrasi Teman Goldvest")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitPaymentCode()
            }
            "Buy" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Beli Emas")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                show2(findViewById<CardView>(ViewIds.layout_promo))
                val calculateType =object : TypeToken<Calculate?>() {}.type
                // Gson returns null for a missing extra, which leaves calculate null; calculateBuy
                // then receives null.
                this.calculate = com.google.gson.Gson().fromJson<Calculate>(
                    intent.getStringExtra("calculateData"),
                    calculateType
                )
                // For "Buy", pull-to-refresh reloads the promo strip instead of only hiding the
                // spinner.
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.setOnRefreshListener {
                    refreshPayments()
                }
                submitCalculate()
                // Sets the MoEngage in-app context for this page before showInApp is called below.
                MoEInAppHelper.getInstance().setInAppContext(
                    setOf("BeliEmasRincianTransaksiPage")
                )
            }
            "staking_gold" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Panen Emas")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitGoldStakingCalculate(false)
            }
            "tebustt" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Tebus Bonus")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitCalculateBuy()
            }
            "zakat_sufficient" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Zakat")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onWithGoldBalanceChanged()
                        }
                        // If the switch starts unchecked, setting it to true fires the listener
                        // just bound, which sends one zakat calculation before the one below.
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = true
                    }
                }

                submitZakatCalculate()
            }
            "zakat" -> {
                // This branch matches the "zakat_sufficient" branch line for line.
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Zakat")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                val profile = AppPreferences.getProfile()
                val userCard = profile?.userCard
                val isKtpVerified = userCard != null && userCard.ktpStatus == 1

                if (isKtpVerified) {
                    val selfieCard = AppPreferences.getProfile()?.userCard
                    val isSelfieVerified = selfieCard != null && selfieCard.selfieStatus == 1

                    if (isSelfieVerified) {
                        findViewById<Switch>(ViewIds.sw_gold_balance).setOnCheckedChangeListener { compoundButton, b ->
                            onWithGoldBalanceChanged()
                        }
                        findViewById<Switch>(ViewIds.sw_gold_balance).isChecked = true
                    }
                }

                submitZakatCalculate()
            }
            "voucherreseller" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Checkout")
                hide(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                // The reseller checkout starts with a calculation that has no payment code.
                submitVoucherResellerCalculate()
            }
            "bigorder" -> {
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Big Order")
                show2(findViewById<TextView>(ViewIds.tv_ket_liquid_gold))
                submitBigOrderPayment()
            }
            else -> {
                // An unknown type gets an empty title and no calculation.
                findViewById<TextView>(ViewIds.tvToolbarTitle).setText("")
            }
        }
        MoEInAppHelper.getInstance().showInApp(this)

        findViewById<RecyclerView>(ViewIds.rv_payment_summary).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is created after the first request has been sent.
        summaryAdapter = PaymentSummaryAdapter<PaymentSummary>(summaryItems, this)
        findViewById<RecyclerView>(ViewIds.rv_payment_summary).adapter = summaryAdapter

        // Tapping the method row opens the picker through onPayClicked.
        findViewById<LinearLayout>(ViewIds.paymentMethodLayout).setOnClickListener {
            onPayClicked(this, it)
        }

        // Runs on every change, including setText calls from the promo strip. It hides the promo
        // message and deselects every entry, then, at five characters or more, enables the apply
        // button and reselects a matching entry.
        findViewById<EditText>(ViewIds.etPromoCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hide(findViewById<TextView>(ViewIds.txPromoCodeMessage))
                clearPromoSelection()
                // A promo code is only checked once it has at least five characters
                if (s != null && s.length >= 5) {
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = true
                    findViewById<Button>(ViewIds.btnApplyPromo).background  = UiUtils.getDrawable(this@PaymentDetailActivity, R.drawable.bg_button_gold2)
                    selectPromoByCode(s.toString())
                } else {
                    // Below five characters, the apply button goes back to disabled with the grey
                    // background.
                    findViewById<Button>(ViewIds.btnApplyPromo).isEnabled = false
                    findViewById<Button>(ViewIds.btnApplyPromo).background  = UiUtils.getDrawable(this@PaymentDetailActivity, R.drawable.bg_button_disable)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Pay runs the per-type checks in applyCalculationResult.
        findViewById<Button>(ViewIds.btnPay).setOnClickListener {
           applyCalculationResult(this, it)
        }

        findViewById<Button>(ViewIds.btnApplyPromo).setOnClickListener {
            onApplyPromoClicked(this, it)
        }
    }

    /**
     * Result for "kartanu". It builds weight, purchase value, tax, fees, the card print fee and
     * the total. For "va" or "convinience" methods, an extra separator follows the booking fee,
     * before the print fee row.
     */
    override fun showBuyGoldKartanu(data: BuyGoldKartanuResponse) {
        findViewById<TextView>(ViewIds.paymentMethodError)?.let { hide(it) }
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)
            ?.strokeColor = resources.getColor(R.color.zxing_transparent)
        calculateJson = com.google.gson.Gson().toJson(data)
        totalAmount = data.total.toString()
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

        summaryItems.add(PaymentSummary(0, null, null, null, null, null))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Beli Emas", 13, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.amount.toString()), 13, R.color.blue_treasury, "medium"),
                null,
                null,
                null
            )
        )

        // tax is required; a positive value adds the tax row.
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Pajak", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.tax.toString()), 13, R.color.blue_treasury, "medium"),
                    TextAttribute("${AppPreferences.getProfile()?.userCard?.npwpText}", 12, R.color.colorText2, "regular"),
                    null,
                    null
                )
            )
        }
        if (paymentMethod != null) {
            updateButtonBackground(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium"),
                    TextAttribute(formatRupiah(data.adminFee.toString()), 13, R.color.blue_treasury, "medium"),
                    null,
                    null,
                    null
                )
            )
            if (paymentMethod?.type == "va" || paymentMethod?.type =="convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium"),
                        TextAttribute(formatRupiah(data.bookingFee.toString()), 13, R.color.blue_treasury, "medium"),
                        null,
                        null,
                        null
                    )
                )
                summaryItems.add(PaymentSummary(0, null, null, null, null, null))
            }
        } else {
            updateButtonBackground(false)
        }

        // The card print fee is listed whether or not a method is chosen.
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Biaya Cetak KartaNU", 13, R.color.colorText2, "medium"),
                TextAttribute(formatRupiah(data.cardFee.toString()), 13, R.color.blue_treasury, "medium"),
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
                TextAttribute(formatRupiah(data.total.toString()), 13, R.color.blue_treasury, "bold"),
                null,
                null,
                null
            )
        )

        summaryAdapter?.setItems(summaryItems)

        // Replace the first header row with a "Transaksi" header
        if (showTransactionHeader) {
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
            // Header swap then the PIN dialog, as in the other handlers.
            showConfirmDialog(null)
        }
    }
}
