/*
 * Runs the wallet top-up screen. The user picks a deposit method through two nested dialogs and
 * enters an amount, which the presenter prices, then confirms with a six-digit PIN. Choosing a
 * method or editing the amount goes through handlePaymentMethod to TopupWalletPresenter.calculate,
 * and the answer arrives in showCalculation, which keeps it for the later top-up call. Submitting
 * passes the PIN to fetchWallet; showWalletResult then calls topUp with the stored calculation,
 * and showTopupResult opens the invoice and any redirect link. When the screen is reopened from a
 * payment redirect, onResume reads the intent URI and either schedules navigation to the invoice
 * or submits the transaction id; with no such URI it loads recent history.
 */
package com.lanraren.apps.ui.activity_topup_wallet

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Base64
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chaos.view.PinView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse
import com.lanraren.apps.data.model.payment.PaymentCategory
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse
import com.lanraren.apps.data.model.wallet.topup.TopupWalletCalculateResponse
import com.lanraren.apps.data.model.wallet.topup.TopupWalletResponse
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity
import com.lanraren.apps.ui.activity_buy_gold.l1.PaymentCategoryAdapter
import com.lanraren.apps.ui.activity_buy_gold.l1.PaymentMethodAdapter
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.customview.CustomTextView
import com.lanraren.apps.util.customview.tour.TourSequence
import com.lanraren.apps.util.customview.tour.TourStep
import com.lanraren.apps.util.customview.html_textview.HtmlTextView
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.adjustForNavigationBar
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import com.moengage.inapp.MoEInAppHelper

/**
 * Acts as both the activity and the presenters' view. The two injected presenters call back into
 * the override methods below, and the activity keeps the user's choices in fields between those
 * callbacks: the method, the cash tag or phone number, and the last calculation.
 */
class TopupWalletActivity : DialogActivity(), TopupWalletView {

    /**
     * Serves payment methods, calculation, PIN submission, top-up, history and debit account
     * lookups for this screen. Its view is attached in initViews, attached again before
     * submitWallet, and detached in onDestroy.
     */
    @Inject
    lateinit var mTopupWalletPresenter: TopupWalletPresenter

    /**
     * Used for analytics events and shared dialogs. attachView is called on it again before
     * several dialogs, so its view is this activity whenever those dialogs open.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Blocking progress dialog created in onCreate. showLoading and hideLoading are the only
     * places that show or dismiss it.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Set only after a method is confirmed: directly, after the cash tag or phone dialog, or after
     * a debit account check. onSubmitClicked refuses to go on while it is null.
     */
    private var selectedPaymentMethod: PaymentMethodResponse? = null
    /**
     * Last response passed to showCalculation, kept even when it carries an error message. Its
     * minimum is checked on submit, and its currencyValue is the amount that showWalletResult
     * sends.
     */
    private var calculateResponse: TopupWalletCalculateResponse? = null

    /**
     * The cash tag and phone number paths exclude each other. Each dialog sets one field and
     * clears the other, and the default method path clears both.
     */
    private var cashTag: String? = null
    private var phoneNumber: String? = null
    /**
     * Copies of the values given to the most recent handlePaymentMethod call. showWalletResult
     * sends these to topUp, not cashTag and phoneNumber.
     */
    private var pendingCashTag: String? = null
    private var pendingPhoneNumber: String? = null

    // Lowercased payment code of the chosen method; decides how the redirect link is opened
    private var paymentCode: String = ""

    // ══════════════════════════════════════════════════
    // LIFECYCLE
    // ══════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The layout must be set before the toolbar is looked up, and
        // injection must run before initViews touches either presenter.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_wallet)
        activityComponent.inject(this)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Isi Celengan"

