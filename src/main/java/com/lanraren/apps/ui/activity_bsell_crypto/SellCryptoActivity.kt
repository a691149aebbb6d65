/*
 * Runs a screen for selling a chosen crypto asset for rupiah, driven by presenter callbacks
 * through the SellCryptoView interface. Startup goes from onCreate to setupToolbar, which attaches
 * both presenters, installs the two input watchers, requests the crypto list and opens a Pusher
 * subscription for live rates. The user types a rupiah amount into edExchangeRate or a unit amount
 * into edAmount, and those edits request estimate calculations that showCalculation writes into
 * the other field. Submitting requests a final calculation that leads to either the whole-balance
 * dialog or the PIN confirmation dialog, and then to submitSell. Shared state ties the steps
 * together: selectedPosition indexes the crypto list cached in AppPreferences, calculateResponse
 * holds the latest result, and isReady gates submission.
 */
package com.lanraren.apps.ui.activity_bsell_crypto

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.google.android.gms.location.LocationListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.cryptolist.CryptoListAdapter
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.data.model.crypto.CryptoPusherResponse
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_buy_gold.NominalChipAdapter
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.NetworkUtils
import com.lanraren.apps.util.doubleToString
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Implements the presenter's view callbacks, plus a location listener whose coordinates are sent
 * with each sale.
 */
@SuppressLint("SetTextI18n")
class SellCryptoActivity : DialogActivity(), SellCryptoView , LocationListener {
    /**
     * Stops the pull-to-refresh spinner first, whatever the data is. A null or empty list leaves
     * the cache, the selection and the change button untouched.
     */
    override fun showCryptoList(data: List<CryptoListResponse>?) {
        val refresh = findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        refresh?.let {
            if (it.isRefreshing()) it.setRefreshing(false)
        }

        data?.takeIf { it.isNotEmpty() }?.let {
            // Every other method reads crypto details through this cached list and
            // selectedPosition, so the list is stored before the selection is reapplied.
            AppPreferences.setCryptoList(it)
            // Reapplying the current index refreshes labels, rates and history from the new list
            // and clears both inputs. selectedPosition must still be a valid index into the new
            // list.
            applyCryptoSelection(selectedPosition)
            // The change button is wired only once a list is cached, because the bottom sheet
            // reads the cache with a non-null assertion.
            findViewById<TextView>(ViewIds.btnChange)?.setOnClickListener(::onInfoClick)
        }
    }

