/*
 * Runs the crypto purchase screen. An asset is chosen from the cached list, and each rupiah or
 * crypto edit, or nominal chip tap, asks the presenter for a preview; showCryptoCalculation writes
 * it into the other field and sets the submit state. The buy button checks the fields, wallet
 * balances and minimum, may confirm voucher use, then requests a final calculation. That result
 * opens the PIN dialog, shows an insufficient-balance alert, or requests a recalculation with the
 * whole balance followed by the kuras habis dialog. A six-digit PIN calls buyCrypto, and
 * showBuyMessage resets and reloads; Pusher rate events rewrite cached rates and refresh the rate
 * indicator.
 */
package com.lanraren.apps.ui.activity_buy_crypto

import android.annotation.SuppressLint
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
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chaos.view.PinView
import com.google.android.gms.location.LocationListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.data.model.crypto.CryptoPusherResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.cryptolist.CryptoListAdapter
import com.lanraren.apps.ui.activity_buy_gold.NominalChipAdapter
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.doubleToString
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import com.lanraren.apps.util.NetworkUtils
import com.lanraren.apps.di2.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the BuyCryptoView callbacks that the presenter answers through, and a location
 * listener that keeps latitude and longitude current.
 */
@SuppressLint("SetTextI18n")
class BuyCryptoActivity : DialogActivity(), BuyCryptoView,  LocationListener  {

    companion object {
        private const val REQUEST_CODE = 9000
    }




    private var pusher: Pusher? = null
    /**
     * Index into AppPreferences.getCryptoList().
     */
    var selectedCryptoPosition: Int = 0
        private set
    /**
     * Last calculation answer, null until the first one arrives. The buy button treats null as
     * still waiting, and the dialogs read their amounts from it.
     */
    var calculateResponse: CryptoCalculateResponse? = null
        private set
    /**
     * Amount of the selected nominal chip, or 0.0 when none is selected. Tapping the chip whose
     * amount equals this value deselects it.
     */
    private var nominalAmount: Double = 0.0

    /**
     * Timer that turns the rate indicator red; scheduleIndicatorReset replaces it on every rate
     * refresh.
     */
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null
    @Inject
    lateinit var generalPresenter: GeneralPresenter

    @Inject
    lateinit var buyCryptoPresenter: BuyCryptoPresenter

    /**
     * Rebuilt by resetInputs and showNominalSuggestions, so the chips reflect the current
     * suggestions.
     */
    lateinit var nominalAdapter: NominalChipAdapter

    private var latitude : Double = 0.0
    private var longitude : Double= 0.0

    private var progressDialog: ProgressDialog? = null
    /**
     * True when the last calculation came from the rupiah field. It decides whether submitPurchase
     * and the PIN step send rupiah or crypto units.
     */
    private var isRupiahInput: Boolean = false
    /**
     * Mirror of the buy button state. showErrorMessage sets it to true without touching the
     * background.
     */
    private var isSubmitEnabled = false
    /**
     * Nominal chips for the current asset. It starts empty and is replaced by
     * showNominalSuggestions; the watchers and chip handlers assert it non-null.
     */
    var nominalSuggestions: List<NominalSuggestionResponse>? = ArrayList()
        private set
    /**
     * Parsed input: rupiah digits without grouping dots, or crypto text with commas turned into
     * dots. It becomes "0" or empty when the field is cleared.
     */
    private var inputAmountText: String? = null
    /**
     * Default shown until the first selectCrypto call replaces it from the cached list.
     */
    var cryptoShortName: String? = "BTC"
        private set
    private var cryptoName: String = "Bitcoin"
    private var cryptoPairLabel: String? = "BTC/IDR"
    /**
     * Hashed id of the selected asset, sent with every calculation and purchase.
     */
    var cryptoHashedId: String? = ""
        private set



