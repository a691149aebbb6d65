/*
 * Shows a breakdown of a Jamimas calculation, lets the user pick a payout bank account, and
 * confirms the transaction with a PIN. Startup parses a JamimasCalculate from the intent and sends
 * it to the presenter; each result arrives in showCalculateResult, which rebuilds two row lists
 * for the adapters. The shouldShowConfirm flag decides whether that result also opens the PIN
 * dialog. Continue sets it to true, while picking a bank sets it to false and only refreshes the
 * rows. A verified PIN leads to create, and its result opens the invoice screen and closes this
 * one.
 */
package com.lanraren.apps.ui.activity_disbursement_detail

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.CheckPINResponse
import com.lanraren.apps.data.model.disbursement.DisbursementSummary
import com.lanraren.apps.data.model.disbursement.TextAttribute
import com.lanraren.apps.data.model.jamimas.JamimasCalculate
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse
import com.lanraren.apps.data.model.jamimas.JamimasCreate
import com.lanraren.apps.data.model.jamimas.JamimasCreateResponse
import com.lanraren.apps.data.model.profile.BankAccount
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldBankAdapter
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.customview.CustomTextView
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import javax.inject.Inject

/**
 * Receives presenter callbacks for calculation, bank list, PIN check and creation, and keeps the
 * calculation request and its latest response so the PIN step can build the create request from
 * them.
 */
class DisbursementDetailActivity : DialogActivity(), DisbursementDetailView {

    /**
     * Calculation, bank list, PIN check and create calls go through this presenter. It is attached
     * in initViews and detached in onDestroy.
     */
    @Inject
    lateinit var mDisbursementDetailPresenter: DisbursementDetailPresenter

