/*
 * Runs a gold transfer screen where the user enters a recipient phone number and an amount, either
 * in rupiah or in grams, or picks one of six fixed rupiah suggestion chips. A text watcher on each
 * amount field calls the transfer presenter's calculateSell with the side that was typed.
 * showCalculateResult then writes the converted value into the other field, stores the response
 * and recomputes the submit button's look. Each watcher acts only while its own field has focus,
 * so writing into the unfocused field does not start another calculation. On submit,
 * onContinueClick validates the phone and amount against the stored response and the cached
 * profile, then opens the giftcard selection screen.
 */
package com.lanraren.apps.ui.activity_transfer

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.lanraren.apps.R
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.authentication.Profile
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateSellResponse
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse
import com.lanraren.apps.data.model.contact.Contact
import com.lanraren.apps.ui.activity_buy_gold.NominalChipAdapter
import com.lanraren.apps.ui.activity_contact.ContactActivity
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.NetworkUtils
import com.lanraren.apps.util.customview.CustomEditText
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.doubleToString
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.isValidPhone
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import android.widget.EditText
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar

class TransferActivity : DialogActivity(), TransferView {

    /**
     * Empties both amount fields and the recipient field. Called right after the giftcard screen
     * is launched, so the form is blank when the user comes back, even if that screen is
     * cancelled.
     */
    private fun clearInputs() {
        findViewById<EditText>(R.id.et_rupiah).setText("")
        findViewById<EditText>(R.id.et_gram).setText("")
        findViewById<CustomEditText>(R.id.et_trans_destination).setText("")
    }

    /**
     * Filled by activityComponent.inject in onCreate. setupViews attaches this presenter, so it
     * must not run before injection.
     */
    @Inject
    lateinit var mTransPresenter: TransferPresenter

    /**
     * Attached to this view in setupViews and again on every showErrorMessage call. It shows all
     * dialogs and logs the analytics events.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Built in setupViews over nominalSuggestions. It stays uninitialized until then.
     */
    lateinit var nominalAdapter: NominalChipAdapter

    /**
     * Created in setupViews as a non-cancelable dialog. Until then showLoading and hideLoading do
     * nothing because of the safe calls.
     */
    private var progressDialog: ProgressDialog? = null

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        // Dismisses only a dialog that is actually showing, so repeated hideLoading calls are
        // harmless.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Asserts that message and code are non-null, then sends them to showErrorMessage.
     */
    override fun showMessage(message: String?, code: Int?, title: String?) {
        showErrorMessage(message!!, code!!, title)
    }

    /**
     * Feeds loadIcons a title built as "(code) title"; for example, code 500 with title "Gagal"
     * gives "(500) Gagal". Code 401 opens the expired-token dialog, whose callback only tracks the
     * close event. Every other code opens an information dialog whose buttons just dismiss it.
     * onResume uses this path with code 404 and an empty title when there is no network.
     */
    fun showErrorMessage(message: String, code: Int, title: String?) {
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $title")
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("TransferActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, { it?.dismiss() }, { it?.dismiss() }, {}, false, null, null, null)
        }
    }

    /**
     * Handles the conversion result for either direction. The response is kept in
     * calculateResponse, which onContinueClick later reads for both the gram and rupiah values.
     * Both progress bars are hidden whichever one was shown.
     */
    override fun showCalculateResult(calculate: CalculateSellResponse) {
        calculateResponse = calculate
        findViewById<ProgressBar>(R.id.nonSupportBar)?.hide()
        findViewById<ProgressBar>(R.id.nonSupportBar2)?.hide()
        val symbols: DecimalFormatSymbols

        // Grouping is set to '.' so rupiah shows in the same form the field displays. For example,
        // currencyValue 12500.0 is formatted as "12.500".
        val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
        symbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        // Grams are written only when the rupiah field has focus, meaning the user typed rupiah
        // and this response converts it to grams.
        if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text != null && findViewById<EditText>(R.id.et_rupiah).text.isNotEmpty()) {
            if (findViewById<EditText>(R.id.et_rupiah).text == null || findViewById<EditText>(R.id.et_rupiah).text.isEmpty()) {
                findViewById<EditText>(R.id.et_gram).setText("")
            } else {
                // A non-positive unitValue writes "0". A positive one is shown through
                // formatFourDecimals.
                if (calculate.unitValue!! > 0) {
                    findViewById<EditText>(R.id.et_gram).setText((calculate.unitValue.toString()).formatFourDecimals())
                } else {
                    findViewById<EditText>(R.id.et_gram).setText("0")
                }
            }
        }

