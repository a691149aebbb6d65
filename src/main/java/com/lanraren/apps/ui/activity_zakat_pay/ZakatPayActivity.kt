/*
 * Gathers zakat component amounts and a pay amount, then starts payment for that amount. The
 * fields come from a JSON extra and are shown in a RecyclerView adapter. Each change to the
 * amounts either writes their sum straight into the estimate field or asks the presenter for a
 * summary, which returns through showSummary or showMessage. The pay field is regrouped with dots
 * on every edit, parsed into zakatAmount and checked against the AppConstants bounds to set
 * eligible. Pressing pay while eligible calls calculateZakat, and showCalculation then opens
 * PaymentDetailActivity with that same request as JSON.
 */
package com.lanraren.apps.ui.activity_zakat_pay

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.zakat.FieldsItem
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import com.lanraren.apps.data.model.zakat.calculate_summary.CalculateSummaryResponse
import com.lanraren.apps.data.model.zakat.calculate_summary.PostCalculateSummary
import com.lanraren.apps.data.model.zakat.calculate_summary.PostCalculateSummaryFields
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.AppConstants
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Covers the labels and messages built by string templates and passed to setText throughout the
 * class.
 */
@SuppressLint("SetTextI18n")
class ZakatPayActivity : DialogActivity(), ZakatPayView {
    /**
     * Neither presenter is attached in onCreate; attachView is called just before each request, so
     * callbacks go to this activity.
     */
    @Inject lateinit var zakatPresenter: ZakatPayPresenter
    @Inject lateinit var mGeneralPresenter: GeneralPresenter
    /**
     * A new dialog is built on every showLoading call, and hideLoading dismisses whichever one was
     * built last.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Whole rupiah parsed from the pay field with its dots removed, or 0.0 when the field is
     * empty; only the pay field's watcher sets it.
     */
    var zakatAmount = 0.0
    /**
     * True only while zakatAmount lies within minZakatAmount and maxZakatAmount, both bounds
     * included; it changes only through setEligible.
     */
    var eligible = false
        private set
    /**
     * Read from the "zakat_type" extra, sent with every calculation request and used to choose how
     * the estimate is produced.
     */
    var zakatType = ""
        private set
    private var zakatName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_zakat)
        // Injection comes after the layout is set and before setupViews, so the lateinit
        // presenters exist before any listener can use them.
        activityComponent.inject(this)
        setupViews()
    }

    /**
     * Returns true for every item, so no item reaches the base handler; only the Up arrow hides
     * the keyboard and closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Zakat Pay (ZakatPayActivity)")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Runs on every touch or key event the activity receives, so the expired prompt is rescheduled
     * from the user's latest interaction.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun showLoading() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    /**
     * Only insufficiency is read from the response, and it must not be null; the extra is rebuilt
     * from the current zakatAmount and zakatType, the same values sent to calculateZakat.
     */
    override fun showCalculation(data: ZakatCalculateResponse) {
        if (data.insufficiency!!) {
            AppPreferences.setFromX("zakat", this)
        } else {
            AppPreferences.setFromX("zakat_sufficient", this)
        }
        startActivity(Intent(this, PaymentDetailActivity::class.java)
                .putExtra("calculateData", Gson().toJson(PostCalculateZakat(zakatAmount, zakatType, null, "0"))))
    }

    /**
     * Undoes the progress state set in the amounts listener; writing the total fires the estimate
     * watcher, so 2500000 is shown as "2.500.000".
     */
    override fun showSummary(data: CalculateSummaryResponse) {
        findViewById<ProgressBar>(ViewIds.pbEstimation)?.let { it.hide() }
        findViewById<ImageView>(ViewIds.imgTooltip).visibility = View.VISIBLE
        findViewById<EditText>(ViewIds.edEstimasi).setText(data.total.toString())
    }

    /**
     * Also ends the estimate's loading state, since a failed summary request arrives here. A 401
     * opens the expired token dialog, and any other code opens an information dialog whose buttons
     * just dismiss it.
     */
    override fun showMessage(errorMessage: String?, responseCode: Int?, responseMessage: String?) {
        findViewById<ProgressBar>(ViewIds.pbEstimation)?.let { it.hide() }
        findViewById<ImageView>(ViewIds.imgTooltip).visibility = View.VISIBLE
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(errorMessage, "($responseCode) $responseMessage")
        if (responseCode == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, errorMessage) {
                trackEvent("ZakatPayActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, errorMessage, null, null, 1,
                    { it?.dismiss() }, { it?.dismiss() }, { }, false, null, null, null)
        }
    }

    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(ViewIds.tvTncAgreement)?.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        // Opens the terms page using the URL of the terms entry whose id is 16.
        findViewById<TextView>(ViewIds.tvTncAgreement).setOnClickListener { view ->
            trackEvent("ZakatPayActivity", "Click", "Button Submit TNC")
            startActivity(Intent(this, WebviewActivity::class.java)
                    .putExtra("url", AppPreferences.getTncList()?.first { it.id == 16 }?.url)
                    .putExtra("title", "Syarat Dan Ketentuan")
                    .putExtra("canClickBack", true))
        }

        // Both extras are required, since !! throws when one is missing. zakatType must be set
        // before loadFieldsList, because the adapter and its listener read it.
        zakatType = intent.getStringExtra("zakat_type")!!
        zakatName = intent.getStringExtra("zakat_name")!!

        loadFieldsList()

        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text    = zakatName
        findViewById<TextView>(ViewIds.tvPayAmountLabel)?.text    = "Nilai bayar $zakatName Kamu"
        findViewById<TextView>(ViewIds.tvEstimationLabel)?.text    = "Estimasi $zakatName Kamu"
        findViewById<TextView>(ViewIds.tvZakatName)?.text    = zakatName
        findViewById<TextView>(ViewIds.tvZakatDesc)?.text    = intent.getStringExtra("zakat_desc")

        // The watcher removes itself before rewriting the text, so its own setText does not call
        // it again, and adds itself back at the end. Trace: "12.3456" loses its dots to give
        // "123456", which parses to 123456.0 and is formatted as "123.456" with the cursor at the
        // end. Text that does not parse, such as "" or "1,5", throws NumberFormatException and is
        // left as it was.
        findViewById<EditText>(ViewIds.edEstimasi).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                findViewById<EditText>(ViewIds.edEstimasi).removeTextChangedListener(this)
                try {
                    val numItem = editable.toString()
                    val canItem = if(numItem.contains(".")) numItem.replace("[.]".toRegex(), "") else numItem

                    val splitToTwoString = canItem
                    val amount = splitToTwoString.toDouble()
                    val nf = NumberFormat.getInstance(Locale.GERMANY)
                    val formatter: DecimalFormat = nf as DecimalFormat
                    val symbols = formatter.decimalFormatSymbols
                    symbols.groupingSeparator = '.'
                    formatter.decimalFormatSymbols = symbols

                    val newString = formatter.format(amount)
                    findViewById<EditText>(ViewIds.edEstimasi).setText(newString)
                    findViewById<EditText>(ViewIds.edEstimasi).setSelection(findViewById<EditText>(ViewIds.edEstimasi).text.length)
                } catch (nfe: NumberFormatException) {
                    // Log errors
                    nfe.printStackTrace()
                }
                // A lone "." becomes "" once dots are removed, so parsing fails and the "." stays;
                // this step clears it.
                if (findViewById<EditText>(ViewIds.edEstimasi).text.toString().isEmpty() || findViewById<EditText>(ViewIds.edEstimasi).text.toString() == ".") {
                    findViewById<EditText>(ViewIds.edEstimasi).setText("")
                    findViewById<EditText>(ViewIds.edEstimasi).setSelection(findViewById<EditText>(ViewIds.edEstimasi).text.length)
                }
                findViewById<EditText>(ViewIds.edEstimasi).addTextChangedListener(this)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // When not eligible, the message is picked in order. 0.0 gets the "fill in" message even
        // though it is also below the minimum, any other amount under the minimum gets the minimum
        // message, and anything left must be over the maximum.
        findViewById<Button>(ViewIds.btnPay).setOnClickListener { view ->
            if (eligible) {
                zakatPresenter.attachView(this)
                zakatPresenter.calculateZakat(PostCalculateZakat(zakatAmount, zakatType, null, "0"))
            } else {
                if (zakatAmount == 0.0) {
                    showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterZakat), "Harap isi nominal zakat terlebih dahulu.")
                } else if (zakatAmount < AppConstants.minZakatAmount) {
                    showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterZakat), "Nominal minimum zakat adalah ${formatRupiah(AppConstants.minZakatAmount.toString())}")
                } else {
                    showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterZakat), "Nominal maksimum zakat adalah ${formatRupiah(AppConstants.maxZakatAmount.toString())}")
                }
            }
        }

        // Tapping the row copies the estimate into the pay field only when that field is empty or
        // "0", so a typed amount is kept. The copied dots are removed by the pay field's watcher.
        findViewById<LinearLayout>(ViewIds.llPayAmount).setOnClickListener { view ->
            if (findViewById<EditText>(ViewIds.edPayAmount).text.toString().isEmpty() || findViewById<EditText>(ViewIds.edPayAmount).text.toString() == "0") {
                findViewById<EditText>(ViewIds.edPayAmount).setText(findViewById<EditText>(ViewIds.edEstimasi).text.toString())
            }
            if (!findViewById<EditText>(ViewIds.edPayAmount).hasFocus()) {
                findViewById<EditText>(ViewIds.edPayAmount).requestFocus()
            }
            AppUtils.showKeyboard(this)
        }

        // Works like the estimate watcher, and then also parses the regrouped text into
        // zakatAmount and updates eligibility.
        findViewById<EditText>(ViewIds.edPayAmount).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                findViewById<EditText>(ViewIds.edPayAmount).removeTextChangedListener(this)
                try {
                    val numItem = editable.toString()
                    val canItem = if(numItem.contains(".")) numItem.replace("[.]".toRegex(), "") else numItem

                    val splitToTwoString = canItem
                    val amount = splitToTwoString.toDouble()
                    val nf = NumberFormat.getInstance(Locale.GERMANY)
                    val formatter: DecimalFormat = nf as DecimalFormat
                    val symbols = formatter.decimalFormatSymbols
                    symbols.groupingSeparator = '.'
                    formatter.decimalFormatSymbols = symbols

                    val newString = formatter.format(amount)
                    findViewById<EditText>(ViewIds.edPayAmount).setText(newString)
                    findViewById<EditText>(ViewIds.edPayAmount).setSelection(findViewById<EditText>(ViewIds.edPayAmount).text.length)
                } catch (nfe: NumberFormatException) {
                    // Log errors
                    nfe.printStackTrace()
                }
                if (findViewById<EditText>(ViewIds.edPayAmount).text.toString().isEmpty() || findViewById<EditText>(ViewIds.edPayAmount).text.toString() == ".") {
                    findViewById<EditText>(ViewIds.edPayAmount).setText("")
                    findViewById<EditText>(ViewIds.edPayAmount).setSelection(findViewById<EditText>(ViewIds.edPayAmount).text.length)
                }

                // "1.250.000" becomes 1250000.0 after its dots are removed, and an empty field
                // gives 0.0.
                zakatAmount = if (findViewById<EditText>(ViewIds.edPayAmount).text.toString().isEmpty()) 0.00 else findViewById<EditText>(ViewIds.edPayAmount).text.toString().replace(".", "").toDouble()

                // Both bounds are inclusive, so an amount exactly equal to minZakatAmount or
                // maxZakatAmount is eligible.
                if (zakatAmount >= AppConstants.minZakatAmount && zakatAmount <= AppConstants.maxZakatAmount) {
                    setEligible(true)
                } else {
                    setEligible(false)
                }
                findViewById<EditText>(ViewIds.edPayAmount).addTextChangedListener(this)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Only a gain of focus acts; losing focus leaves the field as it is.
        findViewById<EditText>(ViewIds.edPayAmount).setOnFocusChangeListener { view, b ->
            if (b) {
                if (findViewById<EditText>(ViewIds.edPayAmount).text.toString().isNotEmpty() && findViewById<EditText>(ViewIds.edPayAmount).text.toString() != "0") {
                    // As with the row click above, an amount the user typed is kept.
                } else if (findViewById<EditText>(ViewIds.edEstimasi).text.toString().isNotEmpty()) {
                    // When the field gains focus empty or "0", it is filled with the estimate's
                    // digits, or with "0". The text watcher then regroups that value.
                    findViewById<EditText>(ViewIds.edPayAmount).setText(findViewById<EditText>(ViewIds.edEstimasi).text.toString().replace(".",""))
                } else {
                    // With no estimate, "0" is written; the watcher parses it to 0.0, which makes
                    // eligible false.
                    findViewById<EditText>(ViewIds.edPayAmount).setText("0")
                }
                AppUtils.showKeyboard(this)
            }
        }

        findViewById<ImageView>(ViewIds.imgTooltip).setOnClickListener { view ->
            showTooltip(this, findViewById<ImageView>(ViewIds.imgTooltip), "Nilai estimasi perhitungan Zakat yang dihitung berdasarkan komponen zakat " +
                    "di atas, Nilai bayar Zakat dapat kamu sesuaikan di luar estimasi yang diperhitungkan.","CENTER", true, null)
        }
    }

    /**
     * "EXTRA_DATA" must be present, since !! throws on a missing bundle, and its JSON is parsed
     * into the list of fields.
     */
    private fun loadFieldsList() {
        val fieldsListTypeToken = object : TypeToken<ArrayList<FieldsItem?>?>() {}.type
        val gson = Gson()
        val fieldsList: MutableList<FieldsItem> = gson.fromJson(intent.extras!!.getString("EXTRA_DATA"), fieldsListTypeToken)

        // The field whose hashedId equals the first constant takes both amountSum and
        // default_amount from the "amount" extra, or 0 when it is absent. Every other field starts
        // amountSum at its default_amount, which must not be null.
        for (x in fieldsList) {
            if (x.hashedId == "ljzwGYXb2XvJbo6") {
                x.amountSum = intent.getLongExtra("amount", 0L)
                x.default_amount = intent.getLongExtra("amount", 0L)
            } else {
                x.amountSum = x.default_amount!!
            }
        }

        findViewById<RecyclerView>(ViewIds.rvZakatFields).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val zakatFieldAdapter = ZakatFieldAdapter(fieldsList, zakatType, this)

        // The total skips the field matching the excluded hashedId. For the zakatType compared
        // here, that total goes straight into the estimate field. For other types a positive total
        // sends every field to calculateSummary, the excluded one included, and shows the progress
        // bar in place of the tooltip. A total of 0 sends nothing and leaves the estimate
        // unchanged. Example: amounts of 1000000 and 500000 plus an excluded 200000 give 1500000,
        // which is written as "1500000" and regrouped to "1.500.000".
        zakatFieldAdapter.setAmountsListener(object : ZakatFieldAdapter.AmountsListener {
            override fun onAmountsChanged(fields: List<FieldsItem>) {
                var total: Long = 0L
                for (x in fields) {
                    if (x.hashedId != "kKlN0MpoRA6OJ5e") {
                        total += x.amountSum
                    }
                }
                if (zakatType == "KQxz9YXazA14VEO") {
                    findViewById<EditText>(ViewIds.edEstimasi).setText("$total")
                } else {
                    if (total > 0L) {
                        val itemList = arrayListOf<PostCalculateSummaryFields>()
                        for (x in fields) {
                            itemList.add(PostCalculateSummaryFields(x.hashedId, x.amountSum))
                        }
                        findViewById<ProgressBar>(ViewIds.pbEstimation).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.imgTooltip)?.let { it.hide() }
                        zakatPresenter.attachView(this@ZakatPayActivity)
                        zakatPresenter.calculateSummary(PostCalculateSummary(itemList, zakatType))
                    }
                }
            }

        })

        findViewById<RecyclerView>(ViewIds.rvZakatFields).adapter = zakatFieldAdapter
    }

    /**
     * The parameter is nullable, but !! makes null throw. Only the background changes, gold when
     * eligible and gray otherwise; the button stays clickable, and its click handler decides by
     * reading eligible.
     */
    fun setEligible(eligible: Boolean?) {
        this.eligible = eligible!!
        if (eligible) {
            findViewById<Button>(ViewIds.btnPay)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
        } else {
            findViewById<Button>(ViewIds.btnPay)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        }
    }
}
