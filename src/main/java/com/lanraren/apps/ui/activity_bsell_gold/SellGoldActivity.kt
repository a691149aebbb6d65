/*
 * Runs the gold-selling screen. The user types rupiah or grams, or taps a quick amount, and the
 * other field is filled either locally from sellingRate or from a preview calculation that arrives
 * in showCalculation. Submit checks the input locally, disables itself and requests a calculation;
 * showCalculation then shows a minimum alert, requests a recalculation capped at the balance, or
 * opens a PIN dialog. A six-digit PIN goes to submitSell; proceedWithSell loads banks,
 * showBankAccountDialog and showBankDetail pick the destination, and submitTransaction ends in
 * showSellResult. calculateResponse, transaction and isSubmitEnabled carry state between these
 * callbacks, so the dialogs can open only after a calculation has arrived.
 */
package com.lanraren.apps.ui.activity_bsell_gold

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bugsnag.android.Bugsnag
import com.chaos.view.PinView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.PostTrancastion
import com.lanraren.apps.data.model.PusherModel
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateSellResponse
import com.lanraren.apps.data.model.gold.GoldRateResponse
import com.lanraren.apps.data.model.gold_history.sell.DataItem
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse
import com.lanraren.apps.data.model.gold_sell.UserGoldBalanceResponse
import com.lanraren.apps.data.model.profile.BankAccount
import com.lanraren.apps.data.model.wallet.BuyPrice
import com.lanraren.apps.data.model.wallet.SellPrice
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_buy_gold.n1.TransactionHistoryAdapter
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.NetworkUtils
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import com.lanraren.apps.util.startCountdownDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Implements the SellGoldView callbacks that the presenters answer through, and a location
 * listener whose onLocationChanged keeps latitude and longitude current. The fields below are the
 * shared state those callbacks read and write between user steps.
 */
@SuppressLint("SetTextI18n")
class SellGoldActivity : DialogActivity(), SellGoldView, LocationListener {

    /**
     * Filled by activityComponent.inject in onCreate. initView attaches this view to it, so
     * injection has to come first or the lateinit access throws.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Drives this screen's network work: loadInitialData, calculateSell, submitSell, loadBanks,
     * loadBankDetail and submitTransaction, each answering through a SellGoldView callback of this
     * activity.
     */
    @Inject
    lateinit var mBuyGoldPresenter: SellGoldPresenter

    /**
     * Written by fetchLastLocation from the last known position and by onLocationChanged. The two
     * PIN watchers read these values when they complete a transaction.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * Set to true by the quick-amount buttons just before they change the fields, so the next
     * focused watcher run keeps the highlight instead of clearing all six buttons. Each watcher
     * run resets it to false.
     */
    private var isUserEdited = false
    /**
     * Chooses what submit sends. A valid rupiah edit sets it to true, so Calculate carries the
     * rupiah amount. A positive gram edit sets it to false, so Calculate carries grams.
     */
    private var isAmountInput = false
    /**
     * Latest parsed input. The nominal watcher stores rupiah digits without grouping dots; the
     * gram watcher stores the gram text with commas turned into dots. Both fall back to "0" when
     * the field is empty or holds only a dot.
     */
    private var inputAmount: String? = null

    /**
     * Summary text built just before a confirmation dialog opens, then passed to that dialog as
     * its message argument.
     */
    private var transactionMessage: String? = null
    /**
     * Last gram text the gram watcher converted. The rupiah field is recomputed only when the gram
     * text differs from this value.
     */
    private var previousInput = ""

    /**
     * Transaction under construction. It is created in showCalculation or in the sell-all dialog
     * and stored by the confirmation dialogs. The PIN watcher adds the pin and coordinates, and
     * showBankDetail finishes it with a bank account.
     */
    private var transaction: PostTrancastion? = null

    /**
     * Created again each time fetchLastLocation runs with both permissions granted.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Last rate response handed to showGoldRate.
     */
    private var goldRateResponse: GoldRateResponse? = null
    /**
     * Last balance response. Submit reads its trxValidation flag and goldBalance. showCalculation
     * uses goldBalance as the gram value for a sell-all answer whose server unit value is zero.
     */
    private var goldBalanceResponse: UserGoldBalanceResponse? = null
    /**
     * Latest server calculation. The confirmation, sell-all and bank dialogs dereference it with
     * !!, so they can run only after showCalculation has stored one.
     */
    private var calculateResponse: CalculateSellResponse? = null

    /**
     * Blocking, non-cancelable loading dialog created in initView. showLoading and hideLoading
     * touch it only while the activity is neither finishing nor destroyed.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Mirror of the submit button state, kept by setSubmitEnabled. Submit with this flag false
     * only shows a wait alert. showErrorDialog sets it back to true without changing the button
     * background.
     */
    private var isSubmitEnabled = false
    /**
     * Set to "sell" in initView. It is used as the calculation type, in analytics labels and in
     * the "sell/withdraw" submit path.
     */
    private var transactionType: String? = null
    /**
     * Rupiah value as text: either the typed digits from the nominal watcher or the value from a
     * preview calculation. showSellConfirmation uses it when the calculation carries no rupiah
     * value.
     */
    private var currencyValue: String? = null
    /**
     * Grams sent as unit_value. showCalculation refreshes it from each response, and
     * showSellConfirmation replaces a value of zero or less with the gram field text.
     */
    private var unitValueText = "0.0"

    /**
     * Rupiah per gram used for the local conversions. It is set by showGoldRate and by rate
     * events. While it is null the rupiah watcher leaves grams empty, and the gram watcher
     * requires it to be non-null.
     */
    private var sellingRate: Double? = null
    /**
     * Kept so that onDestroy can disconnect the rate subscription opened by trackGoldRatePusher.
     */
    private var goldRatePusher: Pusher? = null

    /**
     * Rupiah bounds enforced by submit and by the rupiah watcher's enable check: a minimum of 5000
     * and a maximum of 1.0E8, which is Rp 100.000.000.
     */
    private var minSellAmount: Double = 5000.0
    private var maxSellAmount: Double = 1.0E8

    /**
     * Amounts behind btnTx1 to btnTx6, in that order. requestCalculation writes them into the
     * rupiah field.
     */
    private var quickAmount5000 = 5000.0
    private var quickAmount10000 = 10000.0
    private var quickAmount20000 = 20000.0
    private var quickAmount50000 = 50000.0
    private var quickAmount100000 = 100000.0
    private var quickAmount500000 = 500000.0