    /**
     * Handles analytics, icon loading and the shared error and expired-session dialogs.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Built in initViews as a non-cancelable dialog and toggled by showLoading and hideLoading.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Request parsed from the intent. calculateJamimas overwrites its bank_account_id before each
     * send, and showPinVerified reads period_hashed_id and bank_account_id from it.
     */
    private var calculateData: JamimasCalculate? = null
    /**
     * Latest calculation result. It supplies the gram, value and tenor for analytics and the
     * amounts for JamimasCreate.
     */
    private var calculateResponse: JamimasCalculateResponse? = null
    /**
     * Stays null until the user confirms a choice in the bank dialog. While null, Continue shows
     * the bank error and does not recalculate.
     */
    private var bankAccount: BankAccount? = null
    /**
     * Both adapters are built over the activity's own lists, so showCalculateResult refills those
     * lists and then hands them back through setItems.
     */
    private var summaryAdapter: DisbursementAdapter? = null
    private var returnAdapter: DisbursementAdapter? = null
    /**
     * Read at the end of showCalculateResult. When true, that result opens the PIN confirmation
     * dialog.
     */
    private var shouldShowConfirm = false
    /**
     * Rows for the received-funds breakdown. The confirm dialog also builds its adapter on this
     * same list.
     */
    private val summaryItems = mutableListOf<DisbursementSummary>()
    /**
     * Rows for the buyback breakdown, rebuilt on every calculation result.
     */
    private val returnItems = mutableListOf<DisbursementSummary>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disbursement_detail)
        // Injection has to run before initViews, because initViews uses both lateinit presenters
        // right away.
        activityComponent.inject(this)
        initViews()
    }

    /**
     * Wires the toolbar, presenters, click handlers and both lists, then sends the first
     * calculation. That first request goes out with an empty bank id because no account has been
     * chosen yet.
     */
    fun initViews() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Both presenters are attached before any call that can lead to a view callback.
        mGeneralPresenter.attachView(this)
        mDisbursementDetailPresenter.attachView(this)
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }

        mGeneralPresenter.trackAdjustEvent(
            "ADJUST_EVENT_TOKEN_DETAIL", arrayListOf(Pair("product_name", "jaminan_emas")), this
        )
        mGeneralPresenter.logMoEngageEvent(
            "Mulai Jaminan Emas - Rincian Transaksi", arrayListOf<Pair<String, Any?>>(Pair("product_name", "jaminan_emas")), this
        )
        findViewById<TextView>(ViewIds.tvToolbarTitle).text = "Jamimas"
        // Asks the presenter for accounts of type gold_pawn. The reply comes back through
        // showBankAccounts.
        findViewById<TextView>(ViewIds.tvSelectBank).setOnClickListener {
            mDisbursementDetailPresenter.loadBankAccounts("gold_pawn")
        }
        // The button's look comes from updateButtonBackground, but the click always runs. Without
        // a bank it marks the card stroke red and shows the error text instead of recalculating.
        findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            if(bankAccount != null){
                // Setting the flag first makes the calculation result open the PIN dialog.
                setShowConfirm(true)
                calculateJamimas()
            }else{
                findViewById<MaterialCardView>(ViewIds.cardBankAccount)?.strokeColor = resources.getColor(R.color.red)
                findViewById<TextView>(ViewIds.tvBankError).show()
            }
        }
        findViewById<RecyclerView>(ViewIds.rvDisbursementSummary).apply {
            layoutManager = LinearLayoutManager(this@DisbursementDetailActivity, LinearLayoutManager.VERTICAL, false)
            summaryAdapter = DisbursementAdapter(summaryItems, this@DisbursementDetailActivity)
            adapter = summaryAdapter
        }
        findViewById<RecyclerView>(ViewIds.rvBuybackSummary).apply {
            layoutManager = LinearLayoutManager(this@DisbursementDetailActivity, LinearLayoutManager.VERTICAL, false)
            returnAdapter = DisbursementAdapter(returnItems, this@DisbursementDetailActivity)
            adapter = returnAdapter
        }
        // The extra is expected to hold a JSON JamimasCalculate. It is parsed once, and the same
        // object is reused and updated by every later calculation.
        calculateData = Gson().fromJson(intent.getStringExtra("calculateJamimas"), object:TypeToken<JamimasCalculate>(){}.type) as JamimasCalculate
        calculateJamimas()
    }

    /**
     * Writes the chosen account's hashedId, or an empty string when there is none, into the
     * request before sending it. It depends on initViews having set calculateData.
     */
    private fun calculateJamimas(){
        calculateData?.apply {
            bank_account_id = if(bankAccount == null) "" else  bankAccount?.hashedId.toString()
        }
        mDisbursementDetailPresenter.calculate(calculateData!!)
    }

    /**
     * Clears the bank error, rebuilds both row lists from the response, pushes them to the
     * adapters and then opens the PIN dialog only if shouldShowConfirm is set. The summary list
     * holds 5 rows when adminFee is above 0 and 4 when it is 0, because the fee row is skipped.
     * The buyback list always holds 7 rows.
     */
    override fun showCalculateResult(data: JamimasCalculateResponse) {
        findViewById<TextView>(ViewIds.tvBankError).hide()
        findViewById<MaterialCardView>(ViewIds.cardBankAccount)?.strokeColor = resources.getColor(R.color.zxing_transparent)
        calculateResponse = data
        // Both lists are cleared before refilling, so repeated results replace the rows instead of
        // adding to them.
        summaryItems.clear()
        summaryItems.add(DisbursementSummary(1,
            title = TextAttribute("Rincian Jamimas", 16, R.color.colorText2, "bold"))
        )
        // The unit value and " Gram" go on the first line, and the currency amount goes on a
        // second line after the newline.
        summaryItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Nilai Jamimas", 14, R.color.colorText2, "medium"),
                value = TextAttribute(data.unitValue.toString().formatFourDecimals() +" Gram\n"+formatRupiah(data.currencyValue.toString()),  14,R.color.blue_treasury, "medium")
            )
        )
        // The fee row shows the amount with a leading minus and in red, and it is added only for a
        // positive fee.
        if(data.adminFee!! > 0 ){
            summaryItems.add(
                DisbursementSummary(1,
                    title = TextAttribute("Biaya Partisipasi", 14, R.color.colorText2, "medium"),
                    value = TextAttribute("- "+formatRupiah(data.adminFee.toString()),  14,R.color.red, "medium")
                )
            )
        }
        // An entry built with 0 and no title or value. It sits between the detail rows and the
        // total row in both lists.
        summaryItems.add(DisbursementSummary(0))
        summaryItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Dana Yang Diterima", 15, R.color.colorText2, "bold"),
                value = TextAttribute(formatRupiah(data.receivedAmount.toString()),  15,R.color.blue_treasury, "bold")
            )
        )
        returnItems.clear()
        returnItems.add(DisbursementSummary(1,
            title = TextAttribute("Rincian Pembelian Kembali", 16, R.color.colorText2, "bold"))
        )
        returnItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Periode", 14, R.color.colorText2, "medium"),
                value = TextAttribute(data.period,  14,R.color.blue_treasury, "medium")
            )
        )
        returnItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Nilai Jamimas", 14, R.color.colorText2, "medium"),
                value = TextAttribute(formatRupiah(data.currencyValue.toString()),  14,R.color.blue_treasury, "medium")
            )
        )
        // The title puts monthlyInstallmentDay and percentInterest from the response into the
        // label text.
        returnItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Biaya Jamimas / ${data.monthlyInstallmentDay} (${data.percentInterest})", 14, R.color.colorText2, "medium"),
                value = TextAttribute(formatRupiah(data.monthlyInterest.toString()),  14,R.color.blue_treasury, "medium")
            )
        )
        returnItems.add(DisbursementSummary(0))
        returnItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Total Pembelian Kembali", 15, R.color.colorText2, "bold"),
                value = TextAttribute(formatRupiah(data.totalInstallment.toString()),  15,R.color.blue_treasury, "bold")
            )
        )
        returnItems.add(
            DisbursementSummary(1,
                title = TextAttribute("Nilai Pembelian Kembali / ${data.monthlyInstallmentDay}", 15, R.color.colorText2, "bold"),
                value = TextAttribute(formatRupiah(data.monthlyInstallment.toString()),  15,R.color.blue_treasury, "bold")
            )
        )
        summaryAdapter?.setItems(summaryItems)
        returnAdapter?.setItems(returnItems)
        updateButtonBackground()
        if(shouldShowConfirm) {
            showConfirmDialog()
        }
    }

    /**
     * Changes only the background drawable, gold once a bank is chosen and the disabled style
     * otherwise. It does not enable or disable clicks.
     */
    private fun updateButtonBackground() {
        if(bankAccount != null){
            findViewById<Button>(ViewIds.btnContinue).background =
                resources.getDrawable(R.drawable.bg_button_gold2)
        }else{
            findViewById<Button>(ViewIds.btnContinue).background =
                resources.getDrawable(R.drawable.bg_button_disable)
        }
    }

    /**
     * Opens the invoice screen with the new transId and finishes, so Back from the invoice does
     * not return here.
     */
    override fun showCreateResult(data: JamimasCreateResponse) {
        startActivity(Intent(this, InvoiceDetailActivity::class.java).apply {
            putExtra("transId", data.transId)
        }
        )
        finish()
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showMessage(message: String, code: Int?, exception: String) {
        // Forwards to handleMessage, which needs a non-null code.
        handleMessage(message, code!!, exception)
    }

    /**
     * Loads icons with the message and a "(code) exception" string. A 401 opens the expired-token
     * dialog, whose close action is tracked. Any other code opens an information dialog whose
     * button only dismisses it.
     */
    fun handleMessage(message: String, code: Int, exception: String) {
        mGeneralPresenter.loadIcons(message, "($code) $exception")
        if(code == 401){
            mGeneralPresenter.showExpiredTokenDialog(this, message){
                trackEvent("DisbursementDetailActivity", "Click", "Button Close Force Logout")
            }
        }else{
            mGeneralPresenter.showInformationDialog(
                this, message, null, null, 1,
                { it?.dismiss() }, {}, {},
                false, null, null, null
            )
        }
    }

    fun setShowConfirm(show: Boolean) {
        shouldShowConfirm = show
    }

    /**
     * Home hides the keyboard and goes back. Every item, Home or not, is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }
        return true
    }


    /**
     * Each resume schedules the expired-session prompt and logs the screen and a Firebase event.
     * onUserInteraction pushes that prompt back on every touch.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Disbursement Detail (DisbursementDetailActivity)")
        val bundle = Bundle().apply {
            putString("product_name", "jaminan_emas")
        }
        mGeneralPresenter.logFirebaseEvent(this, "Mulai_Jamimas_Rincian_Transaksi", bundle)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisbursementDetailPresenter.detachView()
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * When this activity is the root of its task, it starts LoginActivity if no login is stored
     * and MainActivity otherwise, so leaving does not close the app. It then always finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isTaskRoot) {
            if (AppPreferences.getLogin() == null)
                this@DisbursementDetailActivity.startActivity(Intent(this@DisbursementDetailActivity, LoginActivity::class.java))
            else
                this@DisbursementDetailActivity.startActivity(Intent(this@DisbursementDetailActivity, MainActivity::class.java))
        }
        finish()
    }


    /**
     * Builds a new non-cancelable dialog on each call. It shows the summary rows and chosen
     * account, takes a six-digit PIN, and offers forgot-PIN, terms and cancel actions.
     */
    private fun showConfirmDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_disbursement_detail)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.findViewById<RecyclerView>(ViewIds.rvConfirmSummary).apply {
            layoutManager = LinearLayoutManager(this@DisbursementDetailActivity, RecyclerView.VERTICAL, false)
            // Uses the same summaryItems list as the main screen, so the dialog shows the rows
            // from the latest result.
            val confirmAdapter = DisbursementAdapter(summaryItems, this@DisbursementDetailActivity)
            // A treasury_wallet account shows only its bank name. Any other account shows owner,
            // bank name and account number joined by dashes.
            if(bankAccount?.bankId.toString() == "treasury_wallet"){
                dialog.findViewById<TextView>(ViewIds.tvBankAccount).text = bankAccount?.bankName.toString()
            }else{
                dialog.findViewById<TextView>(ViewIds.tvBankAccount).text = "${bankAccount?.ownerName} - ${bankAccount?.bankName} - ${bankAccount?.accountNumber}"
            }
            adapter = confirmAdapter
        }
        dialog.findViewById<TextView>(ViewIds.tvForgotPin).setOnClickListener {
            startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
        }
        val inputTv = dialog.findViewById<PinView>(R.id.etPin)
        val errorTv = dialog.findViewById<TextView>(R.id.tvError)
        inputTv.requestFocus()
        inputTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit resets the line and text colors and hides the error. When the sixth
            // character arrives, the PIN goes to verifyPin with this dialog, the field is cleared
            // and the dialog is dismissed. Clearing fires this watcher again with length 0, so
            // verifyPin does not run twice.
            override fun afterTextChanged(s: Editable?) {
                inputTv.setLineColor(resources.getColorStateList(R.color.selector_line_colors))
                inputTv.setTextColor(resources.getColorStateList(R.color.selector_line_colors))
                errorTv.hide()
                s?.let {
                    if(s.length == 6){
                        // The dialog is passed along so showError can reach its views and show it
                        // again if the PIN is rejected.
                        mDisbursementDetailPresenter.verifyPin(s.toString(),"gold-pawn", dialog)
                        dialog.findViewById<PinView>(ViewIds.etPin).setText("")
                        dialog.dismiss()
                    }
                }
            }
        })
        dialog.findViewById<Button>(ViewIds.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        // Starts a countdown of 60 in the value_time text view, with an empty callback.
        startCountdownDialog(
                dialog,
                this,
                60,
               dialog.findViewById(ViewIds.value_time) as TextView,
                {
                }
       )
       // Opens the stored terms entry whose id is 36 in the web view, with a title and back
       // enabled, and then dismisses the dialog.
       dialog.findViewById<CustomTextView>(ViewIds.tvTermsConditions).setOnClickListener {
           startActivity(Intent(this, WebviewActivity::class.java).apply {
               val url = AppPreferences.getTncList()?.first { it.id == 36 }?.url
               putExtra("url", url)
               putExtra("title", "Syarat Dan Ketentuan")
               putExtra("canClickBack", true)
           })
           dialog.dismiss()
       }
        dialog.show()
    }


    /**
     * Logs a successful PIN input (pin_input 1) to Firebase, MoEngage and Adjust. It then builds
     * JamimasCreate from the response's currency value as an Int, its unit value, and the
     * request's period and bank ids, and sends it to create. The result comes back through
     * showCreateResult.
     */
    override fun showPinVerified(pin:String, data: CheckPINResponse, dialog: Dialog) {
        val bundle = Bundle().apply {
            putString("product_name", "jaminan_emas")
            putInt("pin_input", 1)
            putDouble("gram", calculateResponse?.unitValue!!)
            putDouble("nilai_jaminan", calculateResponse?.currencyValue!!.toDouble())
            putString("tenor", calculateResponse?.period)
        }
        mGeneralPresenter.logFirebaseEvent(this, "Mulai_Jamimas_PIN_Confirmation", bundle)
        mGeneralPresenter.logMoEngageEvent("Mulai Jaminan Emas - PIN Confirmation", arrayListOf<Pair<String, Any?>>(Pair("product_name", "jaminan_emas"), Pair("pin_input", "1"),Pair("gram", calculateResponse?.unitValue),Pair("nilai_jaminan", calculateResponse?.currencyValue),Pair("tenor", "${calculateResponse?.period}")),this)
        mGeneralPresenter.trackAdjustEvent("ADJUST_EVENT_TOKEN_PIN_CONFIRMATION", arrayListOf(Pair("product_name", "jaminan_emas"),Pair("pin_input", "1"),Pair("gram", "${calculateResponse?.unitValue}"),Pair("nilai_jaminan", "${calculateResponse?.currencyValue}"),Pair("tenor", "${calculateResponse?.period}")),this)
        val _data = JamimasCreate(calculateResponse?.currencyValue!!.toInt(), calculateResponse?.unitValue!!, "${calculateData?.period_hashed_id}", "${calculateData?.bank_account_id}")
        mDisbursementDetailPresenter.create(_data)
    }

    /**
     * Logs the failed PIN input with pin_input 0, then maps the throwable to a triple of message,
     * code and exception text. A 401 opens the expired-token dialog. Other errors turn the PIN
     * line red and show the message. The PIN dialog is shown again in every case.
     */
    override fun showError(d: Dialog,ex: Throwable?) {
        val bundle = Bundle().apply {
            putString("product_name", "jaminan_emas")
            putInt("pin_input", 0)
            putDouble("gram", calculateResponse?.unitValue!!)
            putDouble("nilai_jaminan", calculateResponse?.currencyValue!!.toDouble())
            putString("tenor", calculateResponse?.period)
        }
        mGeneralPresenter.logFirebaseEvent(this, "Mulai_Jamimas_PIN_Confirmation", bundle)
        mGeneralPresenter.logMoEngageEvent("Mulai Jaminan Emas - PIN Confirmation", arrayListOf<Pair<String, Any?>>(Pair("product_name", "jaminan_emas"), Pair("pin_input", "0"),Pair("gram", calculateResponse?.unitValue),Pair("nilai_jaminan", calculateResponse?.currencyValue),Pair("tenor", "${calculateResponse?.period}")),this)
        mGeneralPresenter.trackAdjustEvent("ADJUST_EVENT_TOKEN_PIN_CONFIRMATION", arrayListOf(Pair("product_name", "jaminan_emas"),Pair("pin_input", "0"),Pair("gram", "${calculateResponse?.unitValue}"),Pair("nilai_jaminan", "${calculateResponse?.currencyValue}"),Pair("tenor", "${calculateResponse?.period}")),this)
        val inputTv = d.findViewById<PinView>(R.id.etPin)
        val errorTv = d.findViewById<TextView>(R.id.tvError)
        ex?.let {
            val error = ErrorMapper.mapError(it)
            mGeneralPresenter.loadIcons(error.first, "(${error.second}) ${error.third}")
            if(error.second == 401){
                mGeneralPresenter.showExpiredTokenDialog(this, error.first){
                    trackEvent("DisbursementDetailActivity", "Click", "Button Close Force Logout")
                }
            }else{
                inputTv.setLineColor(resources.getColor(R.color.red))
                errorTv.text = error.first
                errorTv.show()
            }
        }
        d.show()
    }


    /**
     * Shows a non-cancelable dialog listing the accounts. For a null or empty list it shows the
     * empty layout and a no-account title. Otherwise it shows the fee message from the latest
     * calculation and pre-selects the first account.
     */
    override fun showBankAccounts(banks: List<BankAccount>?) {
        var ba = banks
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_account_bank)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recyclerView = dialog.findViewById<CustomRecyclerView>(R.id.rv_content)
        val emptyLayout = dialog.findViewById<LinearLayout>(R.id.layout_no_data)
        val title = dialog.findViewById<TextView>(R.id.title)
        val tvPlaceholderFeeAdmin = dialog.findViewById<TextView>(R.id.tvPlaceholderFeeAdmin)
        val btnChooseBank = dialog.findViewById<TextView>(R.id.btnChooseBank)
        if (banks.isNullOrEmpty()) {
            emptyLayout?.show()
            title?.setText("Tidak Ada Akun Bank")
        } else{
            emptyLayout.hide();
            tvPlaceholderFeeAdmin?.let {
                it.setHtmlText(calculateResponse?.bankMessage)
            }
            tvPlaceholderFeeAdmin?.show()
            btnChooseBank?.show()
            // Marks the first account selected, so choosing without touching the list picks index
            // 0.
            ba!![0].isSelected = true
            val adapter = SellGoldBankAdapter(ba!!, this)
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The adapter reports its current list through this listener, which stores it in ba
            // and redraws the rows.
            adapter.setListener(object: SellGoldBankAdapter.OnSelectionChangedListener{
                override fun onSelectionChanged(list: List<BankAccount>) {
                    ba = list
                    adapter.notifyDataSetChanged()
                }
            })
            recyclerView.adapter = adapter
            // Dismisses the dialog, stores the first account in the list passed in whose
            // isSelected flag is set, and shows it with the same treasury_wallet rule as the
            // confirm dialog. It then recalculates with the flag off, so the new result refreshes
            // the rows without opening the PIN dialog.
            btnChooseBank.setOnClickListener {
                dialog.dismiss()
                bankAccount = banks?.find { it.isSelected }
                if(bankAccount?.bankId.toString() == "treasury_wallet"){
                    findViewById<TextView>(ViewIds.tvBankAccount).text = bankAccount?.bankName.toString()
                }else{
                    findViewById<TextView>(ViewIds.tvBankAccount).text = "${bankAccount?.ownerName} - ${bankAccount?.bankName} - ${bankAccount?.accountNumber}"
                }
                findViewById<TextView>(ViewIds.tvBankAccount).show()
                findViewById<TextView>(ViewIds.tvBankError).hide()
                setShowConfirm(false)
                calculateJamimas()
            }
        }
        val closeBtn = dialog.findViewById<View>(R.id.imageCloseAdd)
        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        // The add-account button works whether or not accounts exist. It closes the dialog and
        // opens RekeningBankActivity.
        val addBtn = dialog.findViewById<View>(R.id.btn_add_bank_account)
        addBtn.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, RekeningBankActivity::class.java))
        }

        dialog.show()
    }

}
