/*
 * Lets the user enter an amount in either rupiah (et_rupiah) or grams (et_gram), and a server
 * calculation fills in the other field. The submit button sends both values to calculateBonus, and
 * the dialog opened by showBonusGold leads to PaymentDetailActivity. Each field has a TextWatcher
 * that acts only while its own field has focus. So when showBuyCalculation writes into the
 * unfocused field, no second request starts. Each watcher also detaches itself while it rewrites
 * its own text. The last CalculateBuyResponse is kept in calculateResponse and serialized later by
 * openPaymentDetail, so a calculation must have finished before the dialog's buy button makes
 * sense. Four preset buttons put fixed rupiah amounts into et_rupiah, and white button text marks
 * the selected preset.
 */
package com.lanraren.apps.ui.activity_tebus_bonus_emas

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.location.LocationListener
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.BonusGoldResponse
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar

/**
 * Acts as the TebusBonusEmasView for the injected presenter, receiving calculation results through
 * showBuyCalculation and showBonusGold and errors through showMessage.
 */
class TebusBonusEmasActivity : DialogActivity(), TebusBonusEmasView, LocationListener {
    @Inject
    lateinit var mTebusBonusEmasPresenter: TebusBonusEmasPresenter
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    /**
     * Created in setupViews, so showLoading, hideLoading and showErrorDialog, which dereference it
     * with !!, must not run before setupViews.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set on every showBuyCalculation and read only when the payment screen opens; while still
     * null, Gson serializes it as the string "null".
     */
    private var calculateResponse: CalculateBuyResponse? = null
    private var bonusGold: BonusGoldResponse? = null
    /**
     * Holds either the digits-only rupiah string from the rupiah watcher or
     * calculate.currencyValue as text, whichever wrote last.
     */
    private var currencyValue: String? = null
    /**
     * Scratch value shared by both watchers. The rupiah watcher stores digits without grouping
     * dots ("12.500" becomes "12500"), the gram watcher stores the gram text with ',' turned into
     * '.', and either stores "0" for an empty field.
     */
    var rupiahValue: String? = null
    /**
     * latitude and longitude are written only by onLocationChanged.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Last non-empty gram text typed while et_gram had focus; reset to "" when that field is
     * cleared.
     */
    var gramText = ""
    /**
     * calculate.unitValue as text, replaced by the current gram text when the response gives
     * "0.0".
     */
    private var unitValueText = "0.0"
    /**
     * While false, each watcher pass first greys all five preset buttons; both watchers set it
     * back to false on every pass.
     */
    var inputFocused = false
    /**
     * Records the last value given to setButtonEnabled, which only swaps the submit button's
     * background; handleBuyClick repeats its own empty and minimum checks.
     */
    private var buttonEnabled = false
    /**
     * The component must inject before setupViews, because setupViews attaches
     * mTebusBonusEmasPresenter and installs watchers that call it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cair_bonus_emas)
        activityComponent.inject(this)
        setupViews()
    }

    override fun onStop() {
        super.onStop()
        this.onActivityPaused(this)
    }

    /**
     * Pairs with the attachView calls in setupViews and handleBuyClick so the presenter stops
     * referring to a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTebusBonusEmasPresenter.detachView()
    }

    /**
     * Order matters: the progress dialog exists before anything can call showLoading, and the
     * presenter is attached before the text watchers can send their first calculateBuy.
     */
    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarTx))
        // The action bar is non-null here because the toolbar was installed on the previous line.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.tx_toolbar_title)?.text = "Tebus Bonus"
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        // Reads the "bonusEmas" extra, defaulting to 0.0 when absent, and shows it through
        // formatFourDecimals.
        findViewById<TextView>(R.id.tx_nominal_bonus)?.text = (intent.getDoubleExtra("bonusEmas", 0.0).toString()).formatFourDecimals()
        mTebusBonusEmasPresenter.attachView(this)
        setupTextWatchers()
        findViewById<TextView>(R.id.tv_tnc_bt)?.let {
            it.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        }
        findViewById<TextView>(R.id.tv_tnc_bt).setOnClickListener { handleTncClick(it) }
        findViewById<Button>(R.id.btn1).setOnClickListener { handle5GramClick(it) }
        findViewById<Button>(R.id.btn2).setOnClickListener { handle05GramClick(it) }
        findViewById<Button>(R.id.btn3).setOnClickListener { handle2GramClick(it) }
        findViewById<Button>(R.id.btn4).setOnClickListener { handle1GramClick(it) }

        findViewById<Button>(R.id.btAmbilBonus).setOnClickListener { handleBuyClick(it) }


    }
    /**
     * Opens the terms page from the stored TnC list entry whose id is 9. If the list is null, the
     * "url" extra is null; if the list has no such entry, first throws NoSuchElementException.
     */
    private fun handleTncClick(view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button TnC")
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", AppPreferences.getTncList()?.first { it.id == 9 }?.url)
                .putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true)
        )
    }

    /**
     * Works as a toggle. White text on btn1 means it is selected, so a second tap restyles it grey
     * and clears et_gram; otherwise it fills the rupiah field and highlights btn1 alone.
     */
    private fun handle5GramClick(view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button 5.0 Gram")
        // Selection is read back from the text colour, so applyButtonStyles and resetButton must
        // keep colour and background in step.
        if (findViewById<Button>(R.id.btn1).currentTextColor == resources.getColor(R.color.white)) {
            resetButton(findViewById<Button>(R.id.btn1))
        } else {
            // Focuses et_rupiah, then writes "20.000". The rupiah watcher strips the dots to
            // "20000", which has at least 4 digits, so it reformats to "20.000" and requests
            // Calculate(0.0, 20000.0, "direct").
            setGramInput("20.000")
            // Must come after setGramInput: the watcher pass triggered by setText greys every
            // preset, and this call then highlights btn1 again.
            applyButtonStyles(
                R.drawable.bg_button_blue_dark2, R.color.white,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black
            )
        }
    }

    /**
     * Same toggle as the btn1 handler, for btn2 with "50.000", which becomes a 50000 request.
     */
    private fun handle05GramClick(view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button 0.5 Gram")
        if (findViewById<Button>(R.id.btn2).currentTextColor == resources.getColor(R.color.white)) {
            resetButton(findViewById<Button>(R.id.btn2))
        } else {
            setGramInput("50.000")
            applyButtonStyles(
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_button_blue_dark2, R.color.white,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black
            )
        }
    }

    /**
     * Same toggle for btn3 with "100.000", which the watcher turns into a 100000 request.
     */
    private fun handle2GramClick(view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button 2.0 Gram")
        if (findViewById<Button>(R.id.btn3).currentTextColor == resources.getColor(R.color.white)) {
            resetButton(findViewById<Button>(R.id.btn3))
        } else {
            setGramInput("100.000")
            applyButtonStyles(
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_button_blue_dark2, R.color.white,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black
            )
        }
    }

    /**
     * Same toggle for btn4 with "200.000", which the watcher turns into a 200000 request.
     */
    private fun handle1GramClick(view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button 1.0 Gram")
        if (findViewById<Button>(R.id.btn4).currentTextColor == resources.getColor(R.color.white)) {
            resetButton(findViewById<Button>(R.id.btn4))
        } else {
            setGramInput("200.000")
            applyButtonStyles(
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_border_gray_dark, R.color.black,
                R.drawable.bg_button_blue_dark2, R.color.white,
                R.drawable.bg_border_gray_dark, R.color.black
            )
        }
    }

    /**
     * Validates before asking for the bonus. Both fields must be non-empty, and the rupiah text
     * with dots removed must be at least 20000. For example, "15.500" becomes 15500 and shows the
     * minimum alert, while gram "0.5" with rupiah "25.000" calls calculateBonus(0.5, 25000.0).
     */
    private fun handleBuyClick(view: View) {
        if (findViewById<EditText>(R.id.et_gram).text.length != 0 && findViewById<EditText>(R.id.et_rupiah).text.length != 0) {

            if (findViewById<EditText>(R.id.et_rupiah).text.toString().replace(".", "").toDouble()
                < 20000
            ) {
                trackEvent("TebusBonusEmasActivity","Click","Button Ambil Bonus Emas : Minimum Ambil Bonus Emas adalah Rp20.000")
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTebusBonus), "Minimum Ambil Bonus Emas adalah Rp20.000")
            } else {
                trackEvent("TebusBonusEmasActivity","Click","Button Ambil Bonus Emas : Success")
                mTebusBonusEmasPresenter.apply {
                    attachView(this@TebusBonusEmasActivity)
                    calculateBonus(
                        findViewById<EditText>(R.id.et_gram).text.toString().toDouble(),
                        findViewById<EditText>(R.id.et_rupiah).text.toString().replace(".", "").toDouble(),
                    )
                }
            }
        } else {
            trackEvent("TebusBonusEmasActivity","Click","Button Ambil Bonus Emas : Harap isi nominal terlebih dahulu")
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTebusBonus), "Harap isi nominal terlebih dahulu.")
        }
    }

    /**
     * Builds the confirmation dialog shown after showBonusGold. Its close icon only dismisses it,
     * and its buy button opens the payment screen before dismissing. The dialog can also be
     * cancelled with back or an outside tap.
     */
    private fun showConfirmDialog(message: String) {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_daftar_tt)
            setCancelable(true)
            // The transparent window background leaves only the layout's own drawing visible.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        val btnBeliEmas = dialog.findViewById<Button>(R.id.btnBeliEmas)
        dialog.findViewById<TextView?>(R.id.tvInfo)?.text = message
        dialog.findViewById<TextView?>(R.id.tvTitle)?.text = "Tebus Bonus"
        dialog.findViewById<TextView?>(R.id.txInfo)?.text = "Jangan khawatir, Emas hasil pembelian akan ditambahkan ke simpenan emas kamu."
        btnClose.setOnClickListener { onDialogCloseClick(dialog, it) }
        btnBeliEmas.setOnClickListener { onDirectPurchaseClick(dialog, it) }
        dialog.show()
    }

    private fun onDialogCloseClick(dialog: Dialog, view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button Close Dialog Payment Method Tebus Emas")
        dialog.dismiss()
    }

    /**
     * Opens the payment screen with the calculateResponse held at tap time, then closes the
     * dialog.
     */
    private fun onDirectPurchaseClick(dialog: Dialog, view: View) {
        trackEvent("TebusBonusEmasActivity","Click","Button Direct Purchase Dialog Payment Method Tebus Emas")
        openPaymentDetail()
        dialog.dismiss()
    }



    /**
     * Greys one button and clears et_gram. The gram watcher acts only while et_gram has focus, so
     * this clear starts no new calculation unless that field is focused, and et_rupiah keeps its
     * value.
     */
    private fun resetButton(button: Button) {
        button.setBackgroundResource(R.drawable.bg_border_gray_dark)
        button.setTextColor(resources.getColor(R.color.black))
        findViewById<EditText>(R.id.et_gram)?.text = null
    }

    /**
     * Takes five (background drawable, text colour resource) pairs for btn1, btn2, btn3, btn4 and
     * bt_gram5, in that order. The parameter names do not mark the selected one; callers pass
     * bg_button_blue_dark2 with white for the highlighted button and grey with black for the
     * others.
     */
    private fun applyButtonStyles(
        grey1: Int,
        dark1: Int,
        grey2: Int,
        dark2: Int,
        grey3: Int,
        dark3: Int,
        grey4: Int,
        dark4: Int,
        grey5: Int,
        dark5: Int
    ) {
        findViewById<Button>(R.id.btn1).setBackgroundResource(grey1)
        findViewById<Button>(R.id.btn1).setTextColor(resources.getColor(dark1))
        findViewById<Button>(R.id.btn2).setBackgroundResource(grey2)
        findViewById<Button>(R.id.btn2).setTextColor(resources.getColor(dark2))
        findViewById<Button>(R.id.btn3).setBackgroundResource(grey3)
        findViewById<Button>(R.id.btn3).setTextColor(resources.getColor(dark3))
        findViewById<Button>(R.id.btn4).setBackgroundResource(grey4)
        findViewById<Button>(R.id.btn4).setTextColor(resources.getColor(dark4))
        findViewById<Button>(R.id.bt_gram5).setBackgroundResource(grey5)
        findViewById<Button>(R.id.bt_gram5).setTextColor(resources.getColor(dark5))
    }

    /**
     * Stores the bonus response and shows the confirmation text, built from the current et_gram
     * text and data.unitValue.
     */
    override fun showBonusGold(data: BonusGoldResponse) {
        bonusGold = data
        showConfirmDialog("Untuk Tebus Bonus sebesar ${findViewById<EditText>(R.id.et_gram).text} Gram, kamu harus beli Emas senilai ${data.unitValue} Gram")
    }

    /**
     * Sets the "tebustt" marker through AppPreferences.setFromX before launch, then passes the
     * last calculation as JSON under "calculateData".
     */
    private fun openPaymentDetail() {
        AppPreferences.setFromX("tebustt", this)
        startActivity(
            Intent(this, PaymentDetailActivity::class.java).putExtra(
                "calculateData",
                Gson().toJson(calculateResponse)
            )
        )
    }

    /**
     * Handles a calculateBuy result by filling whichever field the user is not typing in. For
     * example, with et_gram focused and currencyValue 19999.6, roundToInt gives 20000 and
     * et_rupiah shows "20.000". The final check then enables the submit button.
     */
    override fun showBuyCalculation(calculate: CalculateBuyResponse) {
        calculateResponse = calculate
        // Both progress bars are hidden regardless of which watcher showed one.
        findViewById<ProgressBar>(R.id.pb_nominal_bonus_emas)?.let { hide(it) }
        findViewById<ProgressBar>(R.id.pb_nominal_top_up)?.let { hide(it) }

        unitValueText = calculate.unitValue.toString()
        if (unitValueText == "0.0" || unitValueText == "") {
            unitValueText = findViewById<EditText>(R.id.et_gram).text.toString()
        }
        var df: DecimalFormat? = null
        // A German-locale DecimalFormat with '.' as the grouping separator, so 1234567 formats as
        // "1.234.567", matching how the watchers group digits.
        df = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
        val dfs = df.decimalFormatSymbols
        dfs.groupingSeparator = '.'
        df.decimalFormatSymbols = dfs
        val formatterDefault = AppUtils.formatRupiah(calculate.tax.toString()).toString().let {
            if (it.indexOf(".") >= 0) StringBuilder(it).replace(it.indexOf("."), it.indexOf(".") + 1, ",") else StringBuilder(it)
        }
        // The user is typing rupiah, so the gram field gets the computed unit value. Writing
        // et_gram here does not fire its watcher's logic, because et_gram lacks focus.
        if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text?.isNotEmpty() == true) {

            if (findViewById<EditText>(R.id.et_rupiah).text.isNullOrEmpty()) {
                findViewById<EditText>(R.id.et_gram).setText("")
            } else {

                // Throws if the response has no unitValue; zero or negative values show "0".
                if (calculate.unitValue!! > 0.0) {
                    findViewById<EditText>(R.id.et_gram).setText(
                        (calculate.unitValue.toString()).formatFourDecimals()
                    )
                } else {
                    findViewById<EditText>(R.id.et_gram).setText("0")
                }
            }

        }

        // The user is typing grams, so the rupiah field gets the rounded currency value; an empty
        // gram field clears it instead.
        if (findViewById<EditText>(R.id.et_gram).hasFocus()) {
            if (findViewById<EditText>(R.id.et_gram).text.isNullOrEmpty()) {
                findViewById<EditText>(R.id.et_rupiah).setText("")
            } else {
                currencyValue = calculate.currencyValue.toString()
                findViewById<EditText>(R.id.et_rupiah).setText(
                    df.format(
                        calculate.currencyValue!!.roundToInt()
                    )
                )
            }
        }

        // Disables the button below 20000 and enables it otherwise, including when et_rupiah is
        // empty. For example, "15.000" becomes 15000 and the button is disabled.
        if (findViewById<EditText>(R.id.et_rupiah).text?.isNotEmpty() == true && findViewById<EditText>(R.id.et_rupiah).text.toString()
                .replace(".", "")
                .toLong() < 20000
        ) {
            setButtonEnabled(false)
        } else {
            setButtonEnabled(true)
        }
    }

    private fun setupTextWatchers() {
        // Rupiah input: regroups the digits with '.' and requests the matching gram amount
        findViewById<EditText>(R.id.et_rupiah).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Runs only while et_rupiah has focus, so programmatic writes from showBuyCalculation
            // during gram input are ignored.
            override fun afterTextChanged(editable: Editable) {
                if (findViewById<EditText>(R.id.et_rupiah).hasFocus()) {
                    if (!inputFocused) {
                        applyButtonStyles(
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black
                        )
                    }
                    inputFocused = false

                    findViewById<EditText>(R.id.et_rupiah).removeTextChangedListener(this)
                    try {
                        var allData = editable.toString()
                        var df: DecimalFormat? = null
                        df = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                        val symbols = df.decimalFormatSymbols
                        symbols.groupingSeparator = '.'
                        df.decimalFormatSymbols = symbols
                        if (allData.contains(".")) {
                            allData = allData.replace("[.]".toRegex(), "")
                        }

                        val value = allData.toDouble()
                        val formatValue = df.format(value)
                        findViewById<EditText>(R.id.et_rupiah).setText(formatValue)
                        // setText moves the cursor, so it is put back at the end of the regrouped
                        // text.
                        findViewById<EditText>(R.id.et_rupiah).setSelection(findViewById<EditText>(R.id.et_rupiah).text.length)
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }
                    rupiahValue = findViewById<EditText>(R.id.et_rupiah).text.toString()
                    // rupiahValue becomes the digits without dots, or "0" for an empty field or a
                    // lone ".".
                    if (rupiahValue?.isNotEmpty() == true && rupiahValue != ".") {
                        rupiahValue = rupiahValue?.replace(".", "")
                    } else {
                        rupiahValue = "0"
                    }
                    // Fewer than 4 digits (below 1000) keeps the button disabled, and no request
                    // is sent.
                    if (rupiahValue?.length!! < 4) {
                        setButtonEnabled(false)
                    }
                    // From 4 digits up, the digits are stored as currencyValue and the button
                    // stays disabled until showBuyCalculation re-evaluates it. The progress bar is
                    // shown and a request goes out with the rupiah amount in the second position
                    // of Calculate.
                    if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text?.isNotEmpty() == true && rupiahValue?.length!! >= 4) {
                        setCurrencyValue(rupiahValue)
                        setButtonEnabled(false)
                        findViewById<ProgressBar>(R.id.pb_nominal_bonus_emas).visibility = View.VISIBLE
                        val calculate = Calculate(0.0, rupiahValue!!.toDouble(), "direct")
                        mTebusBonusEmasPresenter.calculateBuy(calculate)
                    } else if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text.toString().isNotEmpty() && rupiahValue?.length!! < 4) {
                        setButtonEnabled(false)
                        findViewById<EditText>(R.id.et_gram).setText("")
                    }
                    findViewById<EditText>(R.id.et_rupiah).addTextChangedListener(this)
                }
            }
        })
        // Gram input: keeps at most four decimals, highlights a matching preset and requests the rupiah amount
        findViewById<EditText>(R.id.et_gram).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (findViewById<EditText>(R.id.et_gram).hasFocus()) {
                    if (!inputFocused) {
                        applyButtonStyles(
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black,
                            R.drawable.bg_border_gray_dark, R.color.black
                        )
                    }
                    inputFocused = false
                    findViewById<EditText>(R.id.et_gram).removeTextChangedListener(this)
                    val result = editable.toString()
                    // A bare "." or "00" becomes "0". For example, "." gives field text "0", the
                    // later checks set rupiahValue to "0", and since 0 is not positive et_rupiah
                    // is cleared without a request.
                    if (result == "00" || result == ".") {
                        findViewById<EditText>(R.id.et_gram).setText("0")
                        findViewById<EditText>(R.id.et_gram).setSelection(findViewById<EditText>(R.id.et_gram).text.length)
                    }

                    // Limits the fraction to four digits by dropping the last character once it
                    // reaches five. For example, "1.23456" becomes "1.2345", while "1.234" is
                    // rewritten unchanged only to move the cursor to the end.
                    if (result.contains(".")) {
                        val extraPos = result.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (extraPos.count() > 1) {
                            val numLength =
                                result.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            if (numLength[1].length < 5) {
                                findViewById<EditText>(R.id.et_gram).setText(result)
                                findViewById<EditText>(R.id.et_gram).setSelection(findViewById<EditText>(R.id.et_gram).text.length)
                            } else {
                                findViewById<EditText>(R.id.et_gram).setText(
                                    result.substring(
                                        0,
                                        result.length - 1
                                    )
                                )
                                findViewById<EditText>(R.id.et_gram).setSelection(findViewById<EditText>(R.id.et_gram).text.length)
                            }
                        } else {
                            rupiahValue = editable.toString()
                        }
                    } else {
                        rupiahValue = editable.toString()
                    }
                    if (findViewById<EditText>(R.id.et_gram).text.toString().isNotEmpty()) {
                        if (findViewById<EditText>(R.id.et_gram).text.toString() == ".") {
                            rupiahValue = "0"
                            findViewById<EditText>(R.id.et_gram).setText("")
                        } else {
                            rupiahValue = findViewById<EditText>(R.id.et_gram).text.toString().replace(",", ".")
                        }
                    } else {
                        rupiahValue = "0"
                    }

                    val gram = findViewById<EditText>(R.id.et_gram).text.toString()

                    // A positive gram amount highlights a preset only on an exact text match:
                    // "5"/"5.0" selects btn1, "0.5" selects btn2, "2"/"2.0" selects btn3, and
                    // "1"/"1.0" selects btn4. Anything else, such as "0.50", greys all of them.
                    if (findViewById<EditText>(R.id.et_gram).hasFocus() && gram != "") {
                        gramText = gram
                        if (rupiahValue?.toDouble()!! > 0) {
                            findViewById<ProgressBar>(R.id.pb_nominal_top_up).visibility = View.VISIBLE
                            if ((gram == "5") || (gram == "5.0")) {
                                applyButtonStyles(
                                    R.drawable.bg_button_blue_dark2, R.color.white,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black
                                )
                            } else if (gram == "0.5" || (gram == "0.5")) {
                                applyButtonStyles(
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_button_blue_dark2, R.color.white,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black
                                )
                            } else if (gram == "2" || (gram == "2.0")) {
                                applyButtonStyles(
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_button_blue_dark2, R.color.white,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black
                                )
                            } else if (gram == "1" || gram == "1.0") {
                                applyButtonStyles(
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_button_blue_dark2, R.color.white,
                                    R.drawable.bg_border_gray_dark, R.color.black
                                )
                            } else {
                                applyButtonStyles(
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black,
                                    R.drawable.bg_border_gray_dark, R.color.black
                                )
                            }
                            // Disabled until showBuyCalculation answers; the request carries grams
                            // in the first position of Calculate, mirroring the rupiah watcher.
                            setButtonEnabled(false)
                            val calculate = Calculate(rupiahValue!!.toDouble(), 0.0, "direct")
                            mTebusBonusEmasPresenter.calculateBuy(calculate)
                        } else {
                            // A zero gram amount, such as "0" or "0.0", clears the rupiah field
                            // and sends no request.
                            findViewById<EditText>(R.id.et_rupiah).setText("")
                        }
                    } else if (findViewById<EditText>(R.id.et_gram).hasFocus() && gram.isEmpty()) {
                        setButtonEnabled(false)
                        findViewById<EditText>(R.id.et_rupiah).setText("")
                        gramText = ""
                    }
                    findViewById<EditText>(R.id.et_gram).addTextChangedListener(this)
                }
            }
        })
    }

    override fun showMessage(message: String, code: Int?, errorCode: String?) {
        // Throws if code is null, because showErrorDialog needs a non-null Int.
        showErrorDialog(message, code!!, errorCode)
    }

    override fun showLoading() {
        progressDialog!!.show()
    }

    override fun hideLoading() {
        // Checked first, so calling this when nothing is showing has no effect.
        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * Each user touch or key press reschedules the base class's expiry prompt, which onResume
     * first schedules.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * Hides any loading dialog, then passes the message and a "(code) errorCode" label to
     * loadIcons. For example, 500 with "E1" gives "(500) E1", and a null errorCode prints as
     * "(500) null". Code 401 shows the expired-token dialog; every other code shows an information
     * dialog whose two button callbacks only dismiss it.
     */
    fun showErrorDialog(message: String, code: Int, errorCode: String?) {
        if (progressDialog!!.isShowing)
            progressDialog!!.dismiss()
        mGeneralPresenter.apply {
            attachView(this@TebusBonusEmasActivity)
            loadIcons(message, "($code) $errorCode")
        }
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) { trackEvent("TebusBonusEmasActivity","Click","Button Close Force Logout") }
        } else {
            this.mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                { },
                false,
                null,
                null,
                null
            )
        }
    }

    /**
     * Focus is requested before setText, so the rupiah watcher's hasFocus check passes and this
     * call triggers the reformat and calculation.
     */
    fun setGramInput(data: String) {
        findViewById<EditText>(R.id.et_rupiah).requestFocus()
        findViewById<EditText>(R.id.et_rupiah).setText(data)
    }

    fun setCurrencyValue(data: String?) {
        currencyValue = data
    }

    /**
     * Throws on null. Only the background changes: gold when enabled, grey otherwise. The click
     * listener stays active either way.
     */
    fun setButtonEnabled(enabled: Boolean?) {
        buttonEnabled = enabled!!
        if (enabled) {
            findViewById<Button>(R.id.btAmbilBonus)?.setBackground(resources.getDrawable(R.drawable.bg_button_gold2))
        } else {
            findViewById<Button>(R.id.btAmbilBonus)?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
        }
    }

    /**
     * Schedules the expiry prompt and logs the screen view on every resume.
     */
    override fun onResume() {
        super.onResume()
        this.scheduleExpiredPrompt(this)
        this.trackScreen("Ambil Bonus Emas (TebusBonusEmasActivity)")
    }

    /**
     * The toolbar back arrow hides the keyboard and closes the screen. When this is the task's
     * only activity, MainActivity is started so the user is not left outside the app. Every item
     * reports as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
            if (isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }
        }
        return true
    }

    companion object {
        private const val requestCode = 9000
    }

    /**
     * Keeps the most recent location fix from the LocationListener callback.
     */
    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }
}