        // Built once so that showLoading and hideLoading reuse the same dialog.
        // setCancelable(false) keeps the user from closing it with back while a request runs.
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setMessage("Loading...")
        loadingDialog!!.setCancelable(false)

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the top-up presenter attached in initViews, then clears the in-app context that
        // trackWalletPage sets.
        mTopupWalletPresenter.detachView()
        MoEInAppHelper.getInstance().resetInAppContext()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item. The up arrow maps to back, and any other menu item counts
        // as handled with no action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reads intent.data on every resume, not only on creation. A redirect URI that launched
        // the screen is therefore acted on each time the activity comes back to the foreground
        // while that intent stays current.
        handlePaymentReturn()
    }

    override fun showLoading() {
        // Skips showing while the activity is finishing, so no dialog is put on a window that is
        // closing.
        if (isFinishing) return
        loadingDialog?.show()
    }

    override fun hideLoading() {
        // Returns early when the dialog exists but is not showing. Otherwise dismiss is called,
        // and the safe call turns a null dialog into a no-op.
        if (loadingDialog != null && !loadingDialog!!.isShowing) return
        loadingDialog?.dismiss()
    }

    // ══════════════════════════════════════════════════
    // INIT VIEWS
    // ══════════════════════════════════════════════════

    private fun initViews() {
        // Both presenters are attached before any listener or callback can fire, because the steps
        // below call into them right away.
        mGeneralPresenter.attachView(this)
        mTopupWalletPresenter.attachView(this)

        // Fills the balance line from the cached profile. showHistory calls this again, so the
        // text is refreshed after history loads.
        updateWalletBalance()

        findViewById<CardView>(ViewIds.cvPaymentMethod).setOnClickListener { onDepositClicked(it) }
        findViewById<TextView>(ViewIds.tvForgotPin).setOnClickListener { onForgotPinClicked(it) }

        val edAmount = findViewById<EditText>(ViewIds.edRupiah)
        // Runs on each amount change and first hides the warning. Callback text longer than two
        // characters, such as "100", recalculates as a calculation-only request using the current
        // method and contact fields. Shorter text, such as "50", clears the summary and shows
        // history again.
        edAmount.addThousandSeparatorWatcher { currency ->
            findViewById<TextView>(ViewIds.tvWarning).hide()
            if (currency.length > 2) {
                handlePaymentMethod(selectedPaymentMethod!!, cashTag, phoneNumber, true)
            } else {
                resetPaymentViews()
            }
        }

        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { onSubmitClicked(it) }
        findViewById<CustomTextView>(ViewIds.tvTnc).setOnClickListener { onTncClicked(it) }
        findViewById<TextView>(ViewIds.tvSeeMoreHistory).setOnClickListener { onHistoryClicked(it) }

        // The tutorial runs only while the showcase preference is true. Its finish callback calls
        // trackWalletPage and clears the preference, so page tracking runs on either path.
        if (AppPreferences.getShowcaseTopup(this)) {
            showTutorial()
        } else {
            trackWalletPage()
        }
    }

    // ══════════════════════════════════════════════════
    // CLICK HANDLERS
    // ══════════════════════════════════════════════════

    private fun onDepositClicked(view: View) {
        // Step 1 of the deposit-method funnel sends one analytics event with no attributes and one
        // tracked event token. The presenter then loads the methods for the "topup" context, and
        // these arrive in showPaymentMethods.
        mGeneralPresenter.logMoEngageEvent(
            "Deposit Celengan - Choose Deposit Method Step 1",
            ArrayList(),
            this
        )
        mGeneralPresenter.trackAdjustEvent("y4xexc", ArrayList(), this)
        mTopupWalletPresenter.loadPaymentMethods("topup")
    }

    private fun onForgotPinClicked(view: View) {
        startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
    }

    private fun onSubmitClicked(view: View) {
        // The checks run in order, and the first one that fails shows an inline alert. They
        // require a chosen method, an amount that is present and not "0", at least three
        // characters, a received calculation, an amount at or above its minimum, and a non-empty
        // PIN of six digits.
        when {
            selectedPaymentMethod == null -> {
                showSnackbar("Harap pilih metode deposit terlebih dahulu.")
            }
            findViewById<EditText>(ViewIds.edRupiah).text.isNullOrEmpty() ||
            findViewById<EditText>(ViewIds.edRupiah).text.toString() == "0" -> {
                showSnackbar("Harap masukkan nilai deposit celengan terlebih dahulu.")
            }
            findViewById<EditText>(ViewIds.edRupiah).text.length < 3 -> {
                showSnackbar("Harap masukkan nominal lebih besar.")
            }
            calculateResponse == null -> {
                showSnackbar("Harap tunggu.")
            }
            // The field holds dot-separated thousands, so dots are removed before parsing. For
            // example, "5.000" becomes 5000.0, and with a minimum of 10000 the alert is shown.
            // This case is reached only after the null check above, so calculateResponse is set
            // here.
            findViewById<EditText>(ViewIds.edRupiah).text.toString()
                .replace(".", "").toDouble() < calculateResponse?.minimum!! -> {
                showSnackbar(
                    "Minimum nilai deposit celengan adalah ${
                        formatRupiah(String.format("%s", calculateResponse?.minimum))
                    }."
                )
            }
            findViewById<PinView>(ViewIds.pinView).text.isNullOrEmpty() -> {
                showSnackbar("Harap masukkan PIN terlebih dahulu.")
            }
            findViewById<PinView>(ViewIds.pinView).text.toString().length < 6 -> {
                showSnackbar("Harap masukkan PIN dengan benar.")
            }
            else -> {
                // Once every check passes, the PIN goes to fetchWallet and the field is cleared at
                // once. Another attempt therefore needs the PIN typed again.
                mTopupWalletPresenter.fetchWallet(
                    findViewById<PinView>(ViewIds.pinView).text.toString(),
                    "topup_wallet"
                )
                findViewById<PinView>(ViewIds.pinView).setText("")
            }
        }
    }

    private fun onTncClicked(view: View) {
        trackEvent("TopupWalletActivity", "Click", "Button Submit TNC")
        // Opens the terms page from the cached list, using the entry whose id equals the fixed id
        // in the lambda. The web view is allowed to navigate back.
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", AppPreferences.getTncList()?.first { it.id == 19 }?.url)
                .putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true)
        )
    }

    private fun onHistoryClicked(view: View) {
        trackEvent("TopupWalletActivity", "Click", "Button See More History Topup")
        // Opens the full history with the "topup" extra, because this screen lists at most five
        // entries.
        startActivity(
            Intent(this, HistoryActivity::class.java).putExtra("data", "topup")
        )
    }

    private fun onTooltipClicked(response: TopupWalletCalculateResponse, view: View) {
        // Shows the tooltip text from the latest calculation, centred on the tapped icon.
        showTooltip(this, view, response.tooltipMessage, "CENTER", true, null)
    }

    private fun onCopyVaClicked(response: TopupWalletCalculateResponse, view: View) {
        // Copies the virtual account number from the calculation to the clipboard as plain text
        // under a fixed label, then confirms with a toast.
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText("Copied Text", response.virtualAccountNumber)
        )
        showToast("Nomor virtual account tercopy di clipboard!")
    }

    // ══════════════════════════════════════════════════
    // DIALOG — CashTag / Phone / Tutorial
    // ══════════════════════════════════════════════════

    private fun showCashTagDialog(data: List<PaymentMethodResponse>, pos: Int?) {
        // Asks for a cash tag before the method is chosen. The submit button starts gray and
        // CashTagTextWatcher recolours it as the user types, but taps are always handled by the
        // listener below whatever the colour.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_cashtag)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnSubmit = dialog.findViewById<Button>(R.id.btnLanjutkan)
        val edCashTag = dialog.findViewById<EditText>(R.id.edCashTag)
        btnSubmit.setBackgroundResource(R.drawable.bg_button_gray_real)
        edCashTag.addTextChangedListener(CashTagTextWatcher(btnSubmit))

        btnSubmit.setOnClickListener {
            // Empty input, and input containing a dollar sign, are rejected with a toast. Only
            // valid input selects data[pos], shows its image, name and the amount field, and
            // stores the tag with a leading "$"; for example, "abc" becomes "$abc".
            if (edCashTag.text.toString().isEmpty()) {
                showToast("CashTag tidak boleh kosong")
            } else if (edCashTag.text.toString().contains("$")) {
                showToast("Kamu tidak perlu memasukkan tanda '$' kembali.")
            } else {
                selectedPaymentMethod = data[pos!!]
                findViewById<ImageView>(ViewIds.imgPaymentMethod).loadImage(selectedPaymentMethod?.photo)
                findViewById<ImageView>(ViewIds.imgPaymentMethod).show()
                findViewById<TextView>(ViewIds.tvPaymentMethodName).text = selectedPaymentMethod?.paymentName
                findViewById<LinearLayout>(ViewIds.llAmountInput).show()

                cashTag = "$${edCashTag.text}"
                phoneNumber = null
                // Sends a full request (isJustCalculation false). The phone number was just
                // cleared, so the cash tag is the only contact value passed on.
                handlePaymentMethod(data[pos], cashTag, phoneNumber, false)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Collects a phone number for methods that need one. The layout reuses the cash tag input id
     * for the phone field, and the title and hint come from the method's phoneNumber settings.
     */
    fun showOvoDialog(realData: List<PaymentMethodResponse>, pos: Int?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ovo)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnSubmit = dialog.findViewById<Button>(R.id.btnLanjutkan)
        val edPhone = dialog.findViewById<EditText>(R.id.edCashTag)
        val tvMsg = dialog.findViewById<TextView>(R.id.text_title)
        val tvHint = dialog.findViewById<TextView>(R.id.txJenius)
        tvHint?.hide()
        if (tvMsg != null) {
            tvMsg.text = realData[pos!!].phoneNumber?.message
        }
        edPhone.hint = realData[pos!!].phoneNumber?.placeholder
        // Sets a phone keyboard and a 15-character cap. Submit checks only for emptiness, so any
        // non-empty text up to that length is accepted.
        edPhone.inputType = InputType.TYPE_CLASS_PHONE
        edPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))

        btnSubmit.setOnClickListener {
            if (edPhone.text.toString().isEmpty()) {
                showToast("Nomor handphone tidak boleh kosong")
            } else {
                // Follows the same selection steps as the cash tag dialog, except that the phone
                // number is stored and the cash tag cleared.
                selectedPaymentMethod = realData[pos]
                findViewById<ImageView>(ViewIds.imgPaymentMethod).loadImage(selectedPaymentMethod?.photo)
                findViewById<ImageView>(ViewIds.imgPaymentMethod).show()
                findViewById<TextView>(ViewIds.tvPaymentMethodName).text = selectedPaymentMethod?.paymentName
                findViewById<LinearLayout>(ViewIds.llAmountInput).show()

                cashTag = null
                phoneNumber = edPhone.text.toString()
                handlePaymentMethod(realData[pos], cashTag, phoneNumber, false)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun showTutorial() {
        // Builds a two-step guided tour over the balance and deposit-method areas. Screen height
        // and width come from the default display's metrics, and the height is passed through
        // adjustForNavigationBar before use.
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)

        TourSequence(this).targets(
            TourStep.forView(
                findViewById(ViewIds.llWalletBalance),
                "Saldo Celengan kamu",
                "Total saldo Celengan yang kamu punya  saat ini."
            ).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false)
                .dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                .targetCircleColor(R.color.blue_crypto)
                .textColor(R.color.gold_light)
                .screenHeight(adjustForNavigationBar(metrics.heightPixels, this@TopupWalletActivity))
                .screenWidth(metrics.widthPixels),
            TourStep.forView(
                findViewById(ViewIds.llDepositMethod),
                "Deposit dengan berbagai opsi!",
                "Kamu bisa pilih metode pembayaran untuk isi Saldo Celengan kamu."
            ).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false)
                .dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                .targetCircleColor(R.color.blue_crypto)
                .textColor(R.color.gold_light)
                .screenHeight(adjustForNavigationBar(metrics.heightPixels, this@TopupWalletActivity))
                .screenWidth(metrics.widthPixels)
        ).listener(object : TourSequence.TutorialListener {
            override fun onSequenceCanceled(step: TourStep) {}
            // Runs when the tour completes. It performs the page tracking that initViews skipped,
            // calls fetchById with the fixed argument, and clears the showcase flag so the tour is
            // not shown on the next open.
            override fun onSequenceFinish() {
                trackWalletPage()
                mTopupWalletPresenter.fetchById(9)
                AppPreferences.setShowcaseTopup(false, this@TopupWalletActivity)
            }
            override fun onSequenceStep(step: TourStep, clicked: Boolean) {}
        }).start()
    }

    // ══════════════════════════════════════════════════
    // NAVIGATION — deposit result
    // ══════════════════════════════════════════════════

    private fun scheduleResultNavigation() {
        // Makes two delayed posts on the main looper: the loading dialog appears after 300 ms, and
        // the invoice detail opens after 5000 ms.
        Handler(Looper.getMainLooper()).postDelayed(
            { showLoadingDelayed(this) }, 300
        )
        Handler(Looper.getMainLooper()).postDelayed(
            { openInvoiceDetail(this) }, 5000
        )
    }

    private fun showLoadingDelayed(activity: TopupWalletActivity) {
        activity.showLoading()
    }

    private fun openInvoiceDetail(activity: TopupWalletActivity) {
        // Hides the loading dialog, opens the invoice detail for the transaction id stored in
        // preferences, then finishes this screen so that back goes past it.
        activity.hideLoading()
        activity.startActivity(
            Intent(activity, InvoiceDetailActivity::class.java)
                .putExtra("value", "wallet")
                .putExtra("transId", AppPreferences.getSaveCancelInvoiceCode(activity))
        )
        activity.finish()
    }

    // ══════════════════════════════════════════════════
    // PAYMENT FLOW HANDLERS
    // ══════════════════════════════════════════════════

    private fun isGojekInstalled(): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is not installed. In that
        // case an information dialog asking for the install is shown and false is returned, so any
        // caller that gets false also opens that dialog.
        return try {
            packageManager.getPackageInfo("com.gojek.app", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            mGeneralPresenter.showInformationDialog(
                this,
                "Install aplikasi GOJEK untuk pembayaran menggunakan GOPAY",
                null,
                null,
                1,
                { d -> d?.dismiss() },
                { d -> d?.dismiss() },
                { _ -> },
                false,
                null,
                null,
                null
            )
            false
        }
    }

    private fun handlePaymentMethod(
        response: PaymentMethodResponse,
        cashTag: String?,
        phoneNumber: String?,
        isJustCalculation: Boolean
    ) {
        // Stores the contact values as pending first, so they are recorded even when no
        // calculation is requested. Nothing else happens when the method's status is false.
        pendingCashTag = cashTag
        pendingPhoneNumber = phoneNumber

        if (response.status) {
            when {
                // This code also needs the app that isGojekInstalled checks for. If the app is
                // missing, that check's dialog is shown and no calculation is sent.
                response.paymentCode == "gopay" -> {
                    if (isGojekInstalled()) {
                        mTopupWalletPresenter.calculate(
                            findViewById<EditText>(ViewIds.edRupiah)
                                .text.toString().replace(".", "").toDouble(),
                            response.paymentCode,
                            isJustCalculation
                        )
                    }
                }
                // Virtual account methods are calculated without an amount and always as a full
                // request (false), whatever isJustCalculation says.
                response.type == "va" -> {
                    mTopupWalletPresenter.calculate(
                        null,
                        response.paymentCode,
                        false
                    )
                }
                else -> {
                    // Other methods need a non-empty amount. Dots are stripped before parsing, so
                    // "25.000" is sent as 25000.0.
                    if (!findViewById<EditText>(ViewIds.edRupiah).text.isNullOrEmpty()) {
                        mTopupWalletPresenter.calculate(
                            findViewById<EditText>(ViewIds.edRupiah)
                                .text.toString().replace(".", "").toDouble(),
                            response.paymentCode,
                            isJustCalculation
                        )
                    }
                }
            }
        }
    }

    private fun handlePaymentReturn() {
        // Decides from the intent's data URI what a launch or return means. The first case matches
        // URIs containing a fixed marker and checks result_code. The next compares a non-empty
        // result with "success", the next submits a bare trans_id, and with none of these the
        // history panel is shown and loaded.
        val uri = intent.data
        // A missing parameter and a null URI both become empty strings, so only the case
        // conditions below decide the outcome.
        val result = uri?.getQueryParameter("result") ?: ""
        val transId = uri?.getQueryParameter("trans_id") ?: ""

        if (uri != null && uri.toString().contains("shopeepay")) {
            val resultCode = uri.getQueryParameter("result_code") ?: ""
            val shopeeTrxId = uri.getQueryParameter("trans_id") ?: ""
            // A result_code of "100" schedules the invoice navigation; any other value submits the
            // trans_id from this URI instead.
            if (resultCode == "100") {
                scheduleResultNavigation()
            } else {
                submitTopupRequest(shopeeTrxId)
            }
        } else if (result.isNotEmpty()) {
            if (result == "success") {
                scheduleResultNavigation()
            } else {
                // A result other than "success" submits the transaction id saved earlier in
                // preferences, not one taken from the URI.
                submitTopupRequest(
                    AppPreferences.getSaveCancelInvoiceCode(this)
                )
            }
        } else if (transId.isNotEmpty()) {
            submitTopupRequest(transId)
        } else {
            findViewById<RelativeLayout>(ViewIds.rlTopupHistory).show()
            mTopupWalletPresenter.loadHistory()
        }
    }

    private fun submitTopupRequest(transId: String?) {
        // Encodes today's date in the yyyy-MM-dd pattern, and the transaction id as UTF-8, both to
        // Base64 with DEFAULT flags, which append a line break. Both values are then sent to
        // submitWallet. Any exception is printed and swallowed, so a failure here leaves the
        // screen as it was.
        try {
            val timeEnc = Base64.encodeToString(
                SimpleDateFormat("yyyy-MM-dd").format(Date()).toByteArray(Charset.forName("UTF-8")),
                Base64.DEFAULT
            )
            val transIdEnc = Base64.encodeToString(
                transId?.toByteArray(Charset.forName("UTF-8")),
                Base64.DEFAULT
            )
            // An empty transaction id encodes to an empty string and is not submitted. The view is
            // attached again first so that the presenter reports to this activity.
            if (transIdEnc != null && transIdEnc.isNotEmpty() && transIdEnc != "") {
                mTopupWalletPresenter.attachView(this)
                mTopupWalletPresenter.submitWallet(timeEnc, transIdEnc)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ══════════════════════════════════════════════════
    // UI HELPERS
    // ══════════════════════════════════════════════════

    private fun resetPaymentViews() {
        // Returns the screen to its state before any calculation: summary, virtual account and
        // warning hidden; history and PIN input shown. It is called when a method is picked, when
        // the amount drops to two characters or fewer, and when a calculation returns an error.
        findViewById<LinearLayout>(ViewIds.llTopupSummary).hide()
        findViewById<LinearLayout>(ViewIds.llVirtualAccount).hide()
        findViewById<RelativeLayout>(ViewIds.rlTopupHistory).show()
        findViewById<LinearLayout>(ViewIds.llPinInput).show()
        findViewById<TextView>(ViewIds.tvWarning).hide()
    }

    private fun updateWalletBalance() {
        // Does nothing when no profile is cached, leaving the previous text in place.
        AppPreferences.getProfile()?.let { profile ->
            findViewById<TextView>(ViewIds.tvWalletBalance).text =
                "Celengan : " + formatRupiah(profile.walletBalance.toString())
        }
    }

    private fun trackWalletPage() {
        // Sets the in-app context to the wallet top-up page and asks for in-app messages to be
        // shown. onDestroy resets this context.
        MoEInAppHelper.getInstance().setInAppContext(setOf("WalletTopUpPage"))
        MoEInAppHelper.getInstance().showInApp(this)
    }

    private fun showSnackbar(message: String) {
        // Shows messages inline inside the outer layout instead of in a dialog.
        showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterTopupWallet), message)
    }

    // ══════════════════════════════════════════════════
    // TextWatcher helper
    // ══════════════════════════════════════════════════

    class CashTagTextWatcher(private val button: Button) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty() && !s.toString().contains("$")) {
                button.setBackgroundResource(R.drawable.bg_button_gold2)
            } else {
                button.setBackgroundResource(R.drawable.bg_button_gray_real)
            }
        }
    }

    // ══════════════════════════════════════════════════
    // VIEW CALLBACKS — called by the presenters
    // ══════════════════════════════════════════════════

    override fun onWalletSubmitted(message: String?) {
        // Clears the stored cancel invoice code, then schedules the delayed invoice navigation.
        AppPreferences.setSaveCancelInvoiceCode("", this)
        scheduleResultNavigation()
    }

    override fun showError() {
        // Records the PIN step with pin_input "0" in both analytics calls (showWalletResult
        // records "1"), using the selected method's type and name. No message is shown here.
        mGeneralPresenter.logMoEngageEvent(
            "Deposit Celengan - Input PIN",
            arrayListOf<Pair<String, Any?>>(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName,
                "pin_input" to "0"
            ),
            this
        )
        mGeneralPresenter.trackAdjustEvent(
            "zh2ewl",
            arrayListOf(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName,
                "pin_input" to "0"
            ),
            this
        )
    }

    override fun showHistory(data: List<TopupHistoryResponse>?, msg: String) {
        // Null or empty data hides the list and shows the presenter's message with an image chosen
        // by isSectionSevenActive.
        if (data.isNullOrEmpty()) {
            findViewById<CustomRecyclerView>(ViewIds.rvTopupHistory).hide()
            if (AppPreferences.isSectionSevenActive()) {
                findViewById<ImageView>(ViewIds.imgEmptyHistory)?.let {
                    it.loadImage(R.drawable.ic_crypbro_toa)
                }
            } else {
                findViewById<ImageView>(ViewIds.imgEmptyHistory)?.let {
                    it.loadImage(R.drawable.ic_goldie_toa)
                }
            }
            findViewById<LinearLayout>(ViewIds.llEmptyHistory).show()
            findViewById<TextView>(ViewIds.tvEmptyHistory).text = msg
        } else {
            // At most five entries are shown: a list of eight is cut to its first five by take(5).
            val dataRv = if (data.size > 5) data.take(5) else data
            val cardAdapter = TopupHistoryAdapter(dataRv, this)
            cardAdapter.setListener(object : TopupHistoryAdapter.ItemClickListener {
                override fun onItemClick(data: TopupHistoryResponse) {
                    // Tapping an entry opens its detail screen by transId.
                    startActivity(
                        Intent(this@TopupWalletActivity, TopupHistoryDetailActivity::class.java)
                            .putExtra("transId", data.transId)
                    )
                }
            })
            findViewById<CustomRecyclerView>(ViewIds.rvTopupHistory).apply {
                setLayoutManager(
                    LinearLayoutManager(this@TopupWalletActivity, LinearLayoutManager.VERTICAL, false)
                )
                adapter = cardAdapter
            }.show()
            findViewById<LinearLayout>(ViewIds.llEmptyHistory).hide()
        }
        // The balance is refreshed in both cases.
        updateWalletBalance()
    }

    override fun showPaymentMethods(paymentMethodResponses: List<PaymentMethodResponse>) {
        val array = ArrayList<PaymentCategory>()
        val nameTypeList = ArrayList<String?>()

        // Builds one category per distinct nameType among methods that are both enabled and
        // allowed for top-up, in first-seen order. For example, methods typed A, A, B give two
        // categories.
        for (d in paymentMethodResponses) {
            if (d.status && d.topup && !nameTypeList.contains(d.nameType)) {
                nameTypeList.add(d.nameType)
                array.add(
                    PaymentCategory().apply {
                        image = d.categoryImage
                        name = d.nameType
                        status = d.categoryStatus
                        categoryMessage = d.categoryMessage
                    }
                )
            }
        }

        // The first dialog lists categories. Tapping an enabled category replaces it with a second
        // dialog listing that category's methods.
        val categoryDialog = Dialog(this)
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        categoryDialog.setContentView(R.layout.dialog_payment_method)
        categoryDialog.setCancelable(true)
        categoryDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = categoryDialog.findViewById<TextView>(R.id.tvTitle)
        val img = categoryDialog.findViewById<ImageView>(R.id.img)
        val rvCategory = categoryDialog.findViewById<CustomRecyclerView>(R.id.rvPaymentMethod)
        tvTitle?.text = "Pilih Metode Deposit"
        img?.hide()

        val dataAdapter = PaymentCategoryAdapter(array, this)
        dataAdapter.setListener(object : PaymentCategoryAdapter.CategoryItemListener {
            override fun onItemClick(position: Int) {
                // The step-2 events fire for every tapped category, including disabled ones, which
                // then leave the dialog open with no other effect.
                mGeneralPresenter.logMoEngageEvent(
                    "Deposit Celengan - Choose Deposit Method Step 2",
                    arrayListOf<Pair<String, Any?>>("deposit_method" to array[position].name),
                    this@TopupWalletActivity
                )
                mGeneralPresenter.trackAdjustEvent(
                    "2380ma",
                    arrayListOf("deposit_method" to array[position].name),
                    this@TopupWalletActivity
                )
                if (array[position].status) {
                    categoryDialog.dismiss()
                    val methodDialog = Dialog(this@TopupWalletActivity)
                    methodDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    methodDialog.setContentView(R.layout.dialog_payment_method)
                    methodDialog.setCancelable(true)
                    methodDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    val methodTitle = methodDialog.findViewById<TextView>(R.id.tvTitle)
                    val methodIcon = methodDialog.findViewById<ImageView>(R.id.img)
                    methodTitle?.text = array[position].name
                    methodIcon?.let { it.loadImage(array[position].image) }

                    val list = ArrayList<PaymentMethodResponse>()
                    trackEvent(
                        "TopupWalletActivity", "Click",
                        "Payment Category ${array[position].name} Topup"
                    )
                    // This list filters on topup and nameType but not on status, so disabled
                    // methods appear too. Tapping one of those only logs the step-3 events.
                    for (d in paymentMethodResponses) {
                        if (d.topup && d.nameType == array[position].name) {
                            list.add(d)
                        }
                    }

                    val rv = methodDialog.findViewById<CustomRecyclerView>(R.id.rvPaymentMethod)
                    val methodAdapter = PaymentMethodAdapter(list, this@TopupWalletActivity)
                    methodAdapter.setListener(object : PaymentMethodAdapter.MethodItemListener {
                        override fun onItemClick(pos: Int) {
                            mGeneralPresenter.logMoEngageEvent(
                                "Deposit Celengan - Choose Deposit Method Step 3",
                                arrayListOf<Pair<String, Any?>>(
                                    "deposit_method" to list[pos].nameType,
                                    "bank_name" to list[pos].paymentName
                                ),
                                this@TopupWalletActivity
                            )
                            mGeneralPresenter.trackAdjustEvent(
                                "p6tbo2",
                                arrayListOf(
                                    "deposit_method" to list[pos].nameType,
                                    "bank_name" to list[pos].paymentName
                                ),
                                this@TopupWalletActivity
                            )
                            if (list[pos].status) {
                                // The lowercased code is stored before branching. showTopupResult
                                // compares it to decide how a redirect link is opened.
                                paymentCode = list[pos].paymentCode.lowercase(Locale.ROOT)
                                resetPaymentViews()

                                // Branch order matters. The two code checks come before the
                                // phoneNumber.status test, so a method matching either code never
                                // reaches the generic phone dialog, while the debit account code
                                // is tested after it.
                                when {
                                    list[pos].paymentCode.equals("jenius", ignoreCase = true) -> {
                                        showCashTagDialog(list, pos)
                                    }
                                    list[pos].paymentCode.equals("ovoe", ignoreCase = true) -> {
                                        // For this code an information dialog is shown first; its
                                        // positive action dismisses it and opens the phone dialog.
                                        mGeneralPresenter.showInformationDialog(
                                            this@TopupWalletActivity,
                                            "Pastikan kamu segera membuka aplikasi OVO " +
                                                "untuk melakukan pembayaran transaksi.",
                                            null,
                                            null,
                                            1,
                                            { d -> d?.dismiss(); showOvoDialog(list, pos) },
                                            { d -> d?.dismiss() },
                                            { _ -> },
                                            false,
                                            null,
                                            null,
                                            null
                                        )
                                    }
                                    list[pos].phoneNumber?.status == true -> {
                                        showOvoDialog(list, pos)
                                    }
                                    list[pos].paymentCode.equals("bnisma", ignoreCase = true) -> {
                                        // Selection waits until the debit account lookup answers
                                        // in showDebitAccount.
                                        mTopupWalletPresenter.loadDebitAccount(list[pos])
                                    }
                                    else -> {
                                        selectedPaymentMethod = list[pos]
                                        findViewById<ImageView>(ViewIds.imgPaymentMethod).loadImage(
                                            selectedPaymentMethod?.photo
                                            )
                                        findViewById<ImageView>(ViewIds.imgPaymentMethod).show()
                                        findViewById<TextView>(ViewIds.tvPaymentMethodName).text =
                                            selectedPaymentMethod?.paymentName
                                        // Virtual account methods hide the amount field, because
                                        // their calculation takes no amount.
                                        if (list[pos].type == "va") {
                                            findViewById<LinearLayout>(ViewIds.llAmountInput).hide()
                                        } else {
                                            findViewById<LinearLayout>(ViewIds.llAmountInput).show()
                                        }
                                        cashTag = null
                                        phoneNumber = null
                                        // Calculates at once for virtual account methods, or when
                                        // the amount already has three or more characters.
                                        // Otherwise the amount watcher triggers the calculation
                                        // once enough is typed.
                                        if (selectedPaymentMethod?.type == "va" ||
                                            findViewById<EditText>(ViewIds.edRupiah).text.length > 2
                                        ) {
                                            handlePaymentMethod(
                                                selectedPaymentMethod!!, cashTag, phoneNumber, false
                                            )
                                        }
                                    }
                                }
                                // Dismissed for every enabled method, including those that open a
                                // further dialog.
                                methodDialog.dismiss()
                            }
                        }
                    })

                    rv.apply {
                        setUpAsLinear()
                        adapter = methodAdapter
                    }
                    methodDialog.show()
                }
            }
        })

        rvCategory?.apply {
            setUpAsLinear()
            adapter = dataAdapter
        }
        categoryDialog.show()
    }

    override fun showDebitAccount(
        response: DebitAccountResponse?,
        paymentMethodResponse: PaymentMethodResponse?
    ) {
        // Only an account status code of 1 selects the method and requests a calculation. A null
        // response, a null status or any other code shows the same registration dialog, whose
        // positive action opens the registration screen.
        if (response?.accountStatus == null) {
            mGeneralPresenter.attachView(this)
            mGeneralPresenter.showInformationDialog(
                this,
                "Kamu belum registrasi metode pembayaran BNI SmartPay.",
                "Register",
                "Kembali",
                2,
                { d -> d?.dismiss(); startActivity(Intent(this, BNISmartpayActivity::class.java)) },
                { d -> d?.dismiss() },
                { _ -> },
                false,
                null,
                null,
                null
            )
        } else if (response.accountStatus?.code == 1) {
            selectedPaymentMethod = paymentMethodResponse
            findViewById<ImageView>(ViewIds.imgPaymentMethod).loadImage(
                selectedPaymentMethod?.photo
                )
            findViewById<ImageView>(ViewIds.imgPaymentMethod).show()
            findViewById<TextView>(ViewIds.tvPaymentMethodName).text = selectedPaymentMethod?.paymentName
            findViewById<LinearLayout>(ViewIds.llAmountInput).show()
            cashTag = null
            phoneNumber = null
            handlePaymentMethod(paymentMethodResponse!!, cashTag, phoneNumber, false)
        } else {
            mGeneralPresenter.attachView(this)
            mGeneralPresenter.showInformationDialog(
                this,
                "Kamu belum registrasi metode pembayaran BNI SmartPay.",
                "Register",
                "Kembali",
                2,
                { d -> d?.dismiss(); startActivity(Intent(this, BNISmartpayActivity::class.java)) },
                { d -> d?.dismiss() },
                { _ -> },
                false,
                null,
                null,
                null
            )
        }
    }

    override fun showCalculation(response: TopupWalletCalculateResponse?, isVa: Boolean) {
        // Stores the response first, even when it holds an error. The first matching case then
        // wins: an error message, then a virtual account response, then a regular priced amount.
        calculateResponse = response

        when {
            !response?.errorMessage.isNullOrEmpty() -> {
                resetPaymentViews()
                val tv = findViewById<TextView>(ViewIds.tvWarning)
                tv.setHtmlText(response?.errorMessage)
                tv.show()
            }
            response?.isVA == true -> {
                findViewById<TextView>(ViewIds.tvWarning).hide()
                // For a virtual account, the request-payment events fire here. The account panel
                // then replaces the PIN input and history, and the tooltip and copy buttons
                // capture this response.
                mGeneralPresenter.logMoEngageEvent(
                    "Deposit Celengan - Request Payment",
                    arrayListOf<Pair<String, Any?>>(
                        "deposit_method" to selectedPaymentMethod?.nameType,
                        "bank_name" to selectedPaymentMethod?.paymentName
                    ),
                    this
                )
                mGeneralPresenter.trackAdjustEvent(
                    "pyld88",
                    arrayListOf(
                        "deposit_method" to selectedPaymentMethod?.nameType,
                        "bank_name" to selectedPaymentMethod?.paymentName
                    ),
                    this
                )
                findViewById<LinearLayout>(ViewIds.llVirtualAccount).show()
                findViewById<LinearLayout>(ViewIds.llPinInput).hide()
                findViewById<RelativeLayout>(ViewIds.rlTopupHistory).hide()

                findViewById<TextView>(ViewIds.tvAdminFeeVA).setHtmlText(response.admFeeMessage)
                findViewById<ImageView>(ViewIds.imgTooltip).setOnClickListener {
                    onTooltipClicked(response, it)
                }
                findViewById<TextView>(ViewIds.tvVirtualAccountNumber).text = response.virtualAccountNumber

                response.paymentStep?.let {
                    findViewById<HtmlTextView>(ViewIds.tvSteps).setHtmlText(it)
                }
                findViewById<Button>(ViewIds.btnCopy).setOnClickListener {
                    onCopyVaClicked(response, it)
                }
            }
            else -> {
                findViewById<TextView>(ViewIds.tvWarning).hide()
                // The amount may have changed while the request was in flight, so its length is
                // checked again. Two characters or fewer resets the views instead.
                if (findViewById<EditText>(ViewIds.edRupiah).text.length > 2) {
                    findViewById<LinearLayout>(ViewIds.llVirtualAccount).hide()
                    findViewById<LinearLayout>(ViewIds.llPinInput).show()
                    findViewById<LinearLayout>(ViewIds.llTopupSummary).show()
                    findViewById<RelativeLayout>(ViewIds.rlTopupHistory).hide()
                    // currencyValue, admFee and total are turned into text with %s, then formatted
                    // by formatRupiah.
                    findViewById<TextView>(ViewIds.tvTopupAmount).text =
                        formatRupiah(String.format("%s", response?.currencyValue))
                    findViewById<TextView>(ViewIds.tvAdminFee).text =
                        formatRupiah(String.format("%s", response?.admFee))
                    findViewById<TextView>(ViewIds.tvTotal).text =
                        formatRupiah(String.format("%s", response?.total))

                    // The PIN is cleared so it must be typed after the new totals are seen. The
                    // watcher marks the submit button active, and hides the keyboard, only at
                    // exactly six characters.
                    findViewById<PinView>(ViewIds.pinView).setText("")
                    findViewById<PinView>(ViewIds.pinView).addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?, start: Int, count: Int, after: Int
                        ) {}
                        override fun onTextChanged(
                            s: CharSequence?, start: Int, before: Int, count: Int
                        ) {}
                        override fun afterTextChanged(s: Editable?) {
                            if (s != null && s.length == 6) {
                                findViewById<Button>(ViewIds.btnSubmit).background =
                                    resources.getDrawable(R.drawable.bg_button_blue_crypto)
                                AppUtils.hideKeyboard(this@TopupWalletActivity)
                            } else {
                                findViewById<Button>(ViewIds.btnSubmit).background =
                                    resources.getDrawable(R.drawable.bg_button_disable)
                            }
                        }
                    })
                } else {
                    resetPaymentViews()
                }
            }
        }
    }

    override fun showTopupResult(response: TopupWalletResponse?) {
        // Logs the request-payment events, saves the returned transaction id as the cancel invoice
        // code and opens that invoice, then handles the redirect link if there is one.
        mGeneralPresenter.logMoEngageEvent(
            "Deposit Celengan - Request Payment",
            arrayListOf<Pair<String, Any?>>(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName
            ),
            this
        )
        mGeneralPresenter.trackAdjustEvent(
            "pyld88",
            arrayListOf(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName
            ),
            this
        )

        AppPreferences.setSaveCancelInvoiceCode(response?.transId, this)
        startActivity(
            Intent(this, InvoiceDetailActivity::class.java)
                .putExtra("value", "wallet")
                .putExtra("transId", response?.transId)
        )

        // For links containing "http", a stored payment code equal to the value compared here
        // opens the link externally and finishes this screen. Every other code opens it in the
        // in-app web view without back navigation, and finishAffinity closes this activity and
        // those below it in the task that share its affinity.
        if (response!!.redirectLink?.contains("http") == true) {
            if (paymentCode == "shopeepay") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.redirectLink)))
                finish()
            } else {
                startActivity(
                    Intent(this, WebviewActivity::class.java)
                        .putExtra("url", response.redirectLink)
                        .putExtra("title", "Isi Celengan")
                        .putExtra("canClickBack", false)
                        .putExtra("paymentCode", paymentCode)
                )
                finishAffinity()
            }
        } else if (isGojekInstalled()) {
            if (!response.redirectLink.isNullOrEmpty()) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(response.redirectLink))
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }
        }
    }

    override fun showWalletResult(status: String?) {
        // Logs the PIN step with pin_input "1", then requests the top-up with the last calculated
        // amount, the method code and the pending contact values, passing through the status from
        // the presenter. calculateResponse must be set here; onSubmitClicked checks this before
        // calling fetchWallet.
        mGeneralPresenter.logMoEngageEvent(
            "Deposit Celengan - Input PIN",
            arrayListOf<Pair<String, Any?>>(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName,
                "pin_input" to "1"
            ),
            this
        )
        mGeneralPresenter.trackAdjustEvent(
            "zh2ewl",
            arrayListOf(
                "deposit_method" to selectedPaymentMethod?.nameType,
                "bank_name" to selectedPaymentMethod?.paymentName,
                "pin_input" to "1"
            ),
            this
        )
        mTopupWalletPresenter.topUp(
            calculateResponse?.currencyValue!!,
            selectedPaymentMethod?.paymentCode,
            pendingPhoneNumber,
            pendingCashTag,
            status
        )
    }

    override fun showMessage(msg: String?, code: Int?, happyCode: String?) {
        // Hides loading and hands the message to loadIcons with a "(code) happyCode" label; for
        // example, code 500 and "x" give "(500) x". It then shows the expired-token dialog for
        // 401, or a plain information dialog for anything else.
        hideLoading()
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(msg, "($code) $happyCode")

        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, msg) {
                trackEvent("TopupWalletActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                msg,
                null,
                null,
                1,
                { d -> d?.dismiss() },
                { _ -> },
                { _ -> },
                false,
                null,
                null,
                null
            )
        }
    }

    override fun setLoading(status: Boolean) {
        // Toggles the inline progress bar, which is separate from the blocking dialog that
        // showLoading uses.
        if (status) {
            findViewById<ProgressBar>(ViewIds.progressBar).show()
        } else {
            findViewById<ProgressBar>(ViewIds.progressBar).hide()
        }
    }
}