    /**
     * Wires swipe-to-refresh, submit, the terms link and the six quick-amount buttons. onCreate
     * calls it after initView, so the presenters and watchers are ready by then.
     */
    private fun setupClickListeners() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.apply {
            setOnRefreshListener {
                // The spinner is stopped at once. Fresh data arrives later through the view
                // callbacks that loadInitialData starts.
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false // Membatalkan animasi refresh
                mBuyGoldPresenter.loadInitialData() // Memulai muat ulang data
            }
        }
        // Submit runs its checks in order and stops at the first failing one with an inline alert:
        // empty or "0" amount, server goldSell flag false, empty grams, above the maximum, below
        // the minimum, and no gold and no voucher balance. For example, "4.000" becomes 4000 after
        // the dots are removed and hits the minimum alert.
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Sell Gold", ArrayList(), this@SellGoldActivity)
            mGeneralPresenter.trackAdjustEvent("kptsi4", ArrayList(), this@SellGoldActivity)
            if (findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().isEmpty() || findViewById<EditText>(ViewIds.et_nominal)!!.text.toString() == "0") {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Input data terlebih dahulu")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Harap isi data terlebih dahulu.")
            } else if (goldBalanceResponse?.trxValidation?.goldSell != null && goldBalanceResponse?.trxValidation?.goldSell == false) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Minimal saldo Emas Saya adalah 0.2 gram, untuk dapat melakukan transaksi Jual Emas")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), goldBalanceResponse?.trxValidation?.goldSellMessage)
            } else if (findViewById<EditText>(ViewIds.et_gram)!!.text.toString().isEmpty()) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Masukkan gram emas terlebih dahulu")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Harap isi gram emas terlebih dahulu.")
            } else if (findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", "").toDouble() > maxSellAmount) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Maksimum Penjualan Rp 100.000.000")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Maksimal penjualan emas Rp 100.000.000")
            } else if (findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", "").toDouble() < minSellAmount) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Minimum Penjualan Emas ${formatRupiah(minSellAmount.toString())}")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Minimum Penjualan Emas ${formatRupiah(minSellAmount.toString())}")
            } else if ((goldBalanceResponse?.goldBalance ?: 0.0) <= 0.0 && (AppPreferences.getProfile()?.voucherGoldBalance?.amount ?: 0.0) <= 0.0) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Saldo Emas Kamu Tidak Mencukupi")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Saldo Emas Kamu tidak mencukupi")
            } else {
                // A disabled button means a calculation is pending or the amount failed the
                // watcher's range check. The wait alert appears only when more than three
                // characters are typed; otherwise the tap does nothing.
                if (!isSubmitEnabled) {
                    if (findViewById<EditText>(ViewIds.et_nominal)!!.text.length > 3) {
                        showInlineAlert(findViewById(ViewIds.rlOuterSell), "Harap tunggu.")
                    }
                } else {
                    val calculate: Calculate
                    // The last edited field decides the request: grams with zero rupiah, or rupiah
                    // with zero grams. The type is "sell" from initView.
                    if (!isAmountInput) {
                        calculate = Calculate(
                            findViewById<EditText>(ViewIds.et_gram)!!.text.toString().toDouble(), 0.0, transactionType
                        )
                    } else {
                        calculate = Calculate(
                            0.0, findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", "").toDouble(), transactionType
                        )
                    }
                    // The button is disabled and the blocking loader shown before the request.
                    // Repeated taps then only reach the wait branch until showCalculation or
                    // showErrorDialog runs.
                    setSubmitEnabled(false)
                    showLoading()
                    trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Kuras habis")
                    // The flag pattern false, false, true matches the order of showCalculation's
                    // withoutPin, amountExhausted and isSell parameters. showCalculation reuses
                    // this call with the middle flag set to true when the requested grams exceed
                    // the balance.
                    mBuyGoldPresenter.calculateSell(calculate, false, false, true)
                }
            }
        }
        findViewById<TextView>(ViewIds.tvTnc).setOnClickListener {
            trackEvent("BuySellGoldActivity", "Click", "Button Submit TNC")
            // Opens the terms page in the web view, using the URL of the cached terms entry whose
            // id is 3, with back navigation allowed.
            startActivity(Intent(this@SellGoldActivity, WebviewActivity::class.java).putExtra("url", AppPreferences.getTncList()?.first { v -> v.id == 3 }?.url).putExtra("title", "Syarat Dan Ketentuan").putExtra("canClickBack", true))
        }
        findViewById<Button>(ViewIds.btnTx4).setOnClickListener {
            // Marks the next watcher run as a button edit. This handler passes clearGram as true,
            // so toggling it off also empties the gram field.
            isUserEdited = true
            quickButtonClick(ViewIds.btnTx4, quickAmount50000, true) {
                updateQuickButtons(
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_button_blue_dark2, R.color.white,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black
                )
            }
        }
        findViewById<Button>(ViewIds.btnTx1).setOnClickListener {
            isUserEdited = true
            quickButtonClick(ViewIds.btnTx1, quickAmount5000, false) {
                updateQuickButtons(
                    R.drawable.bg_button_blue_dark2, R.color.white,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black
                )
            }
        }
        findViewById<Button>(ViewIds.btnTx3).setOnClickListener {
            isUserEdited = true
            quickButtonClick(ViewIds.btnTx3, quickAmount20000, false) {
                updateQuickButtons(
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_button_blue_dark2, R.color.white,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black
                )
            }
        }
        findViewById<Button>(ViewIds.btnTx2).setOnClickListener {
            isUserEdited = true
            quickButtonClick(ViewIds.btnTx2, quickAmount10000, false) {
                updateQuickButtons(
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_button_blue_dark2, R.color.white,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black
                )
            }
        }
        findViewById<Button>(ViewIds.btnTx5).setOnClickListener {
            isUserEdited = true
            quickButtonClick(ViewIds.btnTx5, quickAmount100000, false) {
                updateQuickButtons(
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_button_blue_dark2, R.color.white,
                    R.drawable.bg_border_gray_dark, R.color.black
                )
            }
        }
        findViewById<Button>(ViewIds.btnTx6).setOnClickListener {
            // Logs a big-order event, then runs the shared toggle logic with the 500000 amount.
            trackEvent("BuySellGoldActivity", "Click", "Button Big Order")
            quickButtonClick(ViewIds.btnTx6, quickAmount500000, false) {
                updateQuickButtons(
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_border_gray_dark, R.color.black,
                    R.drawable.bg_button_blue_dark2, R.color.white
                )
            }
        }
    }

    // A selected (white text) quick button is toggled off, otherwise it is highlighted and its amount calculated
    private fun quickButtonClick(buttonId: Int, amount: Double, clearGram: Boolean, highlight: () -> Unit) {
        // Selection lives only in the text colour that updateQuickButtons sets. The button is
        // therefore compared with the resolved white colour rather than with any stored flag.
        val button = findViewById<Button>(buttonId)
        if (button.currentTextColor == resources.getColor(R.color.white)) {
            resetButtonStyle(button)
            // Deselecting clears the rupiah field and greys the submit button background.
            // resetButtonStyle already clears grams; clearGram clears them again for the 50000
            // button.
            findViewById<EditText>(ViewIds.et_nominal)!!.setText("")
            if (clearGram) {
                findViewById<EditText>(ViewIds.et_gram)!!.setText("")
            }
            findViewById<Button>(ViewIds.btnSubmit)?.background = UiUtils.getDrawable(this, R.drawable.bg_button_gray_real)
        } else {
            highlight()
            // Logs the transaction type with the amount formatted from its integer value; for
            // example, 20000.0 becomes "20000" before formatting.
            trackEvent("BuySellGoldActivity", "Click", "Button $transactionType " + formatRupiah(amount.toInt().toString()))

            requestCalculation(amount)
        }
    }
    /**
     * Writes a quick amount into the rupiah field and asks for a preview. Double.toString of a
     * whole amount ends in ".0": 50000.0 gives "50000.0", cutting the last character leaves
     * "50000.", and removing the dot leaves "50000".
     */
    private fun requestCalculation(currencyValue: Double) {
        val amountText = currencyValue.toString()
        findViewById<EditText>(ViewIds.et_nominal)!!.setText(amountText.substring(0, amountText.length - 1).replace(".", ""))
        // The rupiah spinner stays visible until showCalculation or showErrorDialog hides it.
        show2(findViewById<ProgressBar>(ViewIds.pbNominal))

        // Submit stays disabled until the preview answer re-enables it in showCalculation's
        // non-sell branch.
        setSubmitEnabled(false)
        val calculate = Calculate(0.0, findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", "").toDouble(), transactionType)
        // With all flags false this is a preview, so showCalculation fills grams and rupiah
        // instead of opening dialogs.
        mBuyGoldPresenter.calculateSell(calculate, false, false, false)
    }
    /**
     * Puts one button back to the unselected grey border and black text, and clears the gram
     * field.
     */
    private fun resetButtonStyle(button: Button) {
        button.setBackgroundResource(R.drawable.bg_border_gray_dark)
        button.setTextColor(resources.getColor(R.color.black))
        findViewById<EditText>(ViewIds.et_gram)?.setText(null)
    }
    /**
     * Sets the background and text colour of btnTx1 to btnTx6, one pair per button in that order.
     * A blue background with white text marks the selected button; quickButtonClick reads the
     * white text back to detect a second tap.
     */
    fun updateQuickButtons(
        background5k: Int, textColor5k: Int,
        background10k: Int, textColor10k: Int,
        background20k: Int, textColor20k: Int,
        background50k: Int, textColor50k: Int,
        background100k: Int, textColor100k: Int,
        background500k: Int, textColor500k: Int
    ) {
        findViewById<Button>(ViewIds.btnTx1).apply {
            setBackgroundResource(background5k)
            setTextColor(resources.getColor(textColor5k))
        }
        findViewById<Button>(ViewIds.btnTx2).apply {
            setBackgroundResource(background10k)
            setTextColor(resources.getColor(textColor10k))
        }
        findViewById<Button>(ViewIds.btnTx3).apply {
            setBackgroundResource(background20k)
            setTextColor(resources.getColor(textColor20k))
        }
        findViewById<Button>(ViewIds.btnTx4).apply {
            setBackgroundResource(background50k)
            setTextColor(resources.getColor(textColor50k))
        }
        findViewById<Button>(ViewIds.btnTx5).apply {
            setBackgroundResource(background100k)
            setTextColor(resources.getColor(textColor100k))
        }
        findViewById<Button>(ViewIds.btnTx6).apply {
            setBackgroundResource(background500k)
            setTextColor(resources.getColor(textColor500k))
        }
    }
    /**
     * Both fine and coarse location must be granted before fetchLastLocation reads a position.
     */
    private fun hasLocationPermission(): Boolean {
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Builds a high-accuracy request with a 10 second interval and a 1 second fastest interval.
     * When either permission is missing, it shows an explanation dialog whose confirm button
     * starts the permission request. Nothing here waits for the answer; the next onResume calls
     * fetchLastLocation, which reads a position once permission exists.
     */
    private fun requestLocationPermission() {
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000).setFastestInterval((1000).toLong())
        val coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED || fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            mGeneralPresenter.showInformationDialog(this,
                "Kami membutuhkan lokasi tepatmu untuk tujuan ketepatan pengiriman produk khususnya pada fitur Cetak Emas, Cetak Koin Nusantara, dan Perhiasan.",
                "LANJUT",
                null,
                1,
                { dialog ->
                    dialog?.dismiss()
                    // Dexter asks for both location permissions together, and onSameThread
                    // delivers the listener callbacks on the thread that called check.
                    Dexter.withActivity(this@SellGoldActivity).withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(object : MultiplePermissionsListener {
                            // The report is ignored here. The outcome is read later through
                            // hasLocationPermission.
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            }

                            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                                // Continuing the request lets the system permission prompt appear
                                // even when a rationale would be due.
                                token?.continuePermissionRequest()
                            }
                        }).onSameThread().check()
                },
                { },
                { },
                false,
                null,
                null,
                null)
        }
    }
    /**
     * Reads the last known position once, stores it in preferences and in the fields, and records
     * a region. It returns at once when either permission is missing.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        if (!hasLocationPermission()) {
            return
        }
        val geocoder = Geocoder(this, Locale.getDefault())
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // lastLocation is a Task. The listener is bound to this activity, so Play services removes
        // it when the activity stops.
        val uri: Task<Location> = fusedLocationClient!!.lastLocation
        uri.addOnCompleteListener(this) { task ->
            if (task.isSuccessful && task.result != null) {
                AppPreferences.setLatitude("${task.result.latitude}")
                AppPreferences.setLongitude("${task.result.longitude}")
                latitude = task.result.latitude
                longitude = task.result.longitude
                // The callback form of getFromLocation exists only from API 33. On older versions
                // the region is stored as "Indonesia" without geocoding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Asks asynchronously for a single address and stores its country name when
                    // present. An empty result stores nothing.
                    geocoder.getFromLocation(task.result.latitude, task.result.longitude, 1) { results ->
                        results.firstOrNull()?.countryName?.let { country ->
                            AppPreferences.setRegion(country)
                        }
                    }
                } else {
                    AppPreferences.setRegion("Indonesia")
                }
            }
        }
    }
    /**
     * Clears both amount fields, the remembered gram text and all quick-button highlights. It runs
     * on every resume, after a sale result, after the PIN step, from the balance dialog and after
     * a bank-account result.
     */
    private fun resetInputs() {
        findViewById<EditText>(ViewIds.et_nominal)!!.setText("")
        findViewById<EditText>(ViewIds.et_gram)!!.setText("")
        previousInput = ""
        updateQuickButtons(
            R.drawable.bg_border_gray_dark, R.color.black,
            R.drawable.bg_border_gray_dark, R.color.black,
            R.drawable.bg_border_gray_dark, R.color.black,
            R.drawable.bg_border_gray_dark, R.color.black,
            R.drawable.bg_border_gray_dark, R.color.black,
            R.drawable.bg_border_gray_dark, R.color.black
        )
    }
    /**
     * Installs two watchers that keep the rupiah and gram fields in step. Each acts only while its
     * own field has focus and detaches itself while rewriting text. Writes into the other,
     * unfocused field therefore do not start a second conversion.
     */
    private fun setupTextWatchers() {
        findViewById<EditText>(ViewIds.et_nominal)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {

                // Programmatic writes from the gram watcher, requestCalculation or showCalculation
                // arrive here without focus and are skipped.
                if (findViewById<EditText>(ViewIds.et_nominal).hasFocus()) {
                    // A typed change clears the quick-button highlight. A change that comes right
                    // after a quick-button tap keeps it.
                    if (!isUserEdited) {
                        updateQuickButtons(
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black
                        )
                    }

                    isUserEdited = false
                    // Detached while it rewrites the field, because setText would otherwise call
                    // this watcher again. It is added back at the end.
                    findViewById<EditText>(ViewIds.et_nominal).removeTextChangedListener(this)
                    try {
                        val originalString: String = editable.toString()
                        val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                        val symbols = formatter.decimalFormatSymbols
                        symbols.groupingSeparator = '.'
                        formatter.decimalFormatSymbols = symbols
                        val formattedString = formatter.format(
                            (if (originalString.contains(".")) originalString.replace(
                                Regex("[.]"), ""
                            ) else originalString).toDouble()
                        )

                        findViewById<EditText>(ViewIds.et_nominal).setText(formattedString)
                        // The cursor is moved to the end because setText resets the selection.
                        findViewById<EditText>(ViewIds.et_nominal).setSelection(findViewById<EditText>(ViewIds.et_nominal).text.length)

                        // Highlights a quick button when the typed amount equals its formatted
                        // value. For example, typing 50000 shows "50.000" and lights btnTx4.
                        when (formattedString) {
                            "5.000" -> updateQuickButtons(
                                R.drawable.bg_button_blue_dark2, R.color.white,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )

                            "10.000" -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_button_blue_dark2, R.color.white,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )

                            "20.000" -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_button_blue_dark2, R.color.white,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )

                            "50.000" -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_button_blue_dark2, R.color.white,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )

                            "100.000" -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_button_blue_dark2, R.color.white,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )

                            "500.000" -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_button_blue_dark2, R.color.white,
                            )

                            else -> updateQuickButtons(
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black,
                                R.drawable.bg_border_gray_dark, R.color.black
                            )
                        }
                    } catch (exception: NumberFormatException) {
                        exception.printStackTrace()
                    }

                    // Empty text or a lone dot becomes "0"; otherwise the grouping dots are
                    // removed, so "12.345" becomes "12345".
                    setInputAmount(if (findViewById<EditText>(ViewIds.et_nominal).text.toString().isEmpty() || findViewById<EditText>(ViewIds.et_nominal).text.toString() == ".") "0" else findViewById<EditText>(ViewIds.et_nominal).text.toString().replace(".", ""))
                    // Fewer than four digits means less than 1000 rupiah, which is below the 5000
                    // minimum, so submit is disabled.
                    if (inputAmount!!.length < 4) {
                        setSubmitEnabled(false)
                    }
                    val text = findViewById<EditText>(ViewIds.et_nominal).text
                    // From four digits on, the amount is remembered and submit is enabled only
                    // inside the 5000 to 1.0E8 range. When a rate is known, grams are computed
                    // locally to ten decimals: 50000 at a rate of 1000000 gives 0.0500000000.
                    if ((findViewById<EditText>(ViewIds.et_nominal).hasFocus() && !text.isNullOrEmpty() && inputAmount!!.length >= 4)) {
                        isAmountInput = true
                        setCurrencyValue(inputAmount)
                        if (inputAmount!!.toDouble() > maxSellAmount || inputAmount!!.toDouble() < minSellAmount) {
                            setSubmitEnabled(false)
                        } else {
                            setSubmitEnabled(true)
                        }
                        findViewById<EditText>(ViewIds.et_gram)?.apply {
                            sellingRate?.let { rate ->
                                setText(Formulas.convertCurrencyToUnit(BigDecimal(inputAmount.toString().replace(".", "").toDouble()), BigDecimal(rate)).toString())
                            }
                        }
                    } else if (findViewById<EditText>(ViewIds.et_nominal).hasFocus() && findViewById<EditText>(ViewIds.et_nominal).text.toString()
                            .isNotEmpty() && inputAmount!!.length < 4
                    ) {
                        setSubmitEnabled(false)
                        findViewById<EditText>(ViewIds.et_gram).setText("")
                    }
                    findViewById<EditText>(ViewIds.et_nominal).addTextChangedListener(this)
                }
            }
        })
        // Gram watcher: limits the number of decimals, derives inputAmount, and converts grams to
        // rupiah locally using sellingRate.
        findViewById<EditText>(ViewIds.et_gram).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (findViewById<EditText>(ViewIds.et_gram).hasFocus()) {
                    if (!isUserEdited) {
                        updateQuickButtons(
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black
                        )
                    }
                    isUserEdited = false
                    findViewById<EditText>(ViewIds.et_gram).removeTextChangedListener(this)
                    val originalString = editable.toString()
                    // A double zero collapses to a single "0".
                    if (originalString == "00") findViewById<EditText>(ViewIds.et_gram).setText("0").also {
                        findViewById<EditText>(ViewIds.et_gram).setSelection(
                            findViewById<EditText>(
                                ViewIds.et_gram
                            ).text.length
                        )
                    }
                    // Splitting "1.23456" gives ["1", "23456"]; with five decimals the last typed
                    // character is dropped, leaving "1.2345". "1." splits to ["1"] once trailing
                    // empty parts are dropped, and is taken as typed.
                    if (originalString.contains(".")) {
                        val parts = Regex("[.]").split(originalString, 0).dropLastWhile { it.isEmpty() }
                        if (parts.size > 1) {
                            // Gram input keeps at most four decimals
                            if (parts[1].length < 5) {
                                findViewById<EditText>(ViewIds.et_gram).setText(originalString).also {
                                    findViewById<EditText>(ViewIds.et_gram).setSelection(
                                        findViewById<EditText>(
                                            ViewIds.et_gram
                                        ).text.length
                                    )
                                }
                            } else {
                                findViewById<EditText>(ViewIds.et_gram).setText(originalString.substring(0, originalString.length - 1)).also {
                                    findViewById<EditText>(ViewIds.et_gram).setSelection(
                                        findViewById<EditText>(
                                            ViewIds.et_gram
                                        ).text.length
                                    )
                                }
                            }
                        } else {
                            setInputAmount(editable.toString())
                        }
                    } else {
                        setInputAmount(editable.toString())
                    }
                    // Whatever the branches above stored, inputAmount is set again from the field.
                    // Empty text gives "0"; a lone dot gives "0" and clears the field; anything
                    // else has its commas turned into dots.
                    if (findViewById<EditText>(ViewIds.et_gram).text.toString().isEmpty() || findViewById<EditText>(ViewIds.et_gram).text.toString() == "") {
                        setInputAmount("0")
                    } else {
                        if (findViewById<EditText>(ViewIds.et_gram).text.toString() == ".") {
                            setInputAmount("0")
                            findViewById<EditText>(ViewIds.et_gram).setText("")
                        } else {
                            setInputAmount(findViewById<EditText>(ViewIds.et_gram).text.toString().replace(",", "."))
                        }
                    }
                    // The conversion runs only when the text differs from previousInput, so
                    // rewriting the same text does not recompute rupiah.
                    if (findViewById<EditText>(ViewIds.et_gram).hasFocus() && findViewById<EditText>(ViewIds.et_gram).text.toString() != "" && findViewById<EditText>(ViewIds.et_gram).text.toString() != getPreviousInput()
                    ) {
                        setPreviousInput(findViewById<EditText>(ViewIds.et_gram).getText().toString())
                        // A positive gram amount makes submit send grams and enables the button.
                        // The rupiah range is checked at submit time instead.
                        if (inputAmount!!.toDouble() > 0.0) {
                            isAmountInput = false
                            setSubmitEnabled(true)
                            // Rupiah equals grams times rate, formatted with dot grouping and cut
                            // at the decimal comma: 0.1234 g at 1000000 gives 123400, shown as
                            // "123.400". This requires sellingRate to be set already.
                            val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                            val symbols = formatter.decimalFormatSymbols
                            symbols.groupingSeparator = '.'
                            formatter.decimalFormatSymbols = symbols
                            findViewById<EditText>(ViewIds.et_nominal).setText(
                                formatter.format(
                                    Formulas.convertUnitToCurrency(
                                        BigDecimal(findViewById<EditText>(ViewIds.et_gram).text.toString().toDouble()),
                                        BigDecimal(sellingRate!!)
                                    )
                                ).split(",").first()
                            )

                        } else {
                            // Zero grams, such as "0" or "0.0", clear the rupiah field.
                            findViewById<EditText>(ViewIds.et_nominal).setText("")
                        }
                    } else if (findViewById<EditText>(ViewIds.et_gram).hasFocus() && findViewById<EditText>(ViewIds.et_gram).text.toString()
                            .isEmpty()
                    ) {
                        // Clearing the gram field disables submit, empties rupiah and forgets the
                        // last converted text, so the same value converts again when it is
                        // retyped.
                        setSubmitEnabled(false)
                        findViewById<EditText>(ViewIds.et_nominal).setText("")
                        setPreviousInput("")
                    }
                    findViewById<EditText>(ViewIds.et_gram).addTextChangedListener(this)
                }
            }
        })
    }
    /**
     * Presenter error path. Both message and code are asserted non-null before showErrorDialog is
     * called.
     */
    override fun showMessage(message: String?, code: Int?, details: String?) {
        this.showErrorDialog(message!!, code!!, details)
    }
    /**
     * Confirms the chosen destination before the withdrawal is submitted. dialogBankList is the
     * bank picker, kept so that cancel can reopen it.
     */
    override fun showBankDetail(
        item: BankAccountDetailResponse?, dialogBankList: Dialog
    ) {
        val confirmDestinationDialog = Dialog(this)
        confirmDestinationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirmDestinationDialog.setCancelable(false)
        confirmDestinationDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        confirmDestinationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        confirmDestinationDialog.setContentView(R.layout.dialog_confirm_bank_destination)

        val btnCancel: TextView = confirmDestinationDialog.findViewById(R.id.btnCancel)
        val btnOk: TextView = confirmDestinationDialog.findViewById(R.id.btnOk)
        val tvDestination: TextView = confirmDestinationDialog.findViewById(R.id.tvDestination)
        val tvAmount: TextView = confirmDestinationDialog.findViewById(R.id.tvAmount)
        val tvAdminFee: TextView = confirmDestinationDialog.findViewById(R.id.tvAdminFee)

        // A bankId of "treasury_wallet" shows only its bank name. Any other account shows the
        // holder name, the bank and the account number.
        tvDestination.text = if (item?.bankId == "treasury_wallet") item?.bankName
            .toString() else item?.name.toString() + "\n" + item?.bankName + " - " + item?.accountNumber
        // The amount shown is the currency_value that the confirmation dialog stored in
        // transaction.
        tvAmount.text = formatRupiah(transaction?.currency_value)
        tvAdminFee.text = item?.adminFee

        btnCancel.setOnClickListener {
            // Cancel logs the destination with process "0" and OK logs it with "1"; both assert
            // that bankName is non-null.
            mGeneralPresenter.logMoEngageEvent("Proceed to Sell", arrayListOf<Pair<String, Any>>(Pair("destination", item?.bankName!!), Pair("process", "0")),
                this@SellGoldActivity)
            mGeneralPresenter.trackAdjustEvent("ee3gtr", arrayListOf(Pair("destination", item!!.bankName!!), Pair("process", "0")),
                this@SellGoldActivity)
            confirmDestinationDialog.dismiss()
            // Cancel returns to the bank picker instead of ending the flow.
            dialogBankList.show()
        }
        btnOk.setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Proceed to Sell", arrayListOf<Pair<String, Any>>(Pair("destination", item?.bankName!!), Pair("process", "1")),
                this@SellGoldActivity)
            mGeneralPresenter.trackAdjustEvent("ee3gtr", arrayListOf(Pair("destination", item!!.bankName!!), Pair("process", "1")),
                this@SellGoldActivity)
            confirmDestinationDialog.dismiss()
            // The transaction receives the account's hashed id and the latest calculated rupiah
            // value. It is then sent to the "sell/withdraw" path built from transactionType.
            transaction!!.bank_account_id = item.hashedId
            transaction?.currency_value = calculateResponse?.currencyValue.toString()
            mBuyGoldPresenter.submitTransaction("${transactionType}/withdraw", transaction!!)
        }
        confirmDestinationDialog.show()
    }
    /**
     * Shared error handler. It hides both spinners and sets the submit flag back to true so that a
     * later tap can retry. The wallet-balance message opens the balance dialog. Other messages
     * load icons with the code and details; code 401 then opens the expired-session dialog, and
     * any other code opens a plain information dialog.
     */
    fun showErrorDialog(message: String, code: Int, details: String?) {
        hide(findViewById<ProgressBar>(ViewIds.pbNominal))
        hide(findViewById<ProgressBar>(ViewIds.pbGram))
        isSubmitEnabled = true
        if (message == "Wallet Balance is not enough") {
            val errorMessage = resources.getString(R.string.wallet_msg)
            showBalanceDialog(errorMessage)
        } else {
            mGeneralPresenter.attachView(this)
            mGeneralPresenter.loadIcons(message, "(${code}) $details")
            if (code == 401) {
                mGeneralPresenter.showExpiredTokenDialog(this, message) {
                    trackEvent("BuySellGoldActivity", "Click", "Button Close Force Logout")
                }
            } else {
                mGeneralPresenter.showInformationDialog(this, message, null, null, 1, { }, { }, { }, false, null, null, null)
            }
        }
    }
    /**
     * Handles every calculation answer. It stores the response, hides the spinners and, for submit
     * requests only, the blocking loader, then picks the gram value used for the transaction.
     */
    override fun showCalculation(calculate: CalculateSellResponse, withoutPin: Boolean, amountExhausted: Boolean, isSell: Boolean) {
        calculateResponse = calculate
        if (isSell) { hideLoading() }
        hide(findViewById<ProgressBar>(ViewIds.pbNominal))
        hide(findViewById<ProgressBar>(ViewIds.pbGram))
        unitValueText = calculate.unitValue.toString()
        // A zero or empty server unit value falls back to the whole gold balance for a sell-all
        // answer, or to the gram field text otherwise.
        if (unitValueText == "0.0" || unitValueText == "") {
            unitValueText = if (amountExhausted) {
                goldBalanceResponse?.goldBalance.toString()
            } else {
                findViewById<EditText>(ViewIds.et_gram).text.toString()
            }
        }

        if (isSell) {
            // A submit answer below the server minimum, compared as an integer, shows the minimum
            // alert and stops.
            if (calculate.currencyValue!! < calculate.minimum!!.toInt()) {
                trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Minimum Penjualan Emas ${formatRupiah(calculate.minimum.toString())}")
                showInlineAlert(findViewById(ViewIds.rlOuterSell), "Minimum Penjualan Emas ${formatRupiah(calculate.minimum.toString())}")
            } else if (amountExhausted) {
                showAmountExhaustedDialog()
            } else {
                // Asking for more grams than the total balance triggers a second request for
                // exactly the balance, with the sell-all flag set. For example, asking for 2.5 g
                // with a balance of 2.0 g sends Calculate(2.0, 0.0, "sell"), and that answer
                // reaches the sell-all dialog branch above.
                if (calculate.unitValue!! > calculate.totalGoldBalance!!) {
                    val calculateTkb = Calculate(calculate.totalGoldBalance!!, 0.0, "sell")
                    setSubmitEnabled(false)
                    showLoading()
                    trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Kuras habis")
                    mBuyGoldPresenter.calculateSell(calculateTkb, false, true, true)
                } else {
                    trackEvent("BuySellGoldActivity", "Click", "Button Submit Sell : Success")
                    // Within the balance, the transaction is built from the field texts: rupiah
                    // without grouping dots and grams with commas turned into dots. The voucher
                    // flags come from the answer, and then the PIN dialog opens.
                    val transaction = PostTrancastion(findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", ""), findViewById<EditText>(ViewIds.et_gram)!!.text.toString().replace(",", "."))
                    transaction.setWith_voucher_balance(calculate.withVoucherBalance)
                    transaction.setVoucher_gold_withdraw(calculate.voucherGoldWithdraw)
                    this.transactionMessage = "${resources.getString(R.string.trans_information)} \n\nBerat Emas ${findViewById<EditText>(ViewIds.et_gram)!!.text} gram \n\nHarga ${findViewById<EditText>(ViewIds.et_nominal)!!.text}"
                    showSellConfirmation(this.transactionMessage!!, transactionType!!, transaction, findViewById<EditText>(ViewIds.et_gram)!!.text.toString(), findViewById<EditText>(ViewIds.et_nominal)!!.text.toString(), false)
                }

            }
        } else {
            // Preview answer: grams are shown to four decimals and rupiah is rounded to whole
            // units with dot grouping, so 50123.6 becomes 50124, shown as "50.124".
            val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
            val symbols = formatter.decimalFormatSymbols
            symbols.groupingSeparator = '.'
            formatter.decimalFormatSymbols = symbols
            if (calculate.unitValue!! > 0) {
                findViewById<EditText>(ViewIds.et_gram).setText(calculate.unitValue.toString().formatFourDecimals())
            } else {
                findViewById<EditText>(ViewIds.et_gram).setText("0")
            }

            // currencyValue keeps the server's unrounded value. showSellConfirmation falls back to
            // it when the calculation has no currency value.
            currencyValue = calculate.currencyValue.toString()
            findViewById<EditText>(ViewIds.et_nominal)!!.setText(formatter.format(Math.round(calculate.currencyValue!!)))

            // Because && binds tighter than ||, submit is disabled when the shown amount is below
            // the minimum or when the total gold balance is zero or less; otherwise it is enabled.
            if (!findViewById<EditText>(ViewIds.et_nominal)!!.text.isNullOrEmpty() &&
                findViewById<EditText>(ViewIds.et_nominal)!!.text.toString().replace(".", "").toDouble() < calculate.minimum!!.toInt() || calculate.totalGoldBalance!! <= 0
            ) {
                setSubmitEnabled(false)
            } else {
                setSubmitEnabled(true)
            }
        }
    }
    /**
     * Subscribes to the "gold-rate" channel on the ap1 cluster. Each event is parsed with Gson and
     * stored as the latest buy and sell price; it also updates sellingRate for the local
     * conversions and refreshes the price labels. The event is bound before connect is called, and
     * the client is kept in goldRatePusher.
     */
    fun trackGoldRatePusher() {
        val options = PusherOptions()
        options.setCluster("ap1")
        val pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        goldRatePusher = pusher
        val trackChannel: Channel = pusher.subscribe("gold-rate")
        trackChannel.bind("gold-rate-event") { channelName, eventName, data ->
            val postsData = Gson().fromJson(data, PusherModel::class.java)
            val buyPrice = ArrayList<BuyPrice>()
            buyPrice.add(BuyPrice().also {
                // Rates arrive with dot grouping, and the dots are removed before storing, so
                // "1.000.000" becomes "1000000".
                it.buyingRate = postsData.buyingRate.replace(".", "")
                it.date = postsData.createdAt
            })
            AppPreferences.setBuyPrices(buyPrice)
            val sellPrices = ArrayList<SellPrice>()
            sellPrices.add(SellPrice().also {
                it.sellingRate = postsData.sellingRate.replace(".", "")
                it.date = postsData.createdAt
            })
            // A failure to store the sell prices is reported to Bugsnag and does not stop the rest
            // of the event handling.
            try {
                AppPreferences.setSellPrices(sellPrices)
            } catch (e: Exception) {
                Bugsnag.notify(e)
            }
            // An unparseable rate becomes null, which pauses the rupiah watcher's gram conversion
            // until a valid rate arrives.
            sellingRate = postsData.sellingRate.replace(".", "").toDoubleOrNull()
            // Pusher delivers events off the main thread, so the views are updated through
            // runOnUiThread.
            runOnUiThread {
                findViewById<TextView?>(ViewIds.tvSellPrice)?.text = "Rp ${postsData.sellingRate}"
                findViewById<TextView?>(ViewIds.tvLastUpdate)?.apply {
                    text = "- Pembaharuan Terakhir " + postsData.createdAt?.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm")
                }
            }
        }
        pusher.connect()
    }
    /**
     * Stores the balance response and shows the gold balance to four decimals. The voucher row is
     * visible only when the voucher status is true.
     */
    override fun showGoldBalance(response: UserGoldBalanceResponse?) {
        goldBalanceResponse = response
        findViewById<TextView>(ViewIds.tvGoldBalance)?.apply {
            text = "${response?.goldBalance.toString().formatFourDecimals()} Gram"
        }
        if (response?.voucherGoldBalance?.status == true) {
            findViewById<TextView>(ViewIds.tvVoucherGoldBalance)?.apply {
                text = "${response.voucherGoldBalance?.amount.toString().formatFourDecimals()} Gram"
            }
            findViewById<RelativeLayout>(ViewIds.rlVoucherGold)?.apply {
                show2(this)
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.rlVoucherGold)?.apply {
                hide(this)
            }
        }
    }
    /**
     * Shows at most five recent sales, or the placeholder when the list is empty. Tapping a row
     * passes that item as JSON, with from set to "sell".
     */
    override fun showSellHistory(b: List<DataItem>) {
        if (b.isEmpty()) {
            findViewById<LinearLayout>(ViewIds.llNoHistory)?.apply {
                show2(this)
            }
        } else {
            hide(findViewById<LinearLayout>(ViewIds.llNoHistory))
            // With more than five items, indices 0 to 4 are copied, so row positions still match b
            // in the click handler.
            val adapter = if (b.size > 5) {
                val list = mutableListOf<DataItem>()
                var lo = 0
                do {
                    list.add(b[lo])
                    lo += 1
                } while (lo <= 4)
                TransactionHistoryAdapter(list, this)
            } else {
                TransactionHistoryAdapter(b.toMutableList(), this)
            }
            adapter.setListener(object : TransactionHistoryAdapter.HistoryItemListener {
                override fun onItemClick(position: Int) {
                    trackEvent("BuySellGoldActivity", "Click", "History Jual Emas")
                    startActivity(Intent(this@SellGoldActivity, BuySellHistoryDetailActivity::class.java).putExtra("JSONDATADETAIL", Gson().toJson(b[position])).putExtra("from", "sell"))
                }
            })

            findViewById<CustomRecyclerView>(ViewIds.rvHistory).setUpAsLinear()
            findViewById<CustomRecyclerView>(ViewIds.rvHistory).adapter = adapter

            // See more opens the full history, filtered to sales.
            findViewById<TextView>(ViewIds.tvSeeMore).setOnClickListener {
                trackEvent("BuySellGoldActivity", "Click", "Button See More Sell")
                startActivity(
                    Intent(this@SellGoldActivity, HistoryActivity::class.java).putExtra("data", "sell")
                )
            }
        }
    }
    /**
     * Keeps the flag and the button background together: gold when enabled, grey when disabled.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        isSubmitEnabled = enabled

        findViewById<Button>(ViewIds.btnSubmit)?.apply {
            if (enabled) background = UiUtils.getDrawable(this@SellGoldActivity, R.drawable.bg_button_gold2) else background = UiUtils.getDrawable(this@SellGoldActivity, R.drawable.bg_button_gray_real)
        }
    }
    fun setCurrencyValue(toDepositAmount: String?) {
        this.currencyValue = toDepositAmount
    }
    fun getTransactionType(): String? {
        return this.transactionType
    }
    /**
     * Successful sale: closes the loader, clears the inputs, blanks the price label and opens the
     * invoice for the returned transaction id.
     */
    override fun showSellResult(item: SellGoldResponse?) {
        hideLoading()
        resetInputs()
        findViewById<TextView?>(ViewIds.tvSellPrice)?.apply {
            text = "-"
        }
        startActivity(Intent(this@SellGoldActivity, InvoiceDetailActivity::class.java).putExtra("value", "sell-gold").putExtra("transId", item?.transId))
    }
    /**
     * Fills the balances from the cached profile so values appear before the network balance
     * arrives. Nothing changes when no profile is cached.
     */
    fun updateGoldBalanceView() {
        if (AppPreferences.getProfile() != null) {
            findViewById<TextView>(ViewIds.tvGoldBalance)?.apply {
                text = "${AppPreferences.getProfile()?.goldBalance.toString().formatFourDecimals()} Gram"

            }
            if (AppPreferences.getProfile()?.voucherGoldBalance?.status == true) {
                findViewById<TextView?>(ViewIds.tvVoucherGoldBalance)?.apply {
                    text = "${AppPreferences.getProfile()?.voucherGoldBalance?.amount.toString().formatFourDecimals()} Gram"
                }
                findViewById<RelativeLayout?>(ViewIds.rlVoucherGold)?.apply {
                    show2(this)
                }
            } else {
                findViewById<RelativeLayout?>(ViewIds.rlVoucherGold)?.apply {
                    hide(this)
                }
            }
        }
    }
    fun getInputAmount(): String? {
        return inputAmount
    }
    /**
     * Shows the given PIN dialog again and logs pin_input "0".
     */
    override fun dismissDialog(dialog_pin: Dialog) {
        mGeneralPresenter.logMoEngageEvent("Pin Confirmation Sell Gold", arrayListOf<Pair<String, Any>>(Pair("pin_input", "0")), this@SellGoldActivity)
        mGeneralPresenter.trackAdjustEvent("x38u6t", arrayListOf(Pair("pin_input", "0")), this@SellGoldActivity)
        dialog_pin.show()
    }
    /**
     * Runs after the PIN step: logs pin_input "1", closes the dialog, loads the bank accounts
     * (which leads to showBankList) and clears the inputs. transaction keeps its values for
     * showBankDetail.
     */
    override fun proceedWithSell(from: String, pin: String, dialog: Dialog) {
        mGeneralPresenter.logMoEngageEvent("Pin Confirmation Sell Gold", arrayListOf<Pair<String, Any>>(Pair("pin_input", "1")), this@SellGoldActivity)
        mGeneralPresenter.trackAdjustEvent("x38u6t", arrayListOf(Pair("pin_input", "1")), this@SellGoldActivity)
        dialog.dismiss()
        mBuyGoldPresenter.loadBanks()
        resetInputs()
    }
    /**
     * Setup in this order: toolbar, presenter attachment, loader, watchers, disabled submit,
     * labels, transaction type, cached balances and the rate subscription.
     */
    fun initView() {
        previousInput = ""

        currencyValue = ""
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Attached here, before onResume runs loadInitialData and before any click can trigger a
        // request.
        mBuyGoldPresenter.attachView(this)
        mGeneralPresenter.attachView(this)

        this.progressDialog = ProgressDialog(this)
        this.progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        setupTextWatchers()
        setSubmitEnabled(false)

        findViewById<TextView>(ViewIds.tvToolbarTitle)?.apply {
            text = "Jual Emas"
        }

        findViewById<RelativeLayout>(ViewIds.rlBalanceInfo)?.apply {
            show2(this)
        }

        this.transactionType = "sell"


        findViewById<RelativeLayout?>(ViewIds.rlSellInfo)?.also {
            show2(it)
        }
        findViewById<TextView>(ViewIds.tvTnc)?.apply {
            setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        }

        updateGoldBalanceView()
        // Opens the live rate subscription, which onDestroy closes.
        trackGoldRatePusher()
    }
    fun getPreviousInput(): String {
        return previousInput
    }
    fun setPreviousInput(s: String) {
        previousInput = s
    }
    fun setInputAmount(inputAmount: String?) {
        this.inputAmount = inputAmount
    }
    /**
     * Opens the PIN confirmation for a normal sale. The displayed numbers come from
     * calculateResponse: the exact grams withdrawn and the price cut to an integer. When
     * withVoucherBalance is true it also shows the voucher grams, total grams and the server
     * description; otherwise those rows and dividers are hidden.
     */
    @SuppressLint("SetTextI18n")
    fun showSellConfirmation(message: String, status: String, postTrancastion: PostTrancastion, gram: String, harga: String, amountExhausted: Boolean) {
        this.transaction = postTrancastion
        val sellConfirmationDialog = Dialog(this)
        sellConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sellConfirmationDialog.setCancelable(false)
        sellConfirmationDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        sellConfirmationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sellConfirmationDialog.setContentView(R.layout.dialog_confirm_bsell_gold)


        val tvMyGold = sellConfirmationDialog.findViewById<TextView>(R.id.tvMyGold)
        val tvPrice = sellConfirmationDialog.findViewById<TextView>(R.id.tvPrice)

        val llVoucherGold = sellConfirmationDialog.findViewById<LinearLayout>(R.id.llVoucherGold)
        val llTotal = sellConfirmationDialog.findViewById<LinearLayout>(R.id.llTotal)
        val tvVoucherGold = sellConfirmationDialog.findViewById<TextView>(R.id.tvVoucherGold)
        val tvTotalGram = sellConfirmationDialog.findViewById<TextView>(R.id.tvTotalGram)
        val tvAlert = sellConfirmationDialog.findViewById<TextView>(R.id.tvAlert)
        val vx1 = sellConfirmationDialog.findViewById<View>(R.id.vx)
        val vx2 = sellConfirmationDialog.findViewById<View>(R.id.vx2)



        tvMyGold?.apply {
            text = "${calculateResponse!!.exactGoldWithdraw.toString().formatFourDecimals()} gram"
        }
        tvPrice?.apply {
            text = formatRupiah(calculateResponse!!.currencyValue?.toInt().toString())
        }

        // withVoucherBalance is asserted non-null here.
        if (calculateResponse?.withVoucherBalance!!) {
            tvVoucherGold?.apply {
                text = "${calculateResponse!!.voucherGoldWithdraw.toString().formatFourDecimals()} gram"
            }
            tvTotalGram?.apply {
                text = "${calculateResponse!!.unitValue.toString().formatFourDecimals()} gram"
            }
            tvAlert?.apply {
                setHtmlText(calculateResponse!!.description)
            }
            show2(llVoucherGold)
            show2(llTotal)
            show2(vx1)
            show2(vx2)
            show2(tvAlert)
        } else {
            hide(llVoucherGold)
            hide(llTotal)
            hide(vx1)
            hide(vx2)
            hide(tvAlert)
        }

        // The stored transaction gets the server rupiah value, or currencyValue when the server
        // sent none. It also gets unitValueText, which is replaced by the gram field text when it
        // is zero or less.
        val currentCurrencyValue = calculateResponse?.currencyValue?.toString() ?: currencyValue
        if (unitValueText.toFloat() <= 0.0f) {
            unitValueText = findViewById<EditText>(ViewIds.et_gram).text.toString()
        }
        transaction!!.currency_value = currentCurrencyValue
        transaction!!.unit_value = unitValueText
        // Passes the dialog, a 60 second duration and the value_time label to
        // startCountdownDialog, with an empty completion callback.
        startCountdownDialog(sellConfirmationDialog, this, 60, sellConfirmationDialog.findViewById<TextView>(R.id.value_time)) {
        }
        // Forgot PIN opens the recovery methods screen while the dialog stays open.
        sellConfirmationDialog.findViewById<TextView>(ViewIds.tvForgotPin).setOnClickListener {
            startActivity(Intent(this@SellGoldActivity, ForgotPinMethodsActivity::class.java))
        }
        sellConfirmationDialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            sellConfirmationDialog.dismiss()
            trackEvent("BuySellGoldActivity", "Click", "Button Batal dialog confirm $transactionType")
        }

        // Focus goes straight to the PIN view; the dialog has already asked for a visible soft
        // keyboard.
        val f = sellConfirmationDialog.findViewById<PinView>(R.id.etPin)
        f.requestFocus()
        f.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // The PIN is sent as soon as the sixth digit is entered. latitude and longitude
                // stay 0.0 until the last known location or onLocationChanged delivers a position.
                if (s.length == 6) {
                    trackEvent("BuySellGoldActivity", "Click", "Button Proses dialog confirm $transactionType")
                    transaction?.pin = f.text?.toString()
                    transaction?.setLatLong("$latitude", "$longitude")
                    mBuyGoldPresenter.submitSell(f.text.toString(), "sell", null, sellConfirmationDialog)
                    // The PIN is cleared before the dialog closes, so a reshow through
                    // dismissDialog starts empty.
                    f.setText("")
                    sellConfirmationDialog.dismiss()
                }
            }

        })
        sellConfirmationDialog.show()
    }
    /**
     * Stores the rate response and derives sellingRate from it. The price label is formatted as
     * rupiah, and the update time is converted from yyyy-MM-dd HH:mm:ss to dd MMM yyyy, HH:mm.
     */
    override fun showGoldRate(response: GoldRateResponse?) {
        goldRateResponse = response
        sellingRate = response?.sellingRate?.toDouble()
        findViewById<TextView?>(ViewIds.tvSellPrice)?.apply {
            text = formatRupiah(response?.sellingRate.toString())
        }
        findViewById<TextView?>(ViewIds.tvLastUpdate)?.apply {
            text = "*-Pembaharuan Terakhir " + response?.updatedAt?.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm")
        }
    }
    /**
     * Presenter answer to loadBanks.
     */
    override fun showBankList() {
        showBankAccountDialog()
    }
    /**
     * Insufficient-wallet message dialog. OK clears the inputs; cancel only closes the dialog.
     */
    fun showBalanceDialog(message: String) {

        val balanceDialog = Dialog(this)
        balanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        balanceDialog.setContentView(R.layout.dialog_balance)
        balanceDialog.setCancelable(false)
        balanceDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        balanceDialog.findViewById<TextView?>(R.id.title)?.apply {
            text = message
        }
        balanceDialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            balanceDialog.dismiss()
        }
        balanceDialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            resetInputs()
            balanceDialog.dismiss()
        }
        balanceDialog.show()
    }
    /**
     * Lists the cached bank accounts. With none, it shows the empty state and hides the choose
     * button. Otherwise it shows the fee text from calculateResponse, preselects the first account
     * and lets the choose button load details for the selected one.
     */
    private fun showBankAccountDialog() {
        val bankAccountDialog = Dialog(this)
        bankAccountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bankAccountDialog.setContentView(R.layout.dialog_account_bank)
        bankAccountDialog.setCancelable(false)
        bankAccountDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView: RecyclerView = bankAccountDialog.findViewById<CustomRecyclerView>(R.id.rv_content)
        val noDataLayout = bankAccountDialog.findViewById<LinearLayout>(R.id.layout_no_data)
        val title = bankAccountDialog.findViewById<TextView>(R.id.title)
        val tvPlaceholderFeeAdmin = bankAccountDialog.findViewById<TextView>(R.id.tvPlaceholderFeeAdmin)
        val btnChooseBank = bankAccountDialog.findViewById<TextView>(R.id.btnChooseBank)
        val array: List<BankAccount>? = AppPreferences.getBankAccounts()
        if (array.isNullOrEmpty()) {
            noDataLayout?.apply {
                show2(this)
            }
            btnChooseBank?.apply {
                hide(this)
            }
            title?.apply {
                text = "Tidak Ada Akun Bank"
            }
        } else {
            hide(noDataLayout)
            tvPlaceholderFeeAdmin?.apply {
                setHtmlText(calculateResponse?.bankMessage)
            }
            tvPlaceholderFeeAdmin?.apply {
                show2(this)
            }
            btnChooseBank?.apply {
                show2(this)
            }
            // The first account starts selected, so the choose button has a default.
            array[0].isSelected = true
            val adapter = SellGoldBankAdapter(array, this)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // The adapter reports a new list when the selection changes; the callback stores it in
            // the ref and redraws. The choose button reads isSelected from the accounts in array.
            adapter.setListener(BankAccountsLoadCallback(Ref.ObjectRef<List<BankAccount>>().also { it.element = array }, adapter))
            recyclerView.adapter = adapter
            btnChooseBank?.apply {
                setOnClickListener {
                    // The picker is dismissed but passed to loadBankDetail, so showBankDetail can
                    // reopen it on cancel.
                    bankAccountDialog.dismiss()
                    val selectedItem: BankAccount? = array.firstOrNull { t -> t.isSelected }
                    mGeneralPresenter.logMoEngageEvent("Select Account Destination", arrayListOf<Pair<String, Any>>(Pair("destination", selectedItem?.bankName!!)),
                        this@SellGoldActivity)
                    mGeneralPresenter.trackAdjustEvent("gmz76u", arrayListOf(Pair("destination", selectedItem!!.bankName!!)),
                        this@SellGoldActivity)
                    mBuyGoldPresenter.loadBankDetail(selectedItem.hashedId!!, bankAccountDialog)
                }
            }
        }
        bankAccountDialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            trackEvent("WithdrawFragment", "Click", "Button Close Dialog kuras habis")
            bankAccountDialog.dismiss()
        }
        // Adding an account closes the picker and opens the bank account screen.
        bankAccountDialog.findViewById<View>(R.id.btn_add_bank_account).setOnClickListener {
            bankAccountDialog.dismiss()
            trackEvent("WithdrawFragment", "Click", "Button Add account bank Dialog kuras habis")
            startActivity(Intent(this, RekeningBankActivity::class.java))
        }
        bankAccountDialog.show()
    }
    /**
     * Sell-all confirmation, shown when the request exceeds the balance. It shows the
     * whole-balance grams and price from calculateResponse. Cancel re-enables submit; OK builds
     * the transaction from the server values and moves on to the PIN dialog.
     */
    private fun showAmountExhaustedDialog() {
        val amountExhaustedDialog = Dialog(this)
        amountExhaustedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        amountExhaustedDialog.setCancelable(false)
        amountExhaustedDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        amountExhaustedDialog.setContentView(R.layout.dialog_amount_kuras_habis)
        val tvGram = amountExhaustedDialog.findViewById<TextView>(R.id.tvGram)
        val tvHarga = amountExhaustedDialog.findViewById<TextView>(R.id.tvHarga)
        val tvName = amountExhaustedDialog.findViewById<TextView>(R.id.title)
        val tvDesc = amountExhaustedDialog.findViewById<TextView>(R.id.tvDesc)
        val llEmasKebaikan = amountExhaustedDialog.findViewById<LinearLayout>(R.id.llEmasKebaikan)
        tvHarga?.apply {
            text = formatRupiah(calculateResponse!!.currencyValue.toString())
        }
        tvName?.apply {
            text = "Nominal yang kamu masukkan melebihi jumlah simpenan Emas kamu"
        }
        tvDesc?.apply {
            text = "Kamu yakin ingin menghabiskan seluruh simpenan Emas kamu?"
        }
        tvGram?.apply {
            text = "${calculateResponse!!.unitValue.toString().formatFourDecimals()} Gram"
        }
        tvHarga?.apply {
            text = formatRupiah(calculateResponse!!.currencyValue.toString())
        }

        hide(llEmasKebaikan)
        amountExhaustedDialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            setSubmitEnabled(true)
            amountExhaustedDialog.dismiss()
            trackEvent("BuySellGoldActivity", "Click", "Button Batal Dialog Kuras Habis")
        }
        amountExhaustedDialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            amountExhaustedDialog.dismiss()
            trackEvent("BuySellGoldActivity", "Click", "Button Proses Dialog Kuras Habis")
            // Rupiah and grams are taken from the server's values as text, not from the fields.
            val transaction = PostTrancastion(calculateResponse!!.currencyValue.toString(), calculateResponse!!.unitValue.toString())
            transaction.setWith_voucher_balance(calculateResponse!!.withVoucherBalance)
            transaction.setVoucher_gold_withdraw(calculateResponse!!.voucherGoldWithdraw)
            transactionMessage = "${resources.getString(R.string.trans_information)} \n\nBerat Emas ${calculateResponse!!.unitValue} gram \n\nHarga ${formatRupiah(calculateResponse!!.currencyValue.toString())}"
            // The price argument is the shown label without its first three characters.
            showTransactionConfirm(transactionMessage!!, transactionType!!, transaction, calculateResponse!!.unitValue.toString(), tvHarga.text.toString().substring(3))
        }
        amountExhaustedDialog.show()
    }

    /**
     * PIN confirmation for the sell-all path. It shows the same rows as showSellConfirmation but
     * leaves the transaction values as the caller built them from the server answer.
     */
    private fun showTransactionConfirm(icon: String, amount: String, transaction: PostTrancastion, gold: String, price: String) {
        this.transaction = transaction
        val transactionConfirmDialog = Dialog(this)
        transactionConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        transactionConfirmDialog.setCancelable(false)
        transactionConfirmDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        transactionConfirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        transactionConfirmDialog.setContentView(R.layout.dialog_confirm_bsell_gold)

        val tvMyGold = transactionConfirmDialog.findViewById<TextView>(R.id.tvMyGold)
        val tvVoucherGold = transactionConfirmDialog.findViewById<TextView>(R.id.tvVoucherGold)
        val tvTotalGram = transactionConfirmDialog.findViewById<TextView>(R.id.tvTotalGram)
        val tvAlert = transactionConfirmDialog.findViewById<TextView>(R.id.tvAlert)
        val tvPrice = transactionConfirmDialog.findViewById<TextView>(R.id.tvPrice)
        val llVoucherGold = transactionConfirmDialog.findViewById<LinearLayout>(R.id.llVoucherGold)
        val llTotal = transactionConfirmDialog.findViewById<LinearLayout>(R.id.llTotal)
        val vx1 = transactionConfirmDialog.findViewById<View>(R.id.vx)
        val vx2 = transactionConfirmDialog.findViewById<View>(R.id.vx2)

        tvMyGold?.apply {
            text = "${calculateResponse!!.exactGoldWithdraw.toString().formatFourDecimals()} gram"
        }
        tvPrice?.apply {
            text = formatRupiah(calculateResponse!!.currencyValue?.toInt().toString())
        }

        if (calculateResponse?.withVoucherBalance!!) {
            tvVoucherGold?.apply {
                text = "${calculateResponse!!.voucherGoldWithdraw.toString().formatFourDecimals()} gram"
            }
            tvTotalGram?.apply {
                text = "${calculateResponse!!.unitValue.toString().formatFourDecimals()} gram"
            }
            tvAlert?.apply {
                setHtmlText(calculateResponse!!.description)
            }
            show2(llVoucherGold)
            show2(llTotal)
            show2(vx1)
            show2(vx2)
            show2(tvAlert)
        } else {
            hide(llVoucherGold)
            hide(llTotal)
            hide(vx1)
            hide(vx2)
            hide(tvAlert)
        }

        startCountdownDialog(transactionConfirmDialog, this, 60, transactionConfirmDialog.findViewById<TextView>(R.id.value_time)) {
        }
        transactionConfirmDialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            transactionConfirmDialog.dismiss()
            trackEvent("BuySellGoldActivity", "Click", "Button Batal dialog confirm kuras habis")
        }
        // The dialog is shown before the PIN watcher is attached.
        transactionConfirmDialog.show()

        val f = transactionConfirmDialog.findViewById<PinView>(R.id.etPin)
        f.requestFocus()
        f.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // At six digits, the PIN and coordinates go into the stored transaction, and
                // submitSell is called with the same "sell" type as the normal path.
                if (s.length == 6) {
                    trackEvent("BuySellGoldActivity", "Click", "Button Proses dialog confirm kuras habis")
                    this@SellGoldActivity.transaction!!.pin = f.text!!.toString()
                    this@SellGoldActivity.transaction!!.setLatLong("$latitude", "$longitude")
                    mBuyGoldPresenter.submitSell(f.text.toString(), "sell", null, transactionConfirmDialog)
                    f.setText("")
                    transactionConfirmDialog.dismiss()
                }
            }
        })
    }

    /**
     * RESULT_OK for the local request code clears the inputs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val RC_BANK_ACCOUNT = 0x21
        when (requestCode) {
            RC_BANK_ACCOUNT -> {
                if (resultCode == Activity.RESULT_OK) {
                    resetInputs()
                }
            }
        }
    }
    /**
     * After the default back handling the keyboard is hidden. When this is the task's root
     * activity, MainActivity is started so the user lands on the main screen instead of leaving
     * the app.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        AppUtils.hideKeyboard(this)
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    /**
     * Injection comes before initView, because initView attaches the injected presenters. The
     * click listeners follow, then the location permission prompt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_gold)

        this.activityComponent.inject(this)

        initView()
        setupClickListeners()
        requestLocationPermission()
    }
    /**
     * Only updates the coordinates kept for the PIN step.
     */
    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }
    /**
     * The toolbar home arrow acts like back, and every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }
    /**
     * Each resume restarts the expiry prompt and checks feature availability against the cached
     * icon configuration; the back callback leaves the screen. It opens photo verification unless
     * both card statuses are 1, and warns with code 404 when offline. It then reads the location,
     * clears the inputs and the price label, and reloads the data.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        // The icon entry must exist: both lookups use first, and the result is asserted non-null.
        val icons = AppPreferences.getIconsResponses()?.first { v -> v.sectionId == 4 }?.data?.first { f -> f?.featureCode == "03" }
        if (mGeneralPresenter.checkItemStatus(this, icons!!,
                { onBackPressed() },
                { },
                { })) {
            if (!(AppPreferences.getProfile()?.userCard?.ktpStatus == 1 && AppPreferences.getProfile()?.userCard?.selfieStatus == 1)) {
                mGeneralPresenter.openVerifyPhotosIfNeeded(this)
            }
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(
                "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala.",
                404,
                ""
            )
        }
        trackScreen("Jual Emas (SellGoldActivity)")
        fetchLastLocation()
        resetInputs()
        findViewById<TextView?>(ViewIds.tvSellPrice)?.apply {
            text = "-"
        }
        mBuyGoldPresenter.loadInitialData()

    }
    /**
     * Informs the base activity through onActivityPaused when the screen stops.
     */
    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }
    override fun onDestroy() {
        // The rate subscription is closed before the activity is torn down.
        goldRatePusher?.disconnect()
        super.onDestroy()
    }
    override fun onUserInteraction() {
        // Any touch pushes back the idle expiry prompt.
        rescheduleExpiredPrompt(this)
    }
    override fun hideLoading() {
        // Showing or dismissing a dialog on a finishing or destroyed activity can fail with a
        // window error, so both calls are skipped in that state.
        if (!isFinishing && !isDestroyed) {
            progressDialog?.dismiss()
        }
    }
    override fun showLoading() {
        if (!isFinishing && !isDestroyed) {
            progressDialog?.show()
        }
    }

    /**
     * Local gram and rupiah conversions. Division keeps ten decimals with half-up rounding, so
     * 75000 / 1000000 gives 0.0750000000. Multiplication is exact, so 0.5 times 1000000 gives
     * 500000.
     */
    object Formulas {
        fun convertCurrencyToUnit(currency: BigDecimal, sellingRate: BigDecimal): BigDecimal {
            return currency.divide(sellingRate, 10, RoundingMode.HALF_UP)
        }

        fun convertUnitToCurrency(unit: BigDecimal, sellingRate: BigDecimal): BigDecimal {
            return unit.multiply(sellingRate)
        }
    }

    /**
     * Dialog callback that receives the dialog and does nothing with it.
     */
    object IgnoreDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
            // Ignore the dialog - do nothing
        }
    }
    
    object IgnoreDialogAction : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    /**
     * Dialog callback that dismisses the dialog when one is given.
     */
    object DismissDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }
    
    object DismissDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }
    
    object IgnoreDialogEvent : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }
    
    object IgnoreDialogHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }
    
    object IgnoreDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    /**
     * Holds a permission listener that continues any rationale prompt and ignores the final
     * report.
     */
    class PermissionRequester {
        class SellGoldPermissionListener : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            }

            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                token.continuePermissionRequest()
            }
        }
    }

    /**
     * Selection listener for SellGoldBankAdapter: keeps the latest list in the shared ref and
     * redraws the adapter.
     */
    class BankAccountsLoadCallback(
        private val accounts: Ref.ObjectRef<List<BankAccount>>,
        private val adapter: SellGoldBankAdapter
    ) : SellGoldBankAdapter.OnSelectionChangedListener {
        override fun onSelectionChanged(list: List<BankAccount>) {
            accounts.element = list
            adapter.notifyDataSetChanged()
        }
    }
    
    /**
     * No-argument callback that does nothing.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            doNothing()
        }
        
        private fun doNothing() {
        }
    }
    
    object NoOpCallback : () -> Unit {
        override fun invoke() {
            doNothing()
        }
        
        private fun doNothing() {
        }
    }
}