        // This is the reverse direction: with the gram field focused, the returned currencyValue
        // is written as formatted rupiah, or rupiah is cleared if grams were emptied meanwhile.
        if (findViewById<EditText>(R.id.et_gram).hasFocus()) {
            if (findViewById<EditText>(R.id.et_gram).text == null || findViewById<EditText>(R.id.et_gram).text.isEmpty()) {
                findViewById<EditText>(R.id.et_rupiah).setText("")
            } else {
                findViewById<EditText>(R.id.et_rupiah).setText(formatter.format(calculate.currencyValue!!))
            }
        }
        // Turns the displayed rupiah back into a number: "12.500" loses its dots to become
        // "12500", and any comma becomes a decimal point. A value below the server's minimum keeps
        // the button gray. Otherwise the look depends only on whether a recipient has been
        // entered.
        if (findViewById<EditText>(R.id.et_rupiah).text != null && findViewById<EditText>(R.id.et_rupiah).text.isNotEmpty() && findViewById<EditText>(R.id.et_rupiah).text.toString().replace(".", "").replace(",", ".").toDouble() < calculate.minimum!!) {
            setSubmitEnabled(false)
        } else {
            if (findViewById<CustomEditText>(R.id.et_trans_destination).text == null || findViewById<CustomEditText>(R.id.et_trans_destination).text!!.isEmpty()) {
                setSubmitEnabled(false)
            } else {
                setSubmitEnabled(true)
            }
        }
    }

    /**
     * Holds the last calculation response. It is null until the first reply arrives and is
     * overwritten by every later reply, whichever field started it.
     */
    private var calculateResponse: CalculateSellResponse? = null

    /**
     * Mirrors the last value passed to setSubmitEnabled.
     */
    private var submitEnabled: Boolean = false

    /**
     * Changes only the transfer button's background, gold when enabled and gray when not. The
     * click listener stays attached in both states, so onContinueClick runs its own full
     * validation. A null argument is asserted non-null.
     */
    fun setSubmitEnabled(submitEnabled: Boolean?) {
        this.submitEnabled = submitEnabled!!
        if (submitEnabled) {
            findViewById<Button>(R.id.btn_transfer)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
        } else {
            findViewById<Button>(R.id.btn_transfer)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        }
    }

    /**
     * Amount text from the last edited field, without separators: rupiah digits or grams. An empty
     * field or a lone "." gives "0".
     */
    private var amountInput: String? = null
    /**
     * True when the last amount edit came from the rupiah field. It is forwarded to the giftcard
     * screen as isInputUserCurrency.
     */
    private var userCurrencyInput: Boolean = false
    /**
     * Rupiah value of the currently highlighted chip, 0.0 when none matches. Chip clicks compare
     * against it to decide between selecting and clearing.
     */
    var amount: Double = 0.0

    private fun setupTextWatchers() {
        val phone = findViewById<CustomEditText>(R.id.et_trans_destination)
        phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-evaluates the button on every recipient edit and hides any earlier contact
            // message. An exact match with the cached profile's own number disables the button. So
            // does an invalid phone or an empty gram or rupiah field.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView?>(R.id.txt_error_contact)?.hide()
                if (s.toString() == AppPreferences.getProfile()?.phoneNumber?.phoneNumber) {
                    setSubmitEnabled(false)
                } else if (!isValidPhone(s.toString()) || findViewById<EditText>(R.id.et_gram).text.isEmpty() || findViewById<EditText>(R.id.et_rupiah).text.isEmpty()) {
                    setSubmitEnabled(false)
                } else {
                    setSubmitEnabled(true)
                }
            }
        })

        // The callback receives the formatted text s. The watcher first resets amount and walks
        // all chips, checking a chip when doubleToString of its amount equals s without dots.
        // Chips whose view holder is not laid out return null and are skipped by the safe calls.
        findViewById<EditText>(R.id.et_rupiah).addThousandSeparatorWatcher { s ->
            userCurrencyInput = true
            amount = 0.0
            // Highlight the suggestion chip whose amount matches the typed value
            nominalSuggestions.forEachIndexed { index, suggestion ->
                if (doubleToString(suggestion.defaultAmount!!) == s.replace(".", "")) {
                    val cv = findViewById<RecyclerView>(R.id.rv_gold).findViewHolderForAdapterPosition(index)?.itemView?.findViewById<MaterialCardView>(R.id.cv)
                    cv?.isChecked = true
                    cv?.setCardBackgroundColor(resources.getColor(R.color.bitu_tua))
                    amount = suggestion.defaultAmount!!
                } else {
                    val cv = findViewById<RecyclerView>(R.id.rv_gold).findViewHolderForAdapterPosition(index)?.itemView?.findViewById<MaterialCardView>(R.id.cv)
                    cv?.isChecked = false
                    cv?.setCardBackgroundColor(resources.getColor(R.color.white))
                }
            }
            // For example, "25.000" becomes "25000". An empty field or a lone "." becomes "0" so
            // the length checks below still work.
            amountInput = if (findViewById<EditText>(R.id.et_rupiah).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_rupiah).text.toString() != ".") {
                findViewById<EditText>(R.id.et_rupiah).text.toString().replace(".", "")
            } else {
                "0"
            }
            // Fewer than 4 characters, such as "999" or "0", always leaves the button gray.
            if (amountInput!!.length < 4) {
                setSubmitEnabled(false)
            }
            // The amount is only calculated once it has at least 4 digits
            if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text != null && findViewById<EditText>(R.id.et_rupiah).text.isNotEmpty() && amountInput!!.length >= 4) {
                userCurrencyInput = true
                setSubmitEnabled(false)
                show2(findViewById<ProgressBar>(R.id.nonSupportBar))
                // The typed rupiah goes in the second Calculate argument with 0.0 in the first.
                // The gram watcher uses the opposite layout.
                mTransPresenter.calculateSell(
                    Calculate(
                        0.0,
                        amountInput!!.toDouble(),
                        "sell"
                    )
                )
            } else if (findViewById<EditText>(R.id.et_rupiah).hasFocus() && findViewById<EditText>(R.id.et_rupiah).text.toString().isNotEmpty() && amountInput!!.length < 4) {
                setSubmitEnabled(false)
                findViewById<EditText>(R.id.et_gram).setText("")
            }
        }

        // Mirrors the rupiah watcher for grams. It only acts while the gram field has focus, and
        // it marks the input as non-currency.
        findViewById<EditText>(R.id.et_gram).addDecimalLimitWatcher(4) { s ->
            userCurrencyInput = false
            if (findViewById<EditText>(R.id.et_gram).hasFocus() && findViewById<EditText>(R.id.et_gram).text.toString() != "") {
                userCurrencyInput = false
                if (findViewById<EditText>(R.id.et_gram).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_gram).text.toString() != "") {
                    // A lone "." is cleared and counted as zero. Any other text is parsed as a
                    // double and stored back through doubleToString.
                    if (findViewById<EditText>(R.id.et_gram).text.toString() == ".") {
                        amountInput = "0"
                        findViewById<EditText>(R.id.et_gram).setText("")
                    } else {
                        amountInput = doubleToString(findViewById<EditText>(R.id.et_gram).text.toString().toDouble())
                    }
                } else {
                    amountInput = "0"
                }
                setSubmitEnabled(false)
                // A positive gram value, for example "0.5", starts a calculation with the grams in
                // the first argument. Zero, such as "0", clears the rupiah field instead.
                if (amountInput!!.toDouble() > 0) {
                    if (findViewById<EditText>(R.id.et_gram).text.toString().isEmpty() || findViewById<EditText>(R.id.et_gram).text.toString() == "") {
                        setSubmitEnabled(false)
                    } else {
                        show2(findViewById<ProgressBar>(R.id.nonSupportBar2))
                        mTransPresenter.calculateSell(
                            Calculate(
                                amountInput!!.toDouble(),
                                0.0,
                                "sell"
                            )
                        )
                    }
                } else {
                    findViewById<EditText>(R.id.et_rupiah).setText("")
                }
            } else if (findViewById<EditText>(R.id.et_gram).hasFocus() && findViewById<EditText>(R.id.et_gram).text.toString().isEmpty()) {
                setSubmitEnabled(false)
                findViewById<EditText>(R.id.et_rupiah).setText("")
            }
        }
    }

    /**
     * Stores the profile in AppPreferences, where onContinueClick and the phone watcher read the
     * own number and balances. The balance is shown through formatFourDecimals with a " Gram"
     * suffix.
     */
    override fun showProfile(profile: Profile?) {
        AppPreferences.setProfile(profile)
        findViewById<TextView>(R.id.txt_gold_balance)?.text = (profile?.goldBalance.toString()).formatFourDecimals() + " Gram"
    }

    /**
     * Result of a recipient lookup. Non-empty copytext is shown as HTML under the phone field,
     * otherwise the message is hidden. The phone watcher hides it again on the next edit.
     */
    override fun showContact(data: Contact) {
        if (!data.copytext.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.txt_error_contact)?.setHtmlText(data.copytext)
            show2(findViewById<TextView?>(R.id.txt_error_contact))
        } else {
            findViewById<TextView?>(R.id.txt_error_contact)?.hide()
        }
    }

    /**
     * Called once from onCreate after injection. It attaches both presenters and creates the
     * progress dialog before installing the watchers, then builds the chips and wires the buttons.
     */
    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tb))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbarTitle)?.text = "Transfer Emas"

        mGeneralPresenter.attachView(this)
        mTransPresenter.attachView(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")

        progressDialog?.setCancelable(false)


        // Listeners for the phone and amount inputs
        setupTextWatchers()
        findViewById<Button>(R.id.btn_transfer)?.text = "TRANSFER EMAS"

        // The tvTutup image serves as the history button, opening the transfer history screen.
        findViewById<ImageView>(R.id.tvTutup).loadImage(R.drawable.ic_history)
        findViewById<ImageView>(R.id.tvTutup).setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Go to Riwayat Transfer", arrayListOf(), this)
            trackEvent("TransferFragment", "Click", "Button Riwayat Transfer")
            startActivity(Intent(this, TransferHistoryActivity::class.java))
        }
        findViewById<TextView?>(R.id.tv_tnc)?.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        findViewById<TextView>(R.id.tv_tnc).setOnClickListener {
            trackEvent("TransferActivity", "Click", "Button Submit TNC Transfer")
            // Opens the web view with the url of the cached terms entry whose id is 2, titled and
            // allowing back navigation.
            startActivity(
                Intent(this, WebviewActivity::class.java).putExtra(
                    "url",
                    AppPreferences.getTncList()?.first { it.id == 2 }?.url
                ).putExtra(
                    "title", "Syarat Dan Ketentuan"
                ).putExtra(
                    "canClickBack", true
                )
            )
        }
        findViewById<ImageView>(R.id.tvTutup).setPadding(0, 0, 0, 0)
        show2(findViewById<ImageView>(R.id.tvTutup))
        // Registered during onCreate, as the result API requires registration before the activity
        // starts. On RESULT_OK it fills the recipient from the "phoneNumber" extra and looks that
        // contact up at once.
        val openContact =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    findViewById<CustomEditText>(R.id.et_trans_destination).setText(it.data?.getStringExtra("phoneNumber"))
                    mTransPresenter.searchContact(it.data?.getStringExtra("phoneNumber")!!)
                }
            }
        findViewById<ImageView>(R.id.imv_contact).setOnClickListener {
            openContact.launch(Intent(this, ContactActivity::class.java).putExtra("type", "gold-transfer"))
        }

        // Looks the recipient up when the field loses focus with more than 9 characters, so at
        // least 10.
        findViewById<CustomEditText>(R.id.et_trans_destination).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && findViewById<CustomEditText>(R.id.et_trans_destination).text.toString().length > 9) {
                mTransPresenter.searchContact(findViewById<CustomEditText>(R.id.et_trans_destination).text.toString())
            }
        }

        // Clears focus when the keyboard is closed with back, which fires the focus listener above
        // and its lookup.
        findViewById<CustomEditText>(R.id.et_trans_destination).setOnEditTextImeBackListener { ctrl, text ->
            findViewById<CustomEditText>(R.id.et_trans_destination).clearFocus()
        }

        findViewById<RecyclerView>(R.id.rv_gold).layoutManager = GridLayoutManager(this, 2)
        // Rupiah value at setup time with dots removed, or 0.0 when empty or ".". It is passed to
        // the chip adapter as its starting input.
        val input = if (findViewById<EditText>(R.id.et_rupiah).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_rupiah).text.toString() != ".") {
            findViewById<EditText>(R.id.et_rupiah).text.toString().replace(".", "").toDouble()
        } else {
            0.0
        }
        // Six fixed chips from Rp 5.000 to Rp 500.000, each with a black inactive label and a
        // white active label. Their order sets the adapter positions the rupiah watcher uses for
        // highlighting.
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 5000.0,
                inActiveText = "<font color='#000000'>Rp 5.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 5.000</font>"
            )
        )
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 10000.0,
                inActiveText = "<font color='#000000'>Rp 10.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 10.000</font>"
            )
        )
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 20000.0,
                inActiveText = "<font color='#000000'>Rp 20.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 20.000</font>"
            )
        )
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 50000.0,
                inActiveText = "<font color='#000000'>Rp 50.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 50.000</font>"
            )
        )
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 100000.0,
                inActiveText = "<font color='#000000'>Rp 100.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 100.000</font>"
            )
        )
        nominalSuggestions.add(
            NominalSuggestionResponse(
                defaultAmount = 500000.0,
                inActiveText = "<font color='#000000'>Rp 500.000</font>",
                activeText = "<font color='#FFFFFF'>Rp 500.000</font>"
            )
        )

        nominalAdapter = NominalChipAdapter(nominalSuggestions, this, input)
        // Toggles a chip. Clicking the chip whose amount equals the current amount clears both
        // fields and resets amount. Any other chip focuses the rupiah field before writing its
        // value, so the rupiah watcher, which needs focus, recalculates grams.
        nominalAdapter.setClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(
                pos: Int,
                isSelected: Boolean,
                selectedChipAmount: String?
            ) {

                if (amount == nominalSuggestions[pos].defaultAmount) {
                    findViewById<EditText>(R.id.et_rupiah).setText("")
                    findViewById<EditText>(R.id.et_gram).setText("")
                    amount = 0.0
                } else {
                    findViewById<EditText>(R.id.et_rupiah).requestFocus()
                    amount = nominalSuggestions[pos].defaultAmount!!
                    findViewById<EditText>(R.id.et_rupiah).setText(
                        doubleToString(amount)
                    )
                }


            }

        });
        findViewById<RecyclerView>(R.id.rv_gold).adapter = nominalAdapter

        // Every tap runs onContinueClick, whatever color setSubmitEnabled gave the button.
        findViewById<Button>(R.id.btn_transfer).setOnClickListener(this::onContinueClick)
    }

    /**
     * Checks run in order and the first failure shows its message and stops. The phone must be
     * non-empty, at least 10 characters, different from the cached own number ignoring case, and
     * valid. The gram field must hold something other than a lone ".".
     */
    private fun onContinueClick(view: View) {
        mGeneralPresenter.logMoEngageEvent("Continue Transfer Emas", arrayListOf(), this)
        if (findViewById<CustomEditText>(R.id.et_trans_destination).text.toString().isEmpty()) { // if phone number is empty
            trackEvent("TransferFragment", "Click", "Button Submit Transfer : Harap isi nomor handphone terlebih dahulu.")
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Harap isi nomor handphone terlebih dahulu.")
        } else if (findViewById<CustomEditText>(R.id.et_trans_destination).text.toString().length < 10) { // phone number needs at least 10 digits
            trackEvent("TransferFragment", "Click", "Button Submit Transfer : Nomor telpon penerima minimal 10 digit.")
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Nomor telpon penerima minimal 10 digit.")
        } else if (findViewById<CustomEditText>(R.id.et_trans_destination).text.toString().equals(AppPreferences.getProfile()?.phoneNumber?.phoneNumber, true)) { // if want send gold to own phone, it will block
            trackEvent("TransferFragment", "Click", "Button Submit Transfer : Tidak dapat mengirim emas ke diri sendiri.")
            mGeneralPresenter.showInformationDialog(
                this,
                "Mohon maaf Anda tidak bisa melakukan transaksi ini.",
                null,
                null,
                1,
                { it?.dismiss() },
                {},
                {},
                false,
                null,
                null,
                null
            )
        } else if (!isValidPhone(findViewById<CustomEditText>(R.id.et_trans_destination).text.toString())) { // if input wrong phone number
            trackEvent("TransferFragment", "Click", "Button Submit Transfer : Nomor telepon salah")
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Nomor telepon salah.")
        } else if (findViewById<EditText>(R.id.et_gram).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_gram).text.toString() != ".") {
            // These amount checks read the last calculation response, not the field text, and a
            // missing response is treated as below the minimum.
            if (calculateResponse == null || calculateResponse!!.currencyValue!! < 5000.0) { // check minimum transfer gold, at least Rp 5.000
                trackEvent("TransferFragment", "Click", "Button Submit Transfer : Minimal Transfer emas Rp 5.000")
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Minimal Transfer emas Rp 5.000")
            } else if (!AppPreferences.getProfile()?.trxValidation?.goldTransfer!!) {
                trackEvent("TransferFragment", "Click", "Button Submit Transfer : Minimal saldo Emas Saya adalah 0.2 gram, untuk dapat melakukan transaksi Transfer Emas")
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), AppPreferences.getProfile()?.trxValidation?.goldTransferMessage)
            } else if (calculateResponse != null && calculateResponse!!.unitValue!! > AppPreferences.getProfile()?.goldBalance!!) { //check gold amount in user profile, if less than amount will show error
                trackEvent("TransferFragment", "Click", "Button Submit Transfer : Jumlah simpenan Emas kamu tidak mencukupi untuk transfer emas. Silakan cek kembali.")
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Jumlah simpenan Emas kamu tidak mencukupi untuk transfer emas. Silakan cek kembali.")
            } else if (calculateResponse != null && calculateResponse!!.unitValue!! > AppPreferences.getProfile()?.transferableGoldBalance!!) { //check transferable gold in user profile, if less than amount will show error
                trackEvent("TransferFragment", "Click", "Button Submit Transfer : Kamu tidak dapat mentransfer Bonus Emas. Jumlah simpanan Emas yang dapat kamu transfer adalah ${(AppPreferences.getProfile()?.transferableGoldBalance.toString()).formatFourDecimals()} gram.")
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Kamu tidak dapat mentransfer Bonus Emas. Jumlah simpanan Emas yang dapat kamu transfer adalah ${(AppPreferences.getProfile()?.transferableGoldBalance.toString()).formatFourDecimals()} gram.")
            } else { // if condition success will continue to select giftcard
                trackEvent("TransferFragment", "Click", "Button Submit Transfer : Success")
                // Sends the grams and rupiah from the stored response. The recipient phone goes in
                // the "email" extra, the location extras are "0.0", and the request code is 44.
                // The inputs are cleared right after launching, without waiting for a result.
                startActivityForResult(
                    Intent(
                        this,
                        SelectGiftcardActivity::class.java
                    )
                        .putExtra("from", "transfer")
                        .putExtra("gram", calculateResponse?.unitValue)
                        .putExtra("email", findViewById<CustomEditText>(R.id.et_trans_destination).text.toString())
                        .putExtra("lat", "0.0")
                        .putExtra("long", "0.0")
                        .putExtra("currency_value", calculateResponse?.currencyValue.toString())
                        .putExtra("type", "regular")
                        .putExtra("isInputUserCurrency", userCurrencyInput),
                    44
                )
                clearInputs()
            }
        } else {
            trackEvent("TransferFragment", "Click", "Button Submit Transfer : Harap isi gramase emas terlebih dahulu.")
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterTransfer), "Harap isi gramase emas terlebih dahulu.")
        }
    }

    /**
     * The layout must be set before injection and setupViews, since setupViews looks views up and
     * uses the injected presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)
        activityComponent.inject(this)
        setupViews()
    }

    /**
     * When this is the only activity in the task, MainActivity is started so going back does not
     * leave the app. The activity then finishes either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Only the toolbar home button is handled, and it goes through onBackPressed. Every item
     * returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Every touch or key restarts the timer behind the expired-session prompt.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * On each return to the screen it restarts the prompt timer and reloads the profile. It also
     * runs checkItemStatus on the cached icon entry picked by section and feature code, with going
     * back as the first callback. With no network it shows an error through showErrorMessage with
     * code 404, which takes the plain information dialog.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        mTransPresenter.loadProfile()
        mGeneralPresenter.checkItemStatus(this, AppPreferences.getIconsResponses()?.first { it.sectionId == 4 }?.data?.first { it?.featureCode == "02" }!!, { onBackPressed() }, {}, {})
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage("Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala.", 404, "")
        }
        trackScreen("Transfer (TransferActivity)")
    }

    /**
     * Reports the pause on every stop, matching the prompt scheduling in onResume.
     */
    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Filled by setupViews and shared with the chip adapter, the rupiah watcher's highlighting and
     * the chip click handler. It is declared last but initialized when the object is constructed,
     * so it exists before onCreate runs.
     */
    val nominalSuggestions = mutableListOf<NominalSuggestionResponse>()

}