    /**
     * Injection must come before setupToolbar, which attaches the injected presenters and starts
     * loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_crypto)
        activityComponent.inject(this)
        this.setupToolbar()

        bindClickListeners()

    }

    /**
     * Clears both amounts and the parsed input, rebuilds the chip adapter with nothing selected,
     * hides the amount notes and disables submit.
     */
    private fun resetInputs() {
        val amountInput = findViewById<EditText>(ViewIds.etAmountIdr)
        amountInput.setText("")
        val unitInput = findViewById<EditText>(ViewIds.etAmountCrypto)
        unitInput.setText("")
        inputAmountText = ""
        setNominalAmount(0.0)
        nominalAdapter = NominalChipAdapter(nominalSuggestions!!, this, 0.0)
        nominalAdapter.attachClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(position: Int, isSelected: Boolean, rawValue: String?) {
                // Tapping the chip that is already selected clears both fields. Any other chip
                // first focuses the rupiah field, because its watcher acts only with focus, then
                // writes the chip amount there, which starts a calculation.
                if (nominalAmount == nominalSuggestions!![position].defaultAmount) {
                    amountInput.setText("")
                    unitInput.setText("")
                    setNominalAmount(0.0)
                    findViewById<TextView>(ViewIds.tvAmountNote).hide()
                    findViewById<TextView>(ViewIds.tvAmountInfo).hide()
                    findViewById<View>(ViewIds.amountDivider).hide()
                } else {
                    amountInput.requestFocus()
                    setNominalAmount(nominalSuggestions!![position].defaultAmount!!)
                    amountInput.setText(doubleToString(nominalAmount))
                }
            }
        })

        findViewById<RecyclerView>(ViewIds.rvNominal).adapter = nominalAdapter
        findViewById<TextView>(ViewIds.tvAmountNote).hide()
        findViewById<TextView>(ViewIds.tvAmountInfo).hide()
        findViewById<View>(ViewIds.amountDivider).hide()
        setSubmitEnabled(false)
    }

    /**
     * Wires the buy button, the voucher-wallet switch and the terms link.
     */
    private fun bindClickListeners() {
        findViewById<Button>(ViewIds.btnBuy).setOnClickListener {
            // Checks run in order and stop at the first inline alert: amount "0", either field
            // empty, no calculation yet, a server error message, then a crypto amount of zero or
            // less. The wallet checks that follow depend on the switch.
            if (findViewById<EditText>(ViewIds.etAmountIdr).text.toString() != "0") {
                if (findViewById<EditText>(ViewIds.etAmountCrypto).text.toString().isEmpty() || findViewById<EditText>(
                        ViewIds.etAmountIdr
                    ).text.toString().isEmpty()
                ) {
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Input data terlebih dahulu")
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")
                } else if (calculateResponse == null) {
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap Tunggu")
                } else if (!calculateResponse?.errorMessage.isNullOrEmpty()) {
                    trackEvent(
                        "BuyCryptoActivity",
                        "Click",
                        "Button Submit Direct Purchase : ${calculateResponse?.errorMessage}."
                    )
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), calculateResponse?.errorMessage.toString())
                } else if (findViewById<EditText>(ViewIds.etAmountCrypto).text.toString().toDouble() <= 0) {
                    trackEvent(
                        "BuyCryptoActivity",
                        "Click",
                        "Button Submit Direct Purchase : Jumlah kripto tidak sesuai"
                    )
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Jumlah kripto tidak sesuai.")
                } else {
                    val purchaseWithTemp = findViewById<Switch>(ViewIds.switchVoucherWallet)
                    // Without the voucher, the wallet balance must be positive and at least the
                    // server minimum. For example, a balance of 8000 against a minimum of 10000
                    // stops here.
                    if (!purchaseWithTemp.isChecked) {
                        val walletBalance = AppPreferences.getProfile()?.walletBalance!!
                        if (walletBalance <= 0 || walletBalance < calculateResponse?.minimum!!) {
                            trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Jumlah saldo celengan kamu tidak cukup.")
                            showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Jumlah saldo celengan kamu tidak cukup.")
                            return@setOnClickListener
                        }
                    }
                    // With the voucher, the same checks use the temporary wallet. They are
                    // followed by the typed rupiah against the minimum, the submit flag and a
                    // non-zero crypto amount.
                    if (purchaseWithTemp.isChecked) {
                        val tempWalletRemaining = AppPreferences.getProfile()?.temporaryWallet!!
                        if (tempWalletRemaining <= 0 || tempWalletRemaining < calculateResponse?.minimum!!) {
                            trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Jumlah saldo voucher celengan kamu tidak cukup.")
                            showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Jumlah saldo voucher celengan kamu tidak cukup.")
                        } else if (findViewById<EditText>(ViewIds.etAmountIdr).text.toString().replace(".", "").toDouble() < calculateResponse?.minimum!!) {
                            trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Minimum Pembelian Kripto ${
                                formatRupiah(calculateResponse?.minimum.toString())
                            }")
                            showInlineAlert(
                                findViewById(ViewIds.rlOuterBuySell),
                                "Minimum Pembelian Kripto ${
                                    formatRupiah(calculateResponse?.minimum.toString())
                                }"
                            )
                        } else if (!isSubmitEnabled) {
                            showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap Tunggu")
                        } else if (findViewById<EditText>(ViewIds.etAmountCrypto).text.toString() != "0" && findViewById<EditText>(
                                ViewIds.etAmountCrypto
                            ).text.toString().isNotEmpty()
                        ) {
                            trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Success")
                            // The loader is shown before the voucher notice, and submitPurchase
                            // runs only when the notice is accepted.
                            showLoading()
                            if (purchaseWithTemp.isChecked) {
                                generalPresenter.attachView(this)
                                generalPresenter.showInformationDialog(this,
                                    "Saldo Celengan akan otomatis digunakan apabila terjadi kekurangan pada proses pembayaran transaksi Beli Kripto dengan voucher celengan.",
                                    "Setuju, Lanjutkan",
                                    "Batal",
                                    2,
                                        { dialog: Dialog? ->
                                            submitPurchase()
                                            dialog?.dismiss()
                                        }, { }, { },
                                    false,
                                    R.color.blue_crypto,
                                    "Beli Kripto pakai Saldo Voucher",
                                    null
                                )
                            } else {
                                submitPurchase()
                            }
                        } else {
                            trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Masukkan data terlebih dahulu")
                            showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")
                        }
                    } else if (findViewById<EditText>(ViewIds.etAmountIdr).text.toString().replace(".", "").toDouble() < calculateResponse?.minimum!!) {
                        trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Minimum Pembelian Kripto ${
                            formatRupiah(calculateResponse?.minimum.toString())
                        }")
                        showInlineAlert(
                            findViewById(ViewIds.rlOuterBuySell),
                            "Minimum Pembelian Kripto ${
                                formatRupiah(calculateResponse?.minimum.toString())
                            }"
                        )
                    } else if (!isSubmitEnabled) {
                        showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap Tunggu")
                    } else if (findViewById<EditText>(ViewIds.etAmountCrypto).text.toString() != "0" && findViewById<EditText>(
                            ViewIds.etAmountCrypto
                        ).text.toString().isNotEmpty()
                    ) {
                        trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Success")
                        showLoading()
                        if (purchaseWithTemp.isChecked) {
                            generalPresenter.attachView(this)
                            generalPresenter.showInformationDialog(
                                this,
                                "Saldo Celengan akan otomatis digunakan apabila terjadi kekurangan pada proses pembayaran transaksi Beli Kripto dengan voucher celengan.",
                                "Setuju, Lanjutkan",
                                "Batal",
                                2,
                                { dialog: Dialog? ->
                                    submitPurchase()
                                    dialog?.dismiss()
                                },
                                { },
                                { },
                                false,
                                R.color.blue_crypto,
                                "Beli Kripto pakai Saldo Voucher",
                                null
                            )
                        } else {
                            submitPurchase()
                        }
                    } else {
                        trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Masukkan data terlebih dahulu")
                        showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")
                    }
                }
            } else {
                trackEvent("BuyCryptoActivity", "Click", "Button Submit Direct Purchase : Input data terlebih dahulu")
                showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Harap isi data terlebih dahulu.")
            }
        }

        // Toggling the wallet recomputes the submit state once a calculation exists: the minimum
        // must fit into both the chosen balance and the calculated rupiah value. With a minimum of
        // 10000 and a voucher balance of 5000, checking the switch disables submit.
        val purchaseWithTemp = findViewById<Switch>(ViewIds.switchVoucherWallet)
        if (purchaseWithTemp != null) {
            purchaseWithTemp.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (calculateResponse != null) {
                    if ((isChecked && calculateResponse?.minimum!!.toDouble() <= AppPreferences.getProfile()?.temporaryWallet!! && calculateResponse?.minimum!!.toDouble() <= calculateResponse?.currencyValue!!) || (!isChecked && calculateResponse?.minimum!!.toDouble() <= AppPreferences.getProfile()?.walletBalance!! && calculateResponse?.minimum!!.toDouble() <= (calculateResponse?.currencyValue!!))) {
                        setSubmitEnabled(true)
                    } else {
                        setSubmitEnabled(false)
                    }
                }
            }
        }

        //TNC
        findViewById<TextView>(ViewIds.tvTnc).setOnClickListener {
            // Opens the terms page in the web view, using the URL of the cached terms entry with
            // id 17.
            trackEvent("BuyCryptoActivity", "Click", "Button Submit TNC")
            startActivity(
                Intent(this, WebviewActivity::class.java).putExtra(
                    "url", AppPreferences.getTncList()?.first { it.id == 17 }?.url).putExtra(
                    "title", "Syarat Dan Ketentuan").putExtra("canClickBack", true)
            )
        }

    }

    /**
     * Bottom sheet listing the cached assets with a live search. Choosing an asset selects it and
     * closes the sheet.
     */
    private fun openCryptoSheet() {
        val sheetDialog =
            BottomSheetDialog(this, R.style.BottomsheetPushDialogStyle)
        val sheetView = sheetDialog.layoutInflater.inflate(R.layout.bottomsheet_crypto_list, null)
        sheetDialog.setContentView(sheetView)

        val rvAssetList = sheetDialog.findViewById<RecyclerView>(R.id.rvAssetList)
        val btnClose = sheetDialog.findViewById<ImageView>(R.id.btnClose)
        val btnClear = sheetDialog.findViewById<ImageView>(R.id.btnClear)
        val edSearch = sheetDialog.findViewById<EditText>(R.id.edSearch)
        val llNoData = sheetDialog.findViewById<LinearLayout>(R.id.layout_no_data)

        rvAssetList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val adapter = CryptoListAdapter(AppPreferences.getCryptoList()!!, this, 1)
        adapter.setListener(object : CryptoListAdapter.ItemClickListener {
            override fun onItemClick(data: CryptoListResponse, position: Int) {
                // The clicked position may refer to the filtered list, so the index in
                // AppPreferences.getCryptoList() is looked up again by hashedId.
                val clickedIndex = AppPreferences.getCryptoList()!!.indexOfFirst { it.hashedId == data.hashedId }
                selectCrypto(clickedIndex)
                sheetDialog.dismiss()
            }

            // The empty-state layout follows the filtered result.
            override fun onItemsFiltered(data: List<CryptoListResponse>) {
                if (data.isEmpty()) {
                    llNoData?.show()
                } else {
                    llNoData?.hide()
                }
            }
        })

        rvAssetList?.adapter = adapter

        // Filters the asset list while the user types a search query
        edSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.filter.filter(s)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        btnClose?.setOnClickListener {
            sheetDialog.dismiss()
        }

        // Clearing the search text makes the watcher filter with an empty query.
        btnClear?.setOnClickListener {
            edSearch?.setText("")
        }

        sheetDialog.show()
    }

    /**
     * Switches every label, image, rate and input limit to the asset at this index, then loads its
     * data and clears the amounts. The index must be valid in AppPreferences.getCryptoList().
     */
    private fun selectCrypto(position: Int) {
        // The maximum length is digits plus decimals plus one for the point, so 8 digits and 8
        // decimals allow 17 characters.
        findViewById<EditText>(ViewIds.etAmountCrypto).filters = arrayOf(
            InputFilter.LengthFilter((AppPreferences.getCryptoList()?.get(position)?.maximumDecimal!! + AppPreferences.getCryptoList()?.get(position)?.maximumDigit!! + 1))
        )
        selectedCryptoPosition = position

        cryptoShortName = AppPreferences.getCryptoList()?.get(position)?.shortName
        cryptoPairLabel = AppPreferences.getCryptoList()?.get(position)?.fullName
        cryptoName = AppPreferences.getCryptoList()?.get(position)?.name!!
        cryptoHashedId = AppPreferences.getCryptoList()?.get(position)?.hashedId
        // Suggestions load asynchronously and arrive through showNominalSuggestions.
        buyCryptoPresenter.loadNominalSuggestions(cryptoHashedId)

        refreshPairLabels()

        val imgCrypto = findViewById<ImageView>(ViewIds.imgCrypto)
        val imageUrl = AppPreferences.getCryptoList()?.get(position)?.imageUrl
        imgCrypto.loadImageWithPlaceholder(imageUrl, R.drawable.ic_treasury)

        val imgMyCrypto = findViewById<ImageView>(ViewIds.imgMyCrypto)
        val myCryptoImageUrl = AppPreferences.getCryptoList()?.get(position)?.imageUrl
        imgMyCrypto.loadImageWithPlaceholder(myCryptoImageUrl, R.drawable.ic_treasury)

        val sellValue = findViewById<TextView>(ViewIds.tvBuyingRate)
        // Shows the asset's buying rate formatted as rupiah.
        sellValue.text = formatRupiah(AppPreferences.getCryptoList()?.get(position)?.buyingRate.toString())


        val cryptoBalanceText = findViewById<TextView>(ViewIds.tvCryptoBalance)
        val balance = AppPreferences.getCryptoList()?.get(position)?.balance.toString()
        val balanceInIdr = AppPreferences.getCryptoList()?.get(position)?.balanceIdr.toString()
        // The balance line combines the asset balance, the short name and the cached IDR value
        // formatted as rupiah.
        cryptoBalanceText.text = "$balance $cryptoShortName - ${formatRupiah(balanceInIdr)}"

        val regState = findViewById<ImageView>(ViewIds.imgRateIndicator)
        // A fresh selection lights the indicator blue and starts the 5 second reset timer.
        regState?.loadImage(R.drawable.circle_shape_blue_crypto)
        scheduleIndicatorReset()
        // Inputs are cleared last, which rebuilds the chips from the suggestions held at this
        // moment.
        resetInputs()
    }

    /**
     * Updates every label that names the selected pair, including the buy button text.
     */
    private fun refreshPairLabels() {
        findViewById<TextView>(ViewIds.tvPairSuffix).text = " / $cryptoShortName"
        findViewById<TextView>(ViewIds.tvCryptoShortName).text = cryptoShortName
        findViewById<TextView>(ViewIds.tvCryptoName).text = "$cryptoName - "
        findViewById<TextView>(ViewIds.tvCryptoFullName).text = cryptoPairLabel
        findViewById<Button>(ViewIds.btnBuy).text = "Beli $cryptoName"
    }

    /**
     * Insufficient-balance dialog shown after the whole-balance recalculation. It reuses the gold
     * layout, recolours the header and OK button, and words the title and description for the
     * wallet the switch selects. It shows the estimated crypto amount and order value; OK opens
     * the PIN dialog and cancel re-enables submit.
     */
    private fun showKurasHabisDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_amount_kuras_habis)
        val tvGram = dialog.findViewById<TextView>(R.id.tvGram)
        val txGram = dialog.findViewById<TextView>(R.id.txGram)
        val txPrice = dialog.findViewById<TextView>(R.id.txPrice)
        val tvHarga = dialog.findViewById<TextView>(R.id.tvHarga)
        val title = dialog.findViewById<TextView>(R.id.title)
        val tvDesc = dialog.findViewById<TextView>(R.id.tvDesc)
        val llEmasKebaikan = dialog.findViewById<LinearLayout>(R.id.llEmasKebaikan)

        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val header = dialog.findViewById<LinearLayout>(R.id.header)
        // A colour resource loaded as a drawable becomes a plain colour background.
        btnOk.background = (resources.getDrawable(R.color.blue_crypto))
        header.background = (resources.getDrawable(R.color.blue_crypto))
        tvHarga?.text = formatRupiah(calculateResponse!!.currencyValue.toString())
        title?.let {
            it.text = if (findViewById<Switch>(ViewIds.switchVoucherWallet)?.isChecked!!) {
                "Nominal yang kamu masukkan melebihi saldo voucher celengan kamu"
            } else {
                "Nominal yang kamu masukkan melebihi saldo celengan kamu"
            }
        }

        tvDesc?.let {
            it.text = if (findViewById<Switch>(ViewIds.switchVoucherWallet)?.isChecked!!) {
                "Kamu yakin ingin menghabiskan seluruh saldo voucher celengan kamu?"
            } else {
                "Kamu yakin ingin menghabiskan seluruh saldo celengan kamu?"
            }
        }

        txGram?.text = "Jumlah Kripto Estimasi : "
        txPrice?.text = "Jumlah Order : "
        tvGram?.text = calculateResponse!!.unitValue + " " + cryptoShortName
        tvHarga?.text = formatRupiah(calculateResponse!!.currencyValue.toString())
        llEmasKebaikan.hide()

        dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            setSubmitEnabled(true)
            dialog.dismiss()
            trackEvent("BuyCryptoActivity", "Click", "Button Batal Dialog Kuras Habis")
        }
        dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
            trackEvent("BuyCryptoActivity", "Click", "Button Proses Dialog Kuras Habis")
            showConfirmDialog()
        }
        dialog.show()
    }

    private fun setupAmountWatchers() {
        findViewById<EditText>(ViewIds.etAmountIdr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

                // Runs only while the rupiah field has focus, so values that showCryptoCalculation
                // writes here while the crypto field is focused are ignored.
                if (findViewById<EditText?>(ViewIds.etAmountIdr)?.hasFocus()!!) {
                    // Detach while reformatting so setText does not re-trigger this watcher
                    findViewById<EditText>(ViewIds.etAmountIdr).removeTextChangedListener(this)

                    try {
                        var originalString = s.toString()
                        var toShowString = s.toString()
                        if (s.toString().contains(".")) {
                            originalString = originalString.replace("[.]".toRegex(), "")
                        }
                        // German grouping shows "1234567" as "1.234.567". Text that fails to
                        // parse, such as an empty field, throws a NumberFormatException that is
                        // caught, leaving the text as typed.
                        val format = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                        val symbols = format.decimalFormatSymbols
                        symbols.groupingSeparator = '.'
                        format.decimalFormatSymbols = symbols

                        toShowString = format.format(originalString.toDouble())

                        // At most 9 digits; the last typed digit is dropped beyond that
                        if (originalString.length > 9) {
                            // A tenth digit is dropped: "1234567890" becomes "123456789", shown as
                            // "123.456.789".
                            originalString = originalString.substring(0, originalString.length - 1)
                            toShowString = format.format(originalString.toDouble())
                            findViewById<EditText>(ViewIds.etAmountIdr).setText(toShowString)
                            findViewById<EditText>(ViewIds.etAmountIdr).setSelection(findViewById<EditText>(ViewIds.etAmountIdr).text.length)
                        } else {
                            findViewById<EditText>(ViewIds.etAmountIdr).setText(toShowString)
                            findViewById<EditText>(ViewIds.etAmountIdr).setSelection(findViewById<EditText>(ViewIds.etAmountIdr).text.length)
                        }

                        // Chip highlighting is resynced with the typed amount. Only chips with a
                        // bound view holder are updated, and a matching chip also becomes
                        // nominalAmount.
                        setNominalAmount(0.0)
                        nominalSuggestions!!.forEachIndexed { position, e ->
                            val dataNominal: String = e.defaultAmount.toString()
                            val viewNominal = findViewById<RecyclerView>(ViewIds.rvNominal).findViewHolderForAdapterPosition(position)?.itemView
                            val card = viewNominal?.findViewById<MaterialCardView>(R.id.cv)
                            if (dataNominal == toShowString.replace(".", "")) {
                                card?.isChecked = true
                                card?.setCardBackgroundColor(resources.getColor(R.color.bitu_tua))
                                setNominalAmount(e.defaultAmount!!)
                            } else {
                                card?.isChecked = false
                                card?.setCardBackgroundColor(resources.getColor(R.color.white))
                            }
                        }
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }

                    // Empty text or a lone dot becomes "0"; otherwise the grouping dots are
                    // removed.
                    setInputAmountText(if (findViewById<EditText?>(ViewIds.etAmountIdr)?.text.toString() != "" && findViewById<EditText?>(ViewIds.etAmountIdr)?.text.toString() != ".") findViewById<EditText>(ViewIds.etAmountIdr).text.toString().replace(".", "") else "0")
                    if (inputAmountText!!.length < 4) {
                        setSubmitEnabled(false)
                    }
                    // From three digits on, a preview is requested for the rupiah amount; "500"
                    // both disables submit above and requests a calculation. showCryptoCalculation
                    // re-enables submit when the answer allows it.
                    if (findViewById<EditText>(ViewIds.etAmountIdr).hasFocus() && findViewById<EditText?>(ViewIds.etAmountIdr)?.text != null && findViewById<EditText>(ViewIds.etAmountIdr).text.isNotEmpty() && inputAmountText!!.length >= 3) {
                        isRupiahInput = true
                        setSubmitEnabled(false)
                        findViewById<ProgressBar>(ViewIds.pbAmountIdr)?.show()
                        buyCryptoPresenter.calculateBuy(inputAmountText?.toDouble(), null, "buy", cryptoHashedId, false, false)
                    } else if (findViewById<EditText>(ViewIds.etAmountIdr).hasFocus() && findViewById<EditText?>(ViewIds.etAmountIdr)?.text.toString().isNotEmpty() && inputAmountText!!.length < 4) {
                        setSubmitEnabled(false)
                        findViewById<EditText>(ViewIds.etAmountCrypto).setText("")
                        findViewById<TextView>(ViewIds.tvAmountNote).hide()
                        findViewById<TextView>(ViewIds.tvAmountInfo).hide()
                        findViewById<View>(ViewIds.amountDivider).hide()
                    }

                    findViewById<EditText>(ViewIds.etAmountIdr).addTextChangedListener(this)
                }
            }
        })

        // Crypto watcher: enforces the asset's digit and decimal limits, clears the chip
        // selection, derives inputAmountText and requests a preview by units.
        findViewById<EditText>(ViewIds.etAmountCrypto).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText?>(ViewIds.etAmountCrypto)?.hasFocus()!!) {
                    findViewById<EditText>(ViewIds.etAmountCrypto).removeTextChangedListener(this)

                    var originalString = s.toString()
                    // A double zero becomes a single "0".
                    if (originalString == "00") {
                        originalString = 0.toString()
                        findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString)
                        findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                    }

                    // With maximumDecimal 4, "0.12345" loses its last character and becomes
                    // "0.1234". A trailing point, as in "5.", is checked against maximumDigit
                    // instead.
                    if (originalString.contains(".")) {
                        val subString: Array<String> = originalString.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (subString.size > 1) {
                            val decimalDigit = subString[1].length
                            if (decimalDigit <= (AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.maximumDecimal!!)) {
                                findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString)
                                findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                            } else {
                                findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString.substring(0, originalString.length - 1))
                                findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                            }
                        } else {
                            if (originalString.replace(".", "").length <= (AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.maximumDigit!!)) {
                                findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString)
                                findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                            } else {
                                findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString.substring(0, originalString.length - 1))
                                findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                            }
                            setInputAmountText(s.toString())
                        }
                    } else {
                        // Without a point, the digit count is capped at maximumDigit by dropping
                        // the last typed character.
                        if (originalString.replace(".", "").length <= (AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.maximumDigit!!)) {
                            findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString)
                            findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                        } else {
                            findViewById<EditText>(ViewIds.etAmountCrypto).setText(originalString.substring(0, originalString.length - 1))
                            findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                        }
                        setInputAmountText(s.toString())
                    }

                    // Each run deselects every chip whose view is bound, because typing units
                    // replaces any chip amount.
                    setNominalAmount(0.0)
                    nominalSuggestions!!.forEachIndexed { position, _ ->
                        val viewNominal = findViewById<RecyclerView>(ViewIds.rvNominal).findViewHolderForAdapterPosition(position)?.itemView
                        val card = viewNominal?.findViewById<MaterialCardView>(R.id.cv)
                        card?.isChecked = false
                        card?.setCardBackgroundColor(resources.getColor(R.color.white))
                    }

                    if (findViewById<EditText>(ViewIds.etAmountCrypto)?.text.toString() != "" && findViewById<EditText?>(ViewIds.etAmountCrypto)?.text.toString() != "") {
                        // A lone point is treated as zero and cleared.
                        if (findViewById<EditText>(ViewIds.etAmountCrypto).text.toString() == ".") {
                            setInputAmountText("0")
                            findViewById<EditText>(ViewIds.etAmountCrypto).setText("")
                        } else {
                            // Assets with no decimals have any point removed, so "12." becomes
                            // "12".
                            if ((AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.maximumDecimal!!) == 0) {
                                setInputAmountText(findViewById<EditText>(ViewIds.etAmountCrypto).text.toString().replace(",", ".").replace(".", ""))
                                findViewById<EditText>(ViewIds.etAmountCrypto).setText(findViewById<EditText>(ViewIds.etAmountCrypto).text.toString().replace(".", ""))
                                findViewById<EditText>(ViewIds.etAmountCrypto).setSelection(findViewById<EditText>(ViewIds.etAmountCrypto).text.length)
                            } else {
                                setInputAmountText(findViewById<EditText?>(ViewIds.etAmountCrypto)?.text.toString().replace(",", "."))
                            }
                        }
                    } else {
                        setInputAmountText("0")
                    }

                    // A positive amount requests a unit-based preview; zero clears the rupiah
                    // field.
                    if (findViewById<EditText>(ViewIds.etAmountCrypto).hasFocus() && findViewById<EditText?>(ViewIds.etAmountCrypto)?.text.toString() != "") {
                        setSubmitEnabled(false)
                        if (inputAmountText!!.toDouble() > 0.0) {
                            isRupiahInput = false
                            findViewById<ProgressBar>(ViewIds.pbAmountCrypto)?.show()
                            buyCryptoPresenter.calculateBuy(null, inputAmountText, "buy", cryptoHashedId, false, false)
                        } else {
                            findViewById<EditText>(ViewIds.etAmountIdr).setText("")
                        }
                    } else if (findViewById<EditText>(ViewIds.etAmountCrypto).hasFocus() && findViewById<EditText?>(ViewIds.etAmountCrypto)?.text.toString().isEmpty()) {
                        setSubmitEnabled(false)
                        findViewById<EditText>(ViewIds.etAmountIdr).setText("")
                        setInputAmountText("")
                        findViewById<TextView>(ViewIds.tvAmountNote).hide()
                        findViewById<TextView>(ViewIds.tvAmountInfo).hide()
                        findViewById<View>(ViewIds.amountDivider).hide()
                    }

                    findViewById<EditText>(ViewIds.etAmountCrypto).addTextChangedListener(this)
                }
            }

        })
    }

    /**
     * Replaces the suggestions and rebuilds a two-column chip grid. It passes the current rupiah
     * amount so the adapter can mark a matching chip; data must be non-null.
     */
    override fun showNominalSuggestions(data: List<NominalSuggestionResponse>?, promotionMessage: String) {
        nominalSuggestions = data
        findViewById<RecyclerView>(ViewIds.rvNominal).layoutManager = GridLayoutManager(this, 2)
        val editText = findViewById<EditText>(ViewIds.etAmountIdr)
        nominalAdapter = NominalChipAdapter(
            data!!, this, if (editText.text.toString().isNotEmpty() && editText.text.toString() != ".") editText.text.toString().replace(".", "").toDouble() else 0.0
        )
        nominalAdapter.attachClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(position: Int, isSelected: Boolean, rawValue: String?) {
                // Same toggle as in resetInputs, compared against getNominalAmountValue.
                if (getNominalAmountValue() == data[position].defaultAmount) {
                    findViewById<EditText>(ViewIds.etAmountIdr).setText("")
                    findViewById<EditText>(ViewIds.etAmountCrypto).setText("")
                    setNominalAmount(0.0)
                    findViewById<TextView>(ViewIds.tvAmountNote).hide()
                    findViewById<TextView>(ViewIds.tvAmountInfo).hide()
                    findViewById<View>(ViewIds.amountDivider).hide()
                } else {
                    editText.requestFocus()
                    setNominalAmount(data[position].defaultAmount!!)
                    editText.setText(doubleToString(getNominalAmountValue()))
                }
            }
        })
        findViewById<RecyclerView>(ViewIds.rvNominal).adapter = nominalAdapter

    }

    /**
     * See more opens the crypto buy history. The list shows up to five items, or the server
     * message when it is empty.
     */
    override fun showBuyHistory(data: List<CryptoBuyHistoryResponse>?, msg: String) {
        findViewById<TextView>(ViewIds.tvSeeMoreHistory).setOnClickListener {
            openHistory()
        }
        if (data == null || data.isEmpty()) {
            findViewById<TextView>(ViewIds.tvHistoryEmpty).text = msg
            findViewById<LinearLayout>(ViewIds.llHistoryEmpty).show()
            findViewById<CustomRecyclerView>(ViewIds.rvBuyHistory).hide()
        } else {
            findViewById<LinearLayout>(ViewIds.llHistoryEmpty).hide()
            val maxItems = if (data.size > 5) data.take(5) else data
            val adapter = CryptoBuyHistoryAdapter(maxItems, this)
            adapter.setListener(object : CryptoBuyHistoryAdapter.CryptoItemClickListener{
                override fun onItemClick(data: CryptoBuyHistoryResponse) {
                    val intent = Intent(this@BuyCryptoActivity, BuyCryptoHistoryDetailActivity::class.java)
                    // The clicked item itself is passed as the detail extra.
                    intent.putExtra("JSONDATADETAIL", data)
                    startActivity(intent)
                }
            })
            val recyclerView = findViewById<CustomRecyclerView>(ViewIds.rvBuyHistory)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            recyclerView.show()
        }
    }

    /**
     * PIN confirmation built from calculateResponse: amount, service fee shown as negative, price
     * per unit, total units and the server message. The countdown is given 10 seconds.
     */
    fun showConfirmDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_confirm_buy_crypto)
        val currency = dialog.findViewById<TextView>(R.id.tvAmount)
        val fee = dialog.findViewById<TextView>(R.id.tvServiceFee)
        val price = dialog.findViewById<TextView>(R.id.tvBuyPrice)
        val total = dialog.findViewById<TextView>(R.id.tvTotal)
        val tvBuyMessage = dialog.findViewById<TextView>(R.id.tvBuyMessage)
        val pin = dialog.findViewById<PinView>(R.id.etPin)

        currency.text = formatRupiah(calculateResponse?.currencyValue.toString())
        fee.text = "-" + formatRupiah(calculateResponse?.serviceFee.toString())
        price.text = formatRupiah(calculateResponse?.cryptoPrice.toString()) + "/$cryptoShortName"
        total.text = calculateResponse?.total_amount.toString() + " $cryptoShortName"
        tvBuyMessage.setHtmlText(calculateResponse?.cryptoBuyMessage)

        val dValueTime = dialog.findViewById<TextView>(R.id.value_time)
        startCountdownDialog(dialog, this, 10, dValueTime) { }

        dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            trackEvent("BuyCryptoActivity", "Click", "Button Batal dialog confirm ${formatRupiah(calculateResponse?.currencyValue.toString())}")
        })

        pin.requestFocus()
        pin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (s.length == 6) {
                    trackEvent("BuyCryptoActivity", "Click", "Button Proses dialog confirm ${formatRupiah(calculateResponse?.currencyValue.toString())}")

                    // Purchases driven by the rupiah field send the calculated rupiah value;
                    // unit-driven ones send the calculated unit value as a Double. The wallet code
                    // is 2 with the voucher switch on and 1 otherwise.
                    if (isRupiahInput) {
                        buyCryptoPresenter.buyCrypto(calculateResponse?.currencyValue, null, s.toString(), cryptoHashedId, if (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked) 2 else 1, dialog)
                    } else {
                        buyCryptoPresenter.buyCrypto(null, if (calculateResponse?.unitValue == null) null else calculateResponse?.unitValue?.toDouble(), s.toString(), cryptoHashedId, if (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked) 2 else 1, dialog)
                    }

                    // The PIN is cleared before dismissing, so a reshow starts empty.
                    pin.setText("")
                    dialog.dismiss()
                }
            }
        })

        dialog.show()
    }

    /**
     * Stops the refresh spinner, caches a non-empty list and reselects the current position, which
     * must still exist in that list. Only then is the asset selector made clickable; a null or
     * empty list changes nothing else.
     */
    override fun showCryptoList(data: List<CryptoListResponse>?) {
        val refreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipeRefresh)
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.isRefreshing = false
        }
        if (data != null && data.isNotEmpty()) {
            AppPreferences.setCryptoList(data)
            selectCrypto(selectedCryptoPosition)
            findViewById<CardView?>(ViewIds.cvSelectCrypto)?.setOnClickListener {
                openCryptoSheet()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK for request code 33 clears the inputs.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            resetInputs()
        }
    }

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }

    fun getNominalAmountValue(): Double = nominalAmount

    fun setNominalAmount(value: Double) {
        nominalAmount = value
    }

    /**
     * Shows the wallet and voucher balances from the cached profile, and returns without a
     * profile.
     */
    fun updateWalletBalances() {
        val currentProfile = AppPreferences.getProfile() ?: return
        findViewById<TextView?>(ViewIds.tvWalletBalance)?.text = formatRupiah(currentProfile.walletBalance.toString())
        findViewById<TextView?>(ViewIds.tvTemporaryWallet)?.text = formatRupiah(currentProfile.temporaryWallet.toString())
    }

    /**
     * Handles every calculation answer: stores it, hides the spinners and loader, then either
     * routes a buy request or fills the preview.
     */
    override fun showCryptoCalculation(data: CryptoCalculateResponse?, isReqBuy: Boolean, isKurasHabis: Boolean) {
        calculateResponse = data

        findViewById<ProgressBar>(ViewIds.pbAmountIdr).hide()
        findViewById<ProgressBar>(ViewIds.pbAmountCrypto).hide()
        hideLoading()
        if (isReqBuy) {
            // A whole-balance recalculation answer opens the insufficient-balance dialog.
            if (isKurasHabis) {
                showKurasHabisDialog()
            } else {
                // Buy-request checks, in order: a chosen-wallet balance below the minimum shows an
                // alert; an amount between the minimum and the balance opens the PIN dialog;
                // otherwise the balance is too small and a recalculation is requested.
                if (!findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && !(AppPreferences.getProfile()?.walletBalance!! >= data?.minimum!!)) {
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Saldo celengan kamu tidak cukup!")
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Saldo celengan kamu tidak cukup!")
                } else if (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && !(AppPreferences.getProfile()?.temporaryWallet!! >= data?.minimum!!)) {
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Saldo celengan kamu tidak cukup!")
                    showInlineAlert(findViewById(ViewIds.rlOuterBuySell), "Saldo voucher celengan kamu tidak cukup!")
                } else if (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && (data?.currencyValue!! <= AppPreferences.getProfile()?.temporaryWallet!! && data.currencyValue!! >= data.minimum!!)) {
                    showConfirmDialog()
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Success")
                } else if (!findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && (data?.currencyValue!! <= AppPreferences.getProfile()?.walletBalance!! && data.currencyValue!! >= data.minimum!!)) {
                    showConfirmDialog()
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Success")
                } else if (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked) {
                    // Not enough balance: recalculate with the whole voucher balance
                    val temporaryTotal = Math.floor(AppPreferences.getProfile()?.temporaryWallet!!)
                    setSubmitEnabled(false)
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Kuras habis")
                    showLoading()
                    buyCryptoPresenter.calculateBuy(temporaryTotal, null, "buy", cryptoHashedId, true, true)
                } else {
                    // The wallet path sends the balance unchanged, without flooring.
                    val walletTotal = AppPreferences.getProfile()?.walletBalance
                    setSubmitEnabled(false)
                    trackEvent("BuyCryptoActivity", "Click", "Button Submit Buy : Kuras habis")
                    showLoading()
                    buyCryptoPresenter.calculateBuy(walletTotal, null, "buy", cryptoHashedId, true, true)
                }
            }
        } else {
            // A preview answer fills whichever field was not being edited: units when rupiah has
            // focus, and rupiah when the crypto field has focus.
            if (findViewById<EditText>(ViewIds.etAmountIdr).hasFocus() && findViewById<EditText?>(ViewIds.etAmountIdr)?.text != null && findViewById<EditText>(ViewIds.etAmountIdr).text.isNotEmpty()) {
                if (data?.unitValue?.toDouble()!! > 0.0) {
                    findViewById<EditText>(ViewIds.etAmountCrypto).setText(data.unitValue.toString())
                } else {
                    findViewById<EditText>(ViewIds.etAmountCrypto).setText("0")
                }
            }

            if (findViewById<EditText>(ViewIds.etAmountCrypto).hasFocus()) {
                if (findViewById<EditText?>(ViewIds.etAmountCrypto)?.text.isNullOrEmpty()) {
                    findViewById<EditText>(ViewIds.etAmountIdr).setText("")
                } else {
                    findViewById<EditText>(ViewIds.etAmountIdr).setText((data?.currencyValue!!.toString()).formatCurrencyValue())
                }
            }

            // Submit stays off when the chosen balance is empty. It turns on only when the typed
            // rupiah reaches the minimum and the server sent no error message.
            if ((!findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && AppPreferences.getProfile()?.walletBalance!! <= 0.0) || (findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked && AppPreferences.getProfile()?.temporaryWallet!! <= 0.0)) {
                setSubmitEnabled(false)
            } else if (findViewById<EditText>(ViewIds.etAmountIdr)?.text != null && findViewById<EditText>(ViewIds.etAmountIdr).text.isNotEmpty() && findViewById<EditText>(ViewIds.etAmountIdr).text.toString().replace(".", "").toDouble() >= data?.minimum!!) {
                setSubmitEnabled(data.errorMessage.isNullOrEmpty())
            } else {
                setSubmitEnabled(false)
            }

            // The switch is set from the answer: checked when the rupiah value fits in the voucher
            // balance. A change of state fires the switch listener, which evaluates submit again.
            findViewById<Switch>(ViewIds.switchVoucherWallet)?.isChecked = data?.currencyValue!! <= AppPreferences.getProfile()?.temporaryWallet!!
        }
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    /**
     * Shared error handler: clears all spinners and loaders, sets the submit flag to true and
     * loads icons with the code and location. It then shows the expired-session dialog on 401, or
     * an information dialog otherwise.
     */
    fun showErrorMessage(message: String, firebase: Int, errorlocatrion: String) {
        findViewById<ProgressBar>(ViewIds.pbAmountIdr).hide()
        findViewById<ProgressBar>(ViewIds.pbAmountCrypto).hide()
        hideLoading()
        val refreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipeRefresh)
        if (refreshLayout != null) {
            refreshLayout.isRefreshing = false
        }
        isSubmitEnabled = true
        generalPresenter.attachView(this)
        generalPresenter.loadIcons(message, "($firebase) $errorlocatrion")
        if (firebase == 401) {
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("BuyCryptoActivity", "Click", "Button Close Force Logout")
            }
        } else {
            generalPresenter.showInformationDialog(this, message, null, null, 1, { dialog -> dialog?.dismiss() }, { }, { }, false, R.color.blue_crypto, null, null)
        }
    }

    override fun showMessage(msg: String, code: Int?, type: String) {
        // code is asserted non-null.
        showErrorMessage(msg, code!!, type)
    }

    /**
     * Purchase result: the switch is reset to the regular wallet. Closing the message clears the
     * inputs, refreshes the balances and reloads the asset list.
     */
    override fun showBuyMessage(msg: String) {
        findViewById<Switch>(ViewIds.switchVoucherWallet).isChecked = false
        generalPresenter.showInformationDialog(
            this,
            msg,
            null,
            null,
            1,
            { dialog ->
                resetInputs()
                updateWalletBalances()
                buyCryptoPresenter.loadCryptoList()
                dialog?.dismiss()
            },
            { },
            { },
            false,
            R.color.blue_crypto,
            null,
            null
        )
    }

    /**
     * The fifth argument true matches isReqBuy in showCryptoCalculation, so the answer goes
     * through its buy branch. The rupiah amount is read from the field without dots, or the unit
     * text is sent as it is.
     */
    private fun submitPurchase() {
        if (isRupiahInput) {
            buyCryptoPresenter.calculateBuy(findViewById<EditText>(ViewIds.etAmountIdr).text.toString().replace(".", "").toDouble(), null, "buy", cryptoHashedId, true, false)
        } else {
            buyCryptoPresenter.calculateBuy(null, inputAmountText!!, "buy", cryptoHashedId, true, false)
        }
    }

    /**
     * Opens top-up with the finishAffinity extra set.
     */
    private fun openTopup() {
        startActivity(Intent(this, TopupWalletActivity::class.java).putExtra("finishAffinity", true))
    }

    private fun openHistory() {
        trackEvent("BuyCryptoActivity", "Click", "Button See More History Buy Crypto")
        startActivity(Intent(this, HistoryActivity::class.java).putExtra("data", "buy_crypto"))
    }

    /**
     * Besides the toolbar, this runs most of the setup: presenters, loader, the asset position
     * from the intent (0 by default), watchers, disabled submit, refresh and top-up handlers,
     * initial loads and the rate subscription.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        buyCryptoPresenter.attachView(this)
        generalPresenter.attachView(this)
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        // The position indexes the cached list and is used by the first showCryptoList.
        selectedCryptoPosition = this.intent.getIntExtra("selectedCryptoPosition", 0)
        setupAmountWatchers()
        setSubmitEnabled(false)
        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Beli Kripto"
        findViewById<RelativeLayout?>(ViewIds.rlToolbar)?.show()
        findViewById<TextView>(ViewIds.tvTopup).setOnClickListener { openTopup() }
        findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefresh)?.setOnRefreshListener {
            buyCryptoPresenter.loadCryptoList()
            updateWalletBalances()
        }
        findViewById<TextView?>(ViewIds.tvTnc)?.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        buyCryptoPresenter.loadCryptoList()
        updateWalletBalances()
        setupPusher()
    }

    /**
     * Subscribes to "crypto-rate" on the ap1 cluster. Each event is a list of rates; every cached
     * asset with a matching cryptoId gets new rates and an IDR balance of balance times selling
     * rate, so 0.5 at 2000000 gives 1000000.0. The list is saved, then the selected asset's labels
     * and the indicator are refreshed on the main thread.
     */
    private fun setupPusher() {
        val options = PusherOptions()
        options.setCluster("ap1")
        val pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        val channel = pusher.subscribe("crypto-rate")
        channel.bind("crypto-rate-event") { _, _, data ->
            val listType = object : TypeToken<ArrayList<CryptoPusherResponse>>() {}.type
            val crypto = Gson().fromJson<List<CryptoPusherResponse>>(data, listType)
            val cryptoList = AppPreferences.getCryptoList()!!
            cryptoList.forEachIndexed { _, e ->
                val cryptoData = crypto?.firstOrNull { it.cryptoId == e.hashedId }
                if (cryptoData != null) {
                    e.balanceIdr = e.balance!!.toDouble() * cryptoData.sellingRate!!
                    e.buyingRate = cryptoData.buyingRate!!
                    e.sellingRate = cryptoData.sellingRate!!
                }
            }
            AppPreferences.setCryptoList(cryptoList)
            runOnUiThread {
                try {
                    findViewById<TextView?>(ViewIds.tvBuyingRate)?.text = formatRupiah(AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.buyingRate.toString())
                    val cryptoBalanceText = findViewById<TextView>(ViewIds.tvCryptoBalance)
                    val balance = AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.balance.toString()
                    val balanceInIdr = AppPreferences.getCryptoList()?.get(selectedCryptoPosition)?.balanceIdr.toString()
                    cryptoBalanceText.text = "$balance $cryptoShortName - ${formatRupiah(balanceInIdr)}"
                    findViewById<ImageView?>(ViewIds.imgRateIndicator)?.loadImage(R.drawable.circle_shape_blue_crypto)
                    scheduleIndicatorReset()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        pusher.connect()
    }

    // Turns the rate indicator red when no rate update arrives within 5 seconds
    private fun scheduleIndicatorReset() {
        // Cancels the previous timer so that only the latest 5 second countdown is pending. The
        // new Handler is created on the calling thread.
        if (refreshRunnable != null) {
            refreshHandler?.removeCallbacks(refreshRunnable!!)
        }
        refreshHandler = Handler()
        refreshRunnable = Runnable {
            try {
                findViewById<ImageView?>(ViewIds.imgRateIndicator)?.loadImage(R.drawable.circle_shape_red)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        refreshHandler!!.postDelayed(refreshRunnable!!, 5000)
    }
    /**
     * Any touch pushes back the idle expiry prompt.
     */
    override fun onUserInteraction() {
        this.rescheduleExpiredPrompt(this)
    }
    /**
     * After the default back handling the keyboard is hidden, and MainActivity is started when
     * this is the task's root activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /**
     * Each resume restarts the expiry prompt, warns with code 404 when offline and refreshes the
     * wallet balances.
     */
    override fun onResume() {
        super.onResume()
        this.scheduleExpiredPrompt(this)
        if (!NetworkUtils.isNetworkAvailable(this)) showErrorMessage("Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala.", 404, "")
        trackScreen("Beli Kripto (BuyCryptoActivity)")
        updateWalletBalances()
    }

    override fun onPause() {
        super.onPause()
        pusher?.disconnect()
    }

    override fun onStop() {
        super.onStop()
        this.onActivityPaused(this)
    }

    /**
     * Stores the flag and swaps the button background between blue and grey. A null argument
     * throws on the assertion.
     */
    fun setSubmitEnabled(enabled: Boolean?) {
        isSubmitEnabled = enabled!!
        findViewById<Button?>(ViewIds.btnBuy)?.background = if(enabled)resources.getDrawable(R.drawable.bg_button_blue_crypto) else resources.getDrawable(R.drawable.bg_button_gray_real)
    }

    fun setInputAmountText(value: String?) {
        inputAmountText = value
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Shows the given dialog again.
     */
    override fun dismissDialog(dialog: Dialog) {
        dialog.show()
    }


    /**
     * Dialog callback that ignores its dialog.
     */
    object IgnoreDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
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

    /**
     * Dialog callback that dismisses a non-null dialog.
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

    object IgnoreDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    /**
     * Search watcher that filters the list adapter after each change, using an empty query when
     * the text is empty.
     */
    class SearchTextWatcher(
        private val adapter: CryptoListAdapter
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable.toString().isEmpty()) {
                adapter.filter.filter("")
            } else {
                adapter.filter.filter(editable.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    object DismissDialogAction : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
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
}