    /**
     * Shows the no-data layout with the presenter's message when there is no history. Otherwise it
     * lists at most five entries and makes each one open its detail screen.
     */
    override fun showSellHistory(data: List<CryptoSellHistoryResponse>?,msg:String) {
        findViewById<TextView>(ViewIds.tv_see_more_history).setOnClickListener(::onSeeMoreHistory)

        if (data.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tvNoData).text = msg
            findViewById<LinearLayout>(ViewIds.layoutNoData).show()
            findViewById<RecyclerView>(ViewIds.rvHist).hide()
        } else {
            findViewById<LinearLayout>(ViewIds.layoutNoData).hide()
            // takeIf yields null for five items or fewer, so the elvis falls back to the full
            // list. For example, 8 entries become the first 5, and 3 entries stay 3.
            val sellCryptoHistoryAdapter = SellCryptoHistoryAdapter(data.takeIf { it.size > 5 }?.take(5) ?: data, this)
            sellCryptoHistoryAdapter.setListener(object : SellCryptoHistoryAdapter.OnItemClickListener {
                override fun onItemClick(response: CryptoSellHistoryResponse) {
                    val intent = Intent(this@SellCryptoActivity, SellCryptoHistoryDetailActivity::class.java)
                    // putExtra accepts the model only as a Serializable or Parcelable, so the
                    // response type has to stay one of them.
                    intent.putExtra("JSONDATADETAIL", response)
                    startActivity(intent)
                }
            })
            findViewById<RecyclerView>(ViewIds.rvHist).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(ViewIds.rvHist).adapter = sellCryptoHistoryAdapter

            findViewById<RecyclerView>(ViewIds.rvHist).show()
        }
    }

    /**
     * Closes a dialog that the presenter hands back through the view interface.
     */
    override fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showMessage(msg: String) {
        // The confirm callback starts a reload chain. It clears both inputs and clears
        // gamification data, then reloads the profile, whose showProfileLoaded callback requests
        // the crypto list again. Only after that is the dialog dismissed.
        mGeneralPresenter.showInformationDialog(this, msg, null, null, 1, { dialog: Dialog? ->
            resetInputs()
            refreshCryptoData()
            mSellCryptoPresenter.loadProfile()
            dialog?.dismiss()
        }, {}, {}, false, R.color.blue_crypto, null, null)
    }

    /**
     * Takes a View only so it can be passed as a method reference to setOnClickListener.
     */
    private fun onInfoClick(view: View) = showCryptoListSheet()

    private fun onSeeMoreHistory(view: View){
        trackEvent("SellCryptoActivity", "Click", "Button See More History Sell Crypto")
        // Opens the general history screen and passes "sell_crypto" under the "data" extra.
        startActivity(
            Intent(this@SellCryptoActivity, HistoryActivity::class.java)
                .putExtra("data","sell_crypto")
        )
    }

    /**
     * Builds a searchable bottom sheet over the cached crypto list. Typing filters the adapter,
     * and a tap selects the matching asset and closes the sheet.
     */
    private fun showCryptoListSheet() {
        val dialog = BottomSheetDialog(this, R.style.BottomsheetPushDialogStyle)
        val view = dialog.layoutInflater.inflate(R.layout.bottomsheet_crypto_list, null)
        dialog.setContentView(view)
        val recycler = dialog.findViewById<RecyclerView>(R.id.rvAssetList)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        val btnClear = dialog.findViewById<ImageView>(R.id.btnClear)
        val searchInput = dialog.findViewById<EditText>(R.id.edSearch)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle2)
        val layoutNoData = dialog.findViewById<LinearLayout>(R.id.layout_no_data)
        tvTitle?.text = "Estimasi Harga Jual"

        recycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Requires a cached list. The change button that opens this sheet is only wired after
        // showCryptoList has stored a non-empty one.
        val adapter = CryptoListAdapter(AppPreferences.getCryptoList()!!,this,2).apply {
            setListener(object : CryptoListAdapter.ItemClickListener {
                override fun onItemClick(response: CryptoListResponse, position: Int) {
                    // The tapped position belongs to the possibly filtered list, so the index is
                    // found again in the full cache by matching hashedId. This relies on the
                    // tapped item's hashedId being present in the cache.
                    applyCryptoSelection(AppPreferences.getCryptoList()!!.indexOf(
                        AppPreferences.getCryptoList()?.find { it.hashedId == response.hashedId }
                    ))
                    dialog.dismiss()
                }

                // The adapter reports every filter result here, and an empty result shows the
                // sheet's no-data layout.
                override fun onItemsFiltered(filteredList: List<CryptoListResponse>) {
                    if (filteredList.isEmpty()){
                        layoutNoData.show()
                    } else{
                        layoutNoData.hide()
                    }
                }
            })

        }
        recycler?.adapter = adapter
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke runs the adapter's filter on the whole current query, not only on
                // the changed characters.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        btnClose?.setOnClickListener { dialog.dismiss() }
        // Clearing the field fires onTextChanged, which feeds an empty query to the filter.
        btnClear?.setOnClickListener { searchInput?.setText("") }

        dialog.show()
    }

    private var progressDialog: ProgressDialog?= null
    /**
     * Holds the defaultAmount of the selected nominal chip, or 0.0 when no chip is selected. Chip
     * clicks compare against it so that tapping the same chip twice deselects it.
     */
    var selectedAmount:Double = 0.0
    lateinit var mGeneralPresenter: GeneralPresenter
    private var latitude = "0.0"
    private var longitude = "0.0"
    lateinit var mSellCryptoPresenter: SellCryptoPresenter
    lateinit var nominalAdapter: NominalChipAdapter
    /**
     * Replaced by showNominalSuggestions. Both watchers loop over it to restyle chips, and the
     * initial empty list makes those loops do nothing.
     */
    var nominalSuggestions: List<NominalSuggestionResponse>? = ArrayList()
    private var pusher: Pusher? = null
    /**
     * The handler and runnable are kept so that a pending indicator reset can be cancelled before
     * a new one is scheduled.
     */
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null
    /**
     * Mirrors the last value given to setButtonEnabled, and showErrorDialog also sets it to true.
     * onSubmitClick refuses to continue while it is false.
     */
    private var isReady:Boolean = false
    /**
     * True when the latest estimate came from the rupiah field and false when it came from the
     * unit field. It decides which value the final submit calculation sends.
     */
    private var useAmount:Boolean = false
    /**
     * The unformatted number from whichever field was edited last: rupiah digits with the dots
     * removed, or unit text with commas turned into dots.
     */
    var amountValue: String? = null
    /**
     * Latest calculation result, read by the submit checks, the estimate button logic and both
     * dialogs.
     */
    var calculateResponse: CryptoCalculateResponse? = null
    /**
     * Defaults that stay in place only until applyCryptoSelection copies the values of the
     * selected list entry.
     */
    var cryptoShortName:String? = "BTC"
    var cryptoName:String? = "Bitcoin"
    private var tradingPair:String? = "BTC/IDR"
    /**
     * Index into the crypto list cached in AppPreferences. It is first read from the
     * selectedCryptoPosition intent extra.
     */
    var selectedPosition:Int = 0
    var cryptoHashedId: String? = ""

    /**
     * Order matters here. The layout must be set before any findViewById call, and injection must
     * come before setupToolbar because setupToolbar uses the lateinit presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_crypto)
        activityComponent.inject(this)
        setupToolbar()
        setupClickListeners()

        // Stored coordinates replace the "0.0" defaults only when preferences return a non-null
        // value.
        latitude = AppPreferences.getLatitude() ?: latitude
        longitude = AppPreferences.getLongitude() ?: longitude

    }

    private fun setupClickListeners() {
        findViewById<Button>(ViewIds.btn_submit).setOnClickListener(::onSubmitClick)
        findViewById<TextView>(ViewIds.tvTnC).setOnClickListener(::onTncClick)
    }

    /**
     * Looks up the terms entry whose id is 18. first throws when the list has no such entry, and a
     * null list produces a null url extra.
     */
    private fun onTncClick(view:View){
        trackEvent("SellCryptoActivity","Click","Button Submit TNC")
        startActivity(
            Intent(
                this@SellCryptoActivity, WebviewActivity::class.java
            ).putExtra("url", AppPreferences.getTncList()?.first { it.id == 18 }?.url)
                .putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true)
        )
    }

    /**
     * Runs the guards in a fixed order, each showing an inline alert and returning: empty or zero
     * fields, the last calculation's error, a non-positive unit amount, a zero balance, a rupiah
     * value below the minimum, and a pending estimate. After that it requests the final
     * calculation, whose result comes back to showCalculation.
     */
    private fun onSubmitClick(view:View){
        if (findViewById<EditText>(ViewIds.edExchangeRate).text.toString() == "0" || findViewById<EditText>(ViewIds.edAmount).text.toString().isEmpty() || findViewById<EditText>(ViewIds.edExchangeRate).text.toString().isEmpty()) {
            trackEvent("SellCryptoActivity","Click","Button Submit Direct Purchase : Input data terlebih dahulu")
            showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")
            return
        }

        // A non-empty errorMessage from the last estimate blocks submission until a new estimate
        // clears it.
        if ((calculateResponse != null) && (calculateResponse?.errorMessage !=null) && (calculateResponse?.errorMessage!!.isNotEmpty())){
            trackEvent("SellCryptoActivity","Click","Button Submit Direct Purchase : ${calculateResponse?.errorMessage}")
            showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), calculateResponse?.errorMessage.toString())
            return
        }

        // The unit field is parsed as it stands, because its watcher turns commas into dots and
        // clears a lone dot.
        if (findViewById<EditText>(ViewIds.edAmount).text.toString().toDouble() <= 0.0) {
            trackEvent("SellCryptoActivity","Click","Button Submit Direct Purchase : Jumlah kripto tidak sesuai")
            showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Jumlah kripto tidak sesuai.")
            return
        }

        if (AppPreferences.getCryptoList() != null) {
            // Balance is stored as text and parsed here. A null list entry or balance gives null,
            // which does not equal 0.0 and so passes this check.
            val mults = AppPreferences.getCryptoList()?.get(selectedPosition)?.balance?.toDouble()

            if (mults == 0.0) {
                trackEvent("SellCryptoActivity", "Click", "Button Submit Direct Purchase : Jumlah $cryptoName kamu tidak cukup.")
                showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Jumlah $cryptoName kamu tidak cukup.")
                return
            }
        }

        if (calculateResponse != null) {
            // Dots in the rupiah field are thousand separators added by its watcher. For example,
            // "50.000" becomes 50000.0, which is rejected when the minimum is 100000.
            if(findViewById<EditText>(ViewIds.edExchangeRate).text.toString().replace(".", "").toDouble() < calculateResponse?.minimum!!) {
                trackEvent("SellCryptoActivity", "Click", "Button Submit Direct Purchase : Minimum Penjualan Kripto "+ formatRupiah(calculateResponse?.minimum.toString()))
                showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Minimum Penjualan Kripto "+ formatRupiah(calculateResponse?.minimum.toString()))
                return
            }
        }

        // Estimate requests disable the button, which sets isReady to false, until showCalculation
        // or showErrorDialog sets it again. This stops a submit based on a stale estimate.
        if (!isReady){
            showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Harap Tunggu")
            return
        }

        if (findViewById<EditText>(ViewIds.edAmount).text.toString() != "0" && findViewById<EditText>(ViewIds.edAmount).text.toString().isNotEmpty()) {
            trackEvent("SellCryptoActivity", "Click", "Button Submit Direct Purchase : Success")
            showLoading()

            // The last two arguments differ between the estimate calls (false, false), this submit
            // call (true, false) and the whole-balance recalculation (true, true).
            if (useAmount) {
                mSellCryptoPresenter.calculate(findViewById<EditText>(ViewIds.edExchangeRate).text.toString().replace(".", "").toDouble(),null, "sell", cryptoHashedId, true, false)

            } else {
                mSellCryptoPresenter.calculate(null,amountValue, "sell", cryptoHashedId, true, false)

            }

        } else {
            trackEvent("SellCryptoActivity", "Click", "Button Submit Direct Purchase : Masukkan data terlebih dahulu")
            showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")

        }

    }

    /**
     * Stores the result and stops every loading indicator before branching. The sell branch either
     * opens a dialog or recalculates. The estimate branch fills the field the user is not editing
     * and decides whether the button is enabled.
     */
    override fun showCalculation(data: CryptoCalculateResponse?, isSell: Boolean, isAll: Boolean) {
        calculateResponse = data
        findViewById<ProgressBar>(ViewIds.pbNominal).hide()
        findViewById<ProgressBar>(ViewIds.pbAmount).hide()
        hideLoading()

        if (isSell) {
            if (isAll) {
                showDepletedDialog()

            } else {
                // A rupiah balance below the sale minimum cannot cover any valid sale, so the user
                // only sees an alert.
                if (AppPreferences.getCryptoList()?.get(selectedPosition)?.balanceIdr!! < (calculateResponse?.minimum!!)) {
                    trackEvent("SellCryptoActivity","Click","Button Submit Sell : Jumlah $cryptoName kamu tidak cukup!")
                    showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuySell), "Jumlah $cryptoName kamu tidak cukup!")
                } else {
                    // If the requested value is more than the rupiah balance, or less than the
                    // minimum, the whole unit balance is recalculated. For example, with a balance
                    // worth 300000, a minimum of 10000 and a request worth 350000, the request
                    // exceeds the balance, so the whole balance is used.
                    if (calculateResponse?.currencyValue!! > AppPreferences.getCryptoList()?.get(selectedPosition)?.balanceIdr!! || calculateResponse?.currencyValue!! < calculateResponse?.minimum!!) {
                        //recalculate with the whole balance
                        val balance = AppPreferences.getCryptoList()?.get(selectedPosition)?.balance!!
                        // Keeps the button disabled while the whole-balance calculation is
                        // pending. The cancel button in the whole-balance dialog turns it back on.
                        setButtonEnabled(false)
                        trackEvent("SellCryptoActivity","Click","Button Submit Sell : Kuras habis")
                        showLoading()
                        mSellCryptoPresenter.calculate(null, balance, "sell", cryptoHashedId, true, true)


                    } else {
                        //show confirm dialog
                        showConfirmDialog()
                        trackEvent("SellCryptoActivity","Click","Button Submit Sell : Success")

                    }

                }

            }

        } else {
            // For an estimate, the result goes into the field the user is not editing, and focus
            // decides the direction. Rupiah typed gives units in findViewById<EditText>(ViewIds.edAmount). Units typed give a
            // formatted rupiah value in findViewById<EditText>(ViewIds.edExchangeRate).
            if (findViewById<EditText>(ViewIds.edExchangeRate).hasFocus()) {
                if (findViewById<EditText>(ViewIds.edExchangeRate).text != null && findViewById<EditText>(ViewIds.edExchangeRate).text.isNotEmpty()) {
                    if (findViewById<EditText>(ViewIds.edExchangeRate).text == null || findViewById<EditText>(ViewIds.edExchangeRate).text.isEmpty()) {
                        findViewById<EditText>(ViewIds.edAmount).setText("")
                    } else {
                        // A zero or negative unit estimate is shown as "0" instead of the raw
                        // value.
                        if (calculateResponse?.unitValue!!.toDouble() > 0.0) {
                            // Setting text on the unfocused field triggers its watcher, but both
                            // watchers do nothing without focus, so this write does not start
                            // another calculation.
                            findViewById<EditText>(ViewIds.edAmount).setText(calculateResponse?.unitValue.toString())
                        } else {
                            findViewById<EditText>(ViewIds.edAmount).setText("0")
                        }
                    }
                }
            }

            if (findViewById<EditText>(ViewIds.edAmount).hasFocus()) {
                if (findViewById<EditText>(ViewIds.edAmount).text == null || findViewById<EditText>(ViewIds.edAmount).text.isEmpty()) {
                    findViewById<EditText>(ViewIds.edExchangeRate).setText("")
                } else {
                    // Writing the rupiah field while the unit field has focus reaches the rupiah
                    // watcher, which returns at once because that field is not focused.
                    findViewById<EditText>(ViewIds.edExchangeRate).setText((calculateResponse?.currencyValue!!.toString()).formatCurrencyValue())
                }
            }
            // The button is enabled only with a non-zero balance, a non-empty rupiah field, a
            // value at or above the minimum and no error. For example, "150.000" gives 150000,
            // which passes a minimum of 100000, so the button is enabled and the method returns
            // early.
            val balance = AppPreferences.getCryptoList()?.get(selectedPosition)?.balance?.toDouble()
            if (balance != 0.0 && !findViewById<EditText>(ViewIds.edExchangeRate).text.isNullOrEmpty()) {
                if (!(findViewById<EditText>(ViewIds.edExchangeRate).text.toString().replace(".", "").toDouble() < calculateResponse?.minimum!!) &&
                    calculateResponse?.errorMessage.isNullOrEmpty()) {
                    setButtonEnabled(true)
                    return
                }
            }
            setButtonEnabled(false)

        }

    }
    /**
     * Hides the keyboard. When this activity is the only one in its task, it starts MainActivity
     * so that going back does not leave the task empty.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this) // fungsi ini untuk menyembunyikan keyboard
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()

    }

    /**
     * The toolbar's up arrow goes through the same back handling. Returning true marks every menu
     * item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Non-cancelable dialog that offers to sell the whole balance. It shows the unit count and the
     * estimated proceeds of the whole-balance calculation now held in calculateResponse. Cancel
     * re-enables the button, and continue opens the PIN confirmation dialog for that same result.
     */
    private fun showDepletedDialog(){
        val dialogTrans = Dialog(this)
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTrans.setCancelable(false)
        dialogTrans.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogTrans.setContentView(R.layout.dialog_amount_kuras_habis)
        val weight = dialogTrans.findViewById<TextView>(R.id.tvGram)
        val titleWeight = dialogTrans.findViewById<TextView>(R.id.txGram)
        val titlePrice = dialogTrans.findViewById<TextView>(R.id.txPrice)
        val price = dialogTrans.findViewById<TextView>(R.id.tvHarga)
        val title = dialogTrans.findViewById<TextView>(R.id.title)
        val desc = dialogTrans.findViewById<TextView>(R.id.tvDesc)

        val li = dialogTrans.findViewById<LinearLayout>(R.id.llEmasKebaikan)
        val btnContinue = dialogTrans.findViewById<Button>(R.id.btn_ok)
        val header = dialogTrans.findViewById<LinearLayout>(R.id.header)
        // getDrawable on a color resource returns a plain color drawable, which here sets both the
        // button and the header to the crypto blue.
        btnContinue.background = resources.getDrawable(R.color.blue_crypto)
        header.background = resources.getDrawable(R.color.blue_crypto)
        price?.text = formatRupiah(calculateResponse!!.currencyValue.toString())

        title?.text = "Jumlah yang kamu masukkan melebihi saldo kripto kamu"
        desc?.text = "Kamu yakin ingin menghabiskan seluruh saldo kripto kamu?"

        titleWeight?.text = "Jumlah Order : "
        titlePrice?.text = "Hasil Penjualan Estimasi : "
        // Joins the unit amount and the ticker. For example, unitValue 0.0025 with BTC reads
        // "0.0025 BTC".
        weight?.text = calculateResponse!!.unitValue .toString() +" "+ cryptoShortName
        price?.text = formatRupiah(calculateResponse!!.currencyValue.toString())
        li.hide()

        dialogTrans.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            setButtonEnabled(true)
            dialogTrans.dismiss()
            trackEvent("SellCryptoActivity","Click","Button Batal Dialog Kuras Habis")
        }

        dialogTrans.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialogTrans.dismiss()
            trackEvent("SellCryptoActivity","Click","Button Proses Dialog Kuras Habis")
            showConfirmDialog()
        }

        dialogTrans.show()

    }
    /**
     * Switches the screen to the asset at position. It copies that entry's identity into the
     * fields, reloads its history, updates labels, images, rate and balance, restarts the
     * indicator timer and clears the inputs.
     */
    private fun applyCryptoSelection(position: Int) {
        // Caps the unit field at digits plus decimals plus one character for the point. For
        // example, 10 digits and 8 decimals allow 19 characters. The value is read through the
        // position parameter because selectedPosition is only updated on the next line.
        findViewById<EditText>(ViewIds.edAmount).filters = arrayOf<InputFilter>( InputFilter.LengthFilter(AppPreferences.getCryptoList()?.get(position)?.maximumDecimal!! + AppPreferences.getCryptoList()?.get(position)?.maximumDigit!!+1))
        selectedPosition = position
        cryptoShortName = AppPreferences.getCryptoList()?.get(selectedPosition)?.shortName
        tradingPair = AppPreferences.getCryptoList()?.get(selectedPosition)?.fullName
        cryptoName = AppPreferences.getCryptoList()?.get(selectedPosition)?.name
        cryptoHashedId = AppPreferences.getCryptoList()?.get(selectedPosition)?.hashedId

        // History is requested with the newly selected asset's hashedId, so the list matches the
        // asset now on screen.
        mSellCryptoPresenter.loadSellHistory(cryptoHashedId)

        // Update UI based on the selected crypto
        findViewById<TextView>(ViewIds.tv_crypto_name).text = " / $cryptoShortName"
        findViewById<TextView>(ViewIds.edit_text_trx_hint_amount).text = cryptoShortName
        findViewById<TextView>(ViewIds.tv_gold_instant_title).text = "$cryptoName - "
        findViewById<TextView>(ViewIds.tv_gold_pair).text = tradingPair
        findViewById<Button>(ViewIds.btn_submit).text = "Jual $cryptoName"

        // Load images
        findViewById<ImageView>(ViewIds.imgCrypto).loadImageWithPlaceholder(AppPreferences.getCryptoList()?.get(selectedPosition)?.imageUrl, R.drawable.ic_treasury)
        findViewById<ImageView>(ViewIds.imgMyCrypto).loadImageWithPlaceholder(AppPreferences.getCryptoList()?.get(selectedPosition)?.imageUrl, R.drawable.ic_treasury)

        // Update balance and rate
        findViewById<TextView>(ViewIds.tv_gold_price_sell).text = formatRupiah(AppPreferences.getCryptoList()?.get(selectedPosition)?.sellingRate.toString())
        // Reads "balance ticker - rupiah balance", using the cached balanceIdr, which Pusher
        // updates keep current.
        findViewById<TextView>(ViewIds.tv_gold_value).text = "${AppPreferences.getCryptoList()?.get(selectedPosition)?.balance} $cryptoShortName - ${formatRupiah(AppPreferences.getCryptoList()?.get(selectedPosition)?.balanceIdr.toString())}"

        // Set crypto logo circle shape
        findViewById<ImageView>(ViewIds.logoCrypto)?.loadImage(R.drawable.circle_shape_blue_crypto)

        // Schedule the rate indicator reset and clear the inputs
        scheduleRateIndicatorReset()
        resetInputs()
    }

    /**
     * Installs one watcher per input. Each acts only while its field has focus, and each removes
     * itself before rewriting its own text and re-adds itself at the end, so those setText calls
     * do not recurse. User edits therefore calculate, while programmatic writes to the other field
     * are ignored.
     */
    private fun setupTextWatchers() {
        findViewById<EditText>(ViewIds.edExchangeRate).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(ViewIds.edExchangeRate).hasFocus()) {
                    findViewById<EditText>(ViewIds.edExchangeRate).removeTextChangedListener(this)
                    try {
                        var originalString = s.toString()
                        // The German number format groups thousands with dots. For example,
                        // "1234567" is shown as "1.234.567".
                        val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                        val symbols = formatter.decimalFormatSymbols
                        symbols.groupingSeparator = '.'
                        formatter.decimalFormatSymbols = symbols

                        if (originalString.contains(".")) {
                            originalString = originalString.replace(".", "")
                        }
                        var formattedString = formatter.format(originalString.toDouble())

                        // The length counts raw digits after the dots are removed, which caps
                        // input at 9 digits. Typing "1234567890" drops the last digit and shows
                        // "123.456.789".
                        if (originalString.length <= 9) {
                            findViewById<EditText>(ViewIds.edExchangeRate).setText(formattedString)
                            findViewById<EditText>(ViewIds.edExchangeRate).setText(formattedString)
                            findViewById<EditText>(ViewIds.edExchangeRate).setSelection(findViewById<EditText>(ViewIds.edExchangeRate).text.length)

                            findViewById<EditText>(ViewIds.edExchangeRate).setSelection(findViewById<EditText>(ViewIds.edExchangeRate).text.length)

                        } else {
                            val ss = originalString.substring(0, originalString.length - 1)
                            formattedString = formatter.format(ss.toDouble())
                            findViewById<EditText>(ViewIds.edExchangeRate).setText(formattedString)
                            findViewById<EditText>(ViewIds.edExchangeRate).setSelection(findViewById<EditText>(ViewIds.edExchangeRate).text.length)

                        }
                        selectedAmount = 0.0
                        val suggestions = nominalSuggestions!!
                        var pos = 0
                        for (item in suggestions) {
                            if (item.defaultAmount.toString() == (formattedString.replace(".",""))) {
                                // findViewHolderForAdapterPosition returns null for chips that are
                                // not currently bound, so only visible chips are restyled.
                                val holder = findViewById<RecyclerView>(ViewIds.rv_amount_selection).findViewHolderForAdapterPosition(pos)
                                val cardView = holder?.itemView?.findViewById<MaterialCardView>(R.id.cv)
                                cardView?.isChecked = true
                                cardView?.setCardBackgroundColor(resources.getColor(R.color.bitu_tua))
                                selectedAmount = item.defaultAmount!!

                            } else {
                                val holder = findViewById<RecyclerView>(ViewIds.rv_amount_selection).findViewHolderForAdapterPosition(pos)
                                val cardView = holder?.itemView?.findViewById<MaterialCardView>(R.id.cv)
                                cardView?.isChecked = false
                                cardView?.setCardBackgroundColor(resources.getColor(R.color.white))

                            }

                            pos++
                        }

                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }

                    // Stores the digits without separators. An empty field or a lone dot becomes
                    // "0".
                    amountValue = if(findViewById<EditText>(ViewIds.edExchangeRate).text.toString().isNotEmpty() && findViewById<EditText>(ViewIds.edExchangeRate).text.toString() != ".") findViewById<EditText>(ViewIds.edExchangeRate).text.toString().replace(".", "") else "0"
                    if (amountValue!!.length < 4) {
                        setButtonEnabled(false)
                    }

                    // Three or more digits request an estimate from the rupiah value. Fewer digits
                    // clear the unit field and hide the result labels instead. For example, "500"
                    // calculates, while "50" clears.
                    if (((findViewById<EditText>(ViewIds.edExchangeRate).hasFocus())) && (findViewById<EditText>(ViewIds.edExchangeRate).text!=null && findViewById<EditText>(ViewIds.edExchangeRate).text.isNotEmpty()) && (amountValue!!.length>=3)) {
                        useAmount = true
                        setButtonEnabled(false)
                        findViewById<ProgressBar>(ViewIds.pbNominal)?.show()
                        mSellCryptoPresenter.calculate(amountValue?.toDouble(),null, "sell", cryptoHashedId, false, false)

                    } else if (((findViewById<EditText>(ViewIds.edExchangeRate).hasFocus())) && (findViewById<EditText>(ViewIds.edExchangeRate).text.toString().isNotEmpty()) && (amountValue!!.length<4)) {

                        setButtonEnabled(false)
                        findViewById<EditText>(ViewIds.edAmount).setText("")
                        findViewById<TextView>(ViewIds.tv_label_sell_kripto).hide()
                        findViewById<TextView>(ViewIds.tv_kripto_value).hide()
                        findViewById<View>(ViewIds.view_divider).hide()

                    }

                    findViewById<EditText>(ViewIds.edExchangeRate).addTextChangedListener(this)

                }

            }

        })
        // Keeps the unit input within the selected asset's digit and decimal limits by dropping
        // the last character typed. It then records amountValue, unselects the chips and requests
        // an estimate for a positive amount.
        findViewById<EditText>(ViewIds.edAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(ViewIds.edAmount).hasFocus()) {
                    findViewById<EditText>(ViewIds.edAmount).removeTextChangedListener(this)
                    val currentText = s.toString()
                    if (currentText == "00") {
                        findViewById<EditText>(ViewIds.edAmount).setText("0")
                        findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                    }

                    // When a decimal part exists only its length is limited
                    var decimalChecked = false
                    if (currentText.contains(".")) {
                        // dropLastWhile removes the trailing empty piece, so "1." splits to ["1"].
                        // That single piece is checked by the digit-count branch, not the decimal
                        // branch.
                        val splitArray = currentText.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (splitArray.size > 1) {

                            // Only the fractional part is measured here. With 8 allowed decimals,
                            // "0.123456789" has 9 and is cut back to "0.12345678".
                            if (currentText.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length > AppPreferences.getCryptoList()?.get(selectedPosition)?.maximumDecimal!!) {
                                findViewById<EditText>(ViewIds.edAmount).setText(currentText.substring(0, currentText.length - 1))
                                findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                            } else {
                                findViewById<EditText>(ViewIds.edAmount).setText(currentText)
                                findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                            }

                            decimalChecked = true
                        }

                    }

                    if (!decimalChecked) {
                        if (currentText.replace(".", "").length > AppPreferences.getCryptoList()?.get(selectedPosition)?.maximumDigit!!) {
                            findViewById<EditText>(ViewIds.edAmount).setText(currentText.substring(0, currentText.length - 1))
                            findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                        } else {
                            findViewById<EditText>(ViewIds.edAmount).setText(currentText)
                            findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                        }

                        amountValue = s.toString()
                    }
                    // A typed unit amount matches no rupiah chip, so every bound chip is
                    // unselected.
                    selectedAmount = 0.0
                    val suggestions = nominalSuggestions!!
                    var pos = 0
                    for (item in suggestions) {
                        val holder = findViewById<RecyclerView>(ViewIds.rv_amount_selection).findViewHolderForAdapterPosition(pos)
                        val cardView = holder?.itemView?.findViewById<MaterialCardView>(R.id.cv)
                        cardView?.isChecked = false
                        cardView?.setCardBackgroundColor(resources.getColor(R.color.white))
                        pos++
                    }

                    if ((findViewById<EditText>(ViewIds.edAmount).text.toString().isNotEmpty()) && (findViewById<EditText>(ViewIds.edAmount).text.toString() != "")) {
                        // A lone "." is cleared and counted as zero, so it is never parsed.
                        if (findViewById<EditText>(ViewIds.edAmount).text.toString() == ".") {
                            amountValue = "0"
                            findViewById<EditText>(ViewIds.edAmount).setText("")

                        } else {
                            // Assets with zero allowed decimals take whole units only. For
                            // example, "12." is rewritten to "12".
                            if (AppPreferences.getCryptoList()?.get(selectedPosition)?.maximumDecimal!! == 0){
                                amountValue = findViewById<EditText>(ViewIds.edAmount).text.toString().replace(",", ".").replace(".","")
                                findViewById<EditText>(ViewIds.edAmount).setText(findViewById<EditText>(ViewIds.edAmount).text.toString().replace(".", ""))
                                findViewById<EditText>(ViewIds.edAmount).setSelection(findViewById<EditText>(ViewIds.edAmount).text.length)

                            }else{
                                amountValue = findViewById<EditText>(ViewIds.edAmount).text.toString().replace(",", ".")
                            }

                        }

                    } else {
                        amountValue ="0"
                    }
                    if ((findViewById<EditText>(ViewIds.edAmount).hasFocus()) && (findViewById<EditText>(ViewIds.edAmount).text.toString() != "")) {
                        setButtonEnabled(false)
                        // Only a positive amount is sent for estimation. For example, "0" or "0.0"
                        // just clears the rupiah field.
                        if(amountValue!!.toDouble()>0){
                            useAmount = false
                            findViewById<ProgressBar>(ViewIds.pbAmount)?.show()
                            mSellCryptoPresenter.calculate(null,amountValue, "sell", cryptoHashedId, false, false)

                        }else{
                            findViewById<EditText>(ViewIds.edExchangeRate).setText("")

                        }



                    } else if ((findViewById<EditText>(ViewIds.edAmount).hasFocus()) && (findViewById<EditText>(ViewIds.edAmount).text.toString().isEmpty())) {
                        setButtonEnabled(false)
                        findViewById<EditText>(ViewIds.edExchangeRate).setText("")
                        amountValue = ""
                        findViewById<TextView>(ViewIds.tv_label_sell_kripto).hide()
                        findViewById<TextView>(ViewIds.tv_kripto_value).hide()
                        findViewById<View>(ViewIds.view_divider).hide()

                    }

                    findViewById<EditText>(ViewIds.edAmount).addTextChangedListener(this)

                }

            }

        })

    }


    /**
     * Besides the action bar, this runs the screen's startup. Presenters must be attached, and the
     * progress dialog created, before any callback or showLoading arrives. The selected position
     * is read before loadCryptoList, whose result reapplies it. Watchers are installed before data
     * loads, and the Pusher connection is opened last.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mSellCryptoPresenter.attachView(this)
        mGeneralPresenter.attachView(this)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        selectedPosition = intent.getIntExtra("selectedCryptoPosition", 0)
        setupTextWatchers()
        setButtonEnabled(false)
        findViewById<TextView>(ViewIds.tv_toolbar_title)?.text = "Jual Kripto"
        findViewById<View>(ViewIds.btn_favorite)?.show()

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setOnRefreshListener {
            onRefresh()
        }

        findViewById<TextView>(ViewIds.tvTnC)?.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")

        mSellCryptoPresenter.loadCryptoList()

        refreshCryptoData()

        initPusher()

    }
    /**
     * Pull-to-refresh reloads the list. The spinner is stopped by showCryptoList or by
     * showErrorDialog.
     */
    private fun onRefresh(){
        mSellCryptoPresenter.loadCryptoList()
        refreshCryptoData()

    }

    /**
     * Runs after a profile reload and requests a fresh crypto list, so balances reflect the
     * completed sale.
     */
    override fun showProfileLoaded() {
        mSellCryptoPresenter.loadCryptoList()
        refreshCryptoData()
    }

    /**
     * Subscribes to live rate events. Each event payload is a JSON array of rates, which is
     * matched to cached entries by hashedId. The updated cache is saved, and the on-screen rate
     * and balance are refreshed on the UI thread, because Pusher delivers events off the main
     * thread.
     */
    private fun initPusher(){
        val options = PusherOptions()
        options.setCluster("ap1")
        val pusherClient = Pusher("YOUR_PUSHER_APP_KEY", options)
        pusher = pusherClient
        val channel = pusherClient.subscribe("crypto-rate")
        channel.bind("crypto-rate-event") { channelName, eventName, data ->
            val elementListType = object : TypeToken<ArrayList<CryptoPusherResponse>>() {}.type
            val datas = Gson().fromJson<List<CryptoPusherResponse>>(data, elementListType)
            // Needs a cached list. Cached entries with no match in the payload keep their previous
            // rates.
            val cryptoList = AppPreferences.getCryptoList()!!
            cryptoList.forEach {
                val find = datas?.find { crypto -> crypto.cryptoId == it.hashedId }
                find?.let { response ->
                    it.balanceIdr = it.balance?.toDouble()!! * response.sellingRate!!
                    it.buyingRate = response.buyingRate!!
                    it.sellingRate = response.sellingRate!!

                }

            }
            AppPreferences.setCryptoList(cryptoList)
            runOnUiThread {
                try {
                    //update value assets
                    findViewById<TextView>(ViewIds.tv_gold_price_sell)?.text = formatRupiah(AppPreferences.getCryptoList()?.get(selectedPosition)?.sellingRate.toString())
                    //change logo indicate rate
                    findViewById<ImageView>(ViewIds.logoCrypto)?.loadImage(R.drawable.circle_shape_blue_crypto)
                    findViewById<TextView>(ViewIds.tv_gold_value).text = "${AppPreferences.getCryptoList()?.get(selectedPosition)?.balance} $cryptoShortName - ${formatRupiah(AppPreferences.getCryptoList()?.get(selectedPosition)?.balanceIdr.toString())}"
                    scheduleRateIndicatorReset()
                }catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
        pusherClient.connect()

    }

    // set delay 5 second
    private fun scheduleRateIndicatorReset() {
        // Cancels the pending reset on the previous handler before creating a new one. Each rate
        // update therefore pushes the reset back by a full 5000 ms instead of stacking resets.
        val previousHandler  = refreshHandler

        refreshRunnable?.let { previousHandler?.removeCallbacks(it) }
        refreshHandler = Handler()

        refreshRunnable = Runnable { resetRateIndicator() }

        refreshHandler?.postDelayed(refreshRunnable as Runnable, 5000)
    }

    /**
     * Runs when the 5-second timer expires without a newer rate and switches the indicator to the
     * red circle.
     */
    private fun resetRateIndicator(){
        try {
            //change logo
            findViewById<ImageView>(ViewIds.logoCrypto)?.loadImage(R.drawable.circle_shape_red)
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only clears the gamification data stored in AppPreferences.
     */
    @SuppressLint("SetTextI18n")
    fun refreshCryptoData() {
        AppPreferences.clearGamification()

    }
    /**
     * Clears both fields and rebuilds the nominal chips with no chip selected. amountValue and
     * selectedAmount are reset after the setText calls, so they override anything a focused
     * watcher wrote while the fields were cleared.
     */
    private fun resetInputs() {
        findViewById<EditText>(ViewIds.edExchangeRate).setText("")
        findViewById<EditText>(ViewIds.edAmount).setText("")
        amountValue = ""
        selectedAmount = 0.0
        // Passes 0.0 where showNominalSuggestions passes the current rupiah amount, because the
        // fields were just cleared.
        nominalAdapter = NominalChipAdapter(nominalSuggestions!!, this@SellCryptoActivity, 0.0)
        nominalAdapter.setClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(data: Int, isChecked: Boolean, view: String) {
                // Tapping the chip that is already selected clears both fields. Tapping another
                // chip focuses the rupiah field first, so that its focus-only watcher formats the
                // amount and requests an estimate.
                if (selectedAmount == nominalSuggestions!![data].defaultAmount){
                    findViewById<EditText>(ViewIds.edExchangeRate).setText("")
                    findViewById<EditText>(ViewIds.edAmount).setText("")
                    selectedAmount=0.0
                    findViewById<TextView>(ViewIds.tv_label_sell_kripto).hide()
                    findViewById<TextView>(ViewIds.tv_kripto_value).hide()
                    findViewById<View>(ViewIds.view_divider).hide()

                }else{
                    findViewById<EditText>(ViewIds.edExchangeRate).requestFocus()
                    selectedAmount = nominalSuggestions!![data].defaultAmount!!
                    findViewById<EditText>(ViewIds.edExchangeRate).setText(doubleToString(selectedAmount))

                }

            }

        })
        findViewById<RecyclerView>(ViewIds.rv_amount_selection).adapter = nominalAdapter
        findViewById<TextView>(ViewIds.tv_label_sell_kripto).hide()
        findViewById<TextView>(ViewIds.tv_kripto_value).hide()
        findViewById<View>(ViewIds.view_divider).hide()

    }

    /**
     * Forces msg and status to be non-null before passing them to showErrorDialog.
     */
    override fun showMessage(msg: String?,status:Int?,errorCode:String?) {
        showErrorDialog(msg!!, status!!, errorCode)

    }

    /**
     * Stops every spinner and sets isReady to true without changing the button's look, so a failed
     * request does not leave submission blocked. A 401 status opens the expired-token dialog, and
     * any other status opens a plain information dialog.
     */
    fun showErrorDialog(message: String, status: Int, errorCode: String?) {
        findViewById<ProgressBar>(ViewIds.pbNominal).hide()
        findViewById<ProgressBar>(ViewIds.pbAmount).hide()
        hideLoading()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setRefreshing(false)
        isReady = true
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($status) $errorCode")
        if (status == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("SellCryptoActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, {}, {}, {}, false,
                R.color.blue_crypto, null, null)
        }
    }

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
    }

    public override fun onPause() {
        super.onPause()
        // Disconnects while the screen is in the background. onResume reconnects.
        pusher?.disconnect()
    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // When offline, it passes 404 as the status, which takes the plain information dialog
            // path in showErrorDialog.
            showErrorDialog("Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala.", 404, "")
        }
        trackScreen("Jual Kripto (SellCryptoActivity)")
        pusher?.connect()
        refreshCryptoData()
    }

    public override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * Stores the suggestions the watchers loop over and shows them in a 2-column grid. The initial
     * amount comes from the rupiah field, for example "50.000" gives 50000.0, while an empty field
     * or a lone dot gives 0.0.
     */
    override fun showNominalSuggestions(amount: List<NominalSuggestionResponse>?,promotionMessage:String) {
        nominalSuggestions = amount
        findViewById<RecyclerView>(ViewIds.rv_amount_selection).layoutManager = GridLayoutManager(this, 2)
        val initialAmount = if (findViewById<EditText>(ViewIds.edExchangeRate).text.toString().isNotEmpty()&&(findViewById<EditText>(ViewIds.edExchangeRate).text.toString()!=".")) findViewById<EditText>(ViewIds.edExchangeRate).text.toString().replace(".","").toDouble() else 0.0
        nominalAdapter = NominalChipAdapter(amount!!, this@SellCryptoActivity, initialAmount)
        nominalAdapter.setClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(data: Int, isChecked: Boolean, view: String) {
                // Same toggle rule as the chip listener in resetInputs, checked against the list
                // passed to this callback.
                if (selectedAmount == amount[data].defaultAmount){
                    findViewById<EditText>(ViewIds.edExchangeRate).setText("")
                    findViewById<EditText>(ViewIds.edAmount).setText("")
                    selectedAmount=0.0
                    findViewById<TextView>(ViewIds.tv_label_sell_kripto).hide()
                    findViewById<TextView>(ViewIds.tv_kripto_value).hide()
                    findViewById<View>(ViewIds.view_divider).hide()

                }else{
                    findViewById<EditText>(ViewIds.edExchangeRate).requestFocus()
                    selectedAmount = amount[data].defaultAmount!!
                    findViewById<EditText>(ViewIds.edExchangeRate).setText(doubleToString(selectedAmount))

                }

            }

        })
        findViewById<RecyclerView>(ViewIds.rv_amount_selection).adapter = nominalAdapter

    }
    /**
     * A null argument throws on the assertion. Only isReady and the background change, and the
     * button stays clickable, so the isReady guard in onSubmitClick is what blocks submission.
     */
    fun setButtonEnabled(isEnabled: Boolean?){
        isReady = isEnabled!!
        if (isEnabled) findViewById<Button>(ViewIds.btn_submit)?.background = resources.getDrawable(R.drawable.bg_button_blue_crypto) else findViewById<Button>(ViewIds.btn_submit)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)

    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?){
        super.onActivityResult(requestCode,resultCode, data)
        // When a started activity returns RESULT_OK for request code 33, the inputs are cleared.
        if ((requestCode == 33) && (resultCode == Activity.RESULT_OK)) {
            resetInputs()
        }
    }

    /**
     * Shows the final amounts from calculateResponse. It starts a countdown of 10 on the
     * value_time view and submits the sale as soon as a 6-character PIN is entered.
     */
    @SuppressLint("SetTextI18n")
    fun showConfirmDialog(){

        val dialogTrans = Dialog(this)
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTrans.setCancelable(false)
        dialogTrans.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialogTrans.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogTrans.setContentView(R.layout.dialog_confirm_buy_crypto)
        val weight = dialogTrans.findViewById<TextView>(R.id.tvAmount)
        val title = dialogTrans.findViewById<TextView>(R.id.title)

        val serviceFee = dialogTrans.findViewById<TextView>(R.id.tvServiceFee)
        val buyPrice = dialogTrans.findViewById<TextView>(R.id.tvBuyPrice)
        val total = dialogTrans.findViewById<TextView>(R.id.tvTotal)


        val txBuyPrice = dialogTrans.findViewById<TextView>(R.id.txBuyPrice)
        val txTotal = dialogTrans.findViewById<TextView>(R.id.txTotal)
        val tvBuyMessage = dialogTrans.findViewById<TextView>(R.id.tvBuyMessage)


        val etPin = dialogTrans.findViewById<PinView>(R.id.etPin)

        title.text = "Jual Kripto"
        txBuyPrice.text = "Estimasi Harga Jual"
        txTotal.text = "Estimasi Hasil Penjualan"
        weight.text = formatRupiah(calculateResponse?.currencyValue.toString())+"\n"+calculateResponse?.unitValue+" "+cryptoShortName
        // The service fee is shown as a deduction, in rupiah and again in units.
        serviceFee.text ="-"+ formatRupiah(calculateResponse?.serviceFee.toString())+"\n-"+calculateResponse?.serviceFeeAmount+" "+cryptoShortName
        buyPrice.text = formatRupiah(calculateResponse?.cryptoPrice.toString())+"/"+cryptoShortName
        total.text = formatRupiah(calculateResponse?.total.toString())

        tvBuyMessage.setHtmlText(calculateResponse?.cryptoBuyMessage)

        val dValueTime = dialogTrans.findViewById<TextView>(R.id.value_time)
        startCountdownDialog(dialogTrans, this, 10, dValueTime) {
        }
        dialogTrans.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialogTrans.dismiss()
            trackEvent("SellCryptoActivity","Click","Button Batal dialog confirm "+ formatRupiah(calculateResponse?.currencyValue.toString()))

        }
        etPin.requestFocus()
        etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* Do nothing */ }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* Do nothing */ }

            override fun afterTextChanged(s: Editable) {
                // The PIN is sent with the amounts, the asset id, the parsed coordinates and the
                // dialog. Clearing the PIN afterwards fires this watcher again with length 0,
                // which does not trigger another submit.
                if ((s.length == 6) ) {
                    trackEvent("SellCryptoActivity","Click","Button Proses dialog confirm "+ formatRupiah(calculateResponse?.currencyValue.toString()))
                    mSellCryptoPresenter.submitSell(calculateResponse?.currencyValue,calculateResponse?.unitValue,s.toString(),
                        cryptoHashedId,latitude.toDouble(),longitude.toDouble(),dialogTrans)
                    etPin.setText("")
                    dialogTrans.dismiss()

                }

            }

        })

        dialogTrans.show()

    }

    companion object {
        private val REQUEST_CODE = 9000
    }

}
