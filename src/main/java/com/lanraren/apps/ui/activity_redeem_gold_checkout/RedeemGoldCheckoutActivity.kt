/*
 * Drives the checkout screen for redeeming gold into physical products: it picks a delivery
 * address, collects a shipping choice per product source, a payment method and the gold-balance
 * switch, and asks the checkout presenter to recalculate after every change. Each recalculation
 * comes back through showCalculation, which redraws the balance block, payment row, price summary
 * and checkout button. The showPinDialog flag decides whether that redraw also opens the PIN
 * confirmation dialog: only the checkout button sets it, and every other trigger clears it before
 * recalculating. A six-digit PIN leads to verification, then the minting submit, and
 * showMintingResult routes the result to an invoice, web view or external link.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chaos.view.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BottomsheetListData
import com.lanraren.apps.data.model.address.AddressResponse
import com.lanraren.apps.data.model.minting.MintingTransactionResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.redeem.calculate.PostCalculate
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction
import com.lanraren.apps.data.model.redeem.calculate.ShippingMethodItem
import com.lanraren.apps.data.model.redeem.calculate_response.CalculateResponse
import com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider
import com.lanraren.apps.data.model.shipping_provider.Product
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.BottomSheetListAdapter
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import com.lanraren.apps.util.customview.CustomTextView

import javax.inject.Inject

class RedeemGoldCheckoutActivity : DialogActivity(), RedeemGoldCheckoutView {

    /**
     * Owns the calculate, address, shipping provider, PIN and submit calls; its results come back
     * through the RedeemGoldCheckoutView callbacks below.
     */
    @Inject
    lateinit var mCheckoutRedeemGoldPresenter: RedeemGoldCheckoutPresenter

    /**
     * Shared helpers for icons, error and information dialogs, expired-token handling, opening
     * links and the two analytics calls.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Loads payment methods and reports the user's choice through the success lambda passed in
     * updatePaymentMethodView.
     */
    @Inject
    lateinit var mPaymentPresenter: PaymentProcessor

    /**
     * Created in setupToolbar; showLoading dereferences it with !!, so setupToolbar must run
     * before any presenter call can show loading.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Recreated on every showShippingProvider call; the item click listener dismisses whichever
     * instance was built last.
     */
    private lateinit var bottomSheetDialogShippingMethod: BottomSheetDialog
    /**
     * Set when a shipment row is picked; updateShippingMethods reads its code together with
     * selectedSource.
     */
    private var selectedShipment: ShipmentItem? = null

    /**
     * Recreated each time the address sheet opens; the confirm button reads the selection from
     * addressList, not from this dialog.
     */
    private var addressDialog: BottomSheetDialog? = null
    /**
     * Null until showAddresses finds addresses; sent as hashedId in every calculate and submit
     * request, and checked first by the checkout button.
     */
    private var selectedAddress: AddressResponse? = null
    /**
     * Set when a source row is clicked, before its shipping options load; its brand keys the entry
     * that updateShippingMethods writes.
     */
    private var selectedSource: SourceItemResponse? = null
    /**
     * Holds the same AddressResponse objects the sheet adapter shows, so isSelected flags set here
     * are what the sheet draws and what the confirm button reads.
     */
    private var addressList: MutableList<AddressResponse> = mutableListOf()

    /**
     * Null until a method is chosen, and cleared again by updatePaymentMethodView when the gold
     * balance alone covers the order.
     */
    private var paymentMethod: PaymentMethodResponse? = null
    /**
     * One ShippingMethodItem per source brand; the checkout button is enabled only when its size
     * equals the number of sources in the last calculation.
     */
    private var shippingMethods: MutableList<ShippingMethodItem> = mutableListOf()
    /**
     * After the first updateShippingMethods call this and shippingMethods refer to the same list,
     * so later edits through either name change both.
     */
    private var updatedShippingMethods: MutableList<ShippingMethodItem> = mutableListOf()
    /**
     * Latest presenter result; every view builder and the checkout button read it, and most reads
     * fall back to null-safe text when it is absent.
     */
    private var calculateResponse: CalculateResponse? = null

    /**
     * Rows for the summary card on the screen; rebuilt from scratch by buildPaymentSummary.
     */
    private var summaryList: MutableList<PaymentSummary> = mutableListOf()
    /**
     * Rows for the PIN dialog; it carries an extra total-gram line that the screen list lacks, and
     * it is rebuilt before the dialog opens.
     */
    private var dialogSummaryList: MutableList<PaymentSummary> = mutableListOf()
    /**
     * Bound to summaryList; replaced by a new adapter on every buildPaymentSummary call.
     */
    private var paymentSummaryAdapter: PaymentSummaryAdapter<PaymentSummary>? = null

    /**
     * Filled from the payment picker callback; shown beside the method name when the method's
     * phone status is true, and sent on submit.
     */
    private var paymentPhone: String? = null
    /**
     * Filled from the payment picker callback; shown for one specific payment code and sent on
     * submit.
     */
    private var paymentAccount: String? = null
    /**
     * True only between a checkout button press and the next showCalculation, which then opens the
     * PIN dialog; the other recalculation triggers reset it so their redraws stay silent.
     */
    private var showPinDialog = false

    /**
     * Injection must come before attachView, because the presenters are lateinit fields filled by
     * activityComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_redeem_checkout)

        activityComponent.inject(this)

        // All three presenters report to this activity, so any of them can call the loading,
        // message and error callbacks.
        mCheckoutRedeemGoldPresenter.attachView(this)
        mGeneralPresenter.attachView(this)
        mPaymentPresenter.attachView(this)

        // Also creates the progress dialog that later loading callbacks need.
        setupToolbar()
    }

    /**
     * The home arrow hides the keyboard before finishing; the method reports every item as
     * handled, even ones it ignores.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
        }
        return true
    }

    /**
     * Runs on every return to the screen, so coming back from adding an address reloads the list
     * and recalculates.
     */
    override fun onResume() {
        super.onResume()
        trackScreen("Checkout Redeem Gold (RedeemGoldCheckoutActivity)")

        // The result arrives in showAddresses, which picks an address and starts the first
        // calculation.
        mCheckoutRedeemGoldPresenter.loadAddresses()

        // Clears a preference flag on each resume; submitMintingTransaction sets a different one
        // before submitting.
        AppPreferences.clearFromGojek()
    }

    // Submits the PIN for verification once all six digits are entered.
    internal class PinAutoSubmitWatcher(
        private val pinView: PinView,
        private val activity: RedeemGoldCheckoutActivity,
        private val errorTextView: TextView,
        private val dialog: Dialog
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Each keystroke restores the accent line colour and hides the error text that showError
         * may have set, so an old error disappears as soon as the user retypes.
         */
        override fun afterTextChanged(s: Editable?) {
            val pin = s.toString()
            pinView.setLineColor(activity.resources.getColor(R.color.colorAccent))
            errorTextView.hide()
            // Fires once the length reaches exactly six; the dialog is handed on so onPinVerified,
            // onPinFailed or showError can dismiss or re-show it.
            if (pin.length == 6) {
                activity.mCheckoutRedeemGoldPresenter.verifyPin(pin, this.dialog, "CetakEmas")
            }
        }
    }

    /**
     * Takes a snapshot of current state: shipping list, switch, address hash and payment code; any
     * of them may be null or empty, and the presenter answers through showCalculation.
     */
    private fun requestCalculate() {
        val address = selectedAddress
        mCheckoutRedeemGoldPresenter.calculateMinting(
            PostCalculate(
                shippingMethods,
                findViewById<Switch>(R.id.switchGoldBalance).isChecked,
                address?.hashedId,
                paymentMethod?.paymentCode
            )
        )
    }

    /**
     * Called only from onPinVerified; it reuses the same state as the last calculation, adds the
     * chosen account and phone, and uses the fixed delivery type.
     */
    private fun submitMintingTransaction() {
        // Sets a preference flag before the request goes out, the counterpart of the clear in
        // onResume.
        AppPreferences.setFromX("CetakEmas", this)
        mCheckoutRedeemGoldPresenter.submitMinting(
            PostMintingTransaction(
                shippingMethods,
                findViewById<Switch>(R.id.switchGoldBalance).isChecked,
                selectedAddress?.hashedId,
                paymentMethod?.paymentCode,
                paymentAccount,
                paymentPhone,
                "delivery"
            )
        )
    }

    /**
     * Only ever called with addressList, so the adapter and the click listener below work on the
     * same objects.
     */
    private fun showAddressBottomSheet(bCart: List<AddressResponse>) {
        val view = layoutInflater.inflate(R.layout.bottomsheet_shippping_address, null)
        addressDialog = BottomSheetDialog(this)
        addressDialog?.setContentView(view)
        addressDialog?.setDismissWithAnimation(true)

        // Dismisses first, then opens the add-address screen 300 ms later, letting the sheet's
        // dismiss animation run; on return, onResume reloads the addresses.
        addressDialog?.findViewById<Button>(R.id.btnAdd)?.setOnClickListener {
            addressDialog?.dismiss()
            Handler().postDelayed({
                startActivity(
                    Intent(
                        this,
                        EditListAddressActivity::class.java
                    ).putExtra("from", "add")
                )
            }, 300)
        }

        // Sets the peek height to the measured card height once shown, so the sheet opens fully
        // expanded instead of at the default peek.
        addressDialog?.setOnShowListener { dialog ->
            val containerView =
                (dialog as BottomSheetDialog).findViewById<View>(R.id.cvOuter) as CardView
            val layoutParams = containerView.parent as CoordinatorLayout
            val bottomSheetView = (layoutParams.parent) as View
            val behaviorSlideBottomSheet = BottomSheetBehavior.from(bottomSheetView)
            behaviorSlideBottomSheet.setPeekHeight(containerView.height)
            ((layoutParams.parent) as View).requestLayout()
        }

        // Rows reflect the isSelected flags that the change-address handler in showAddresses set
        // before opening the sheet.
        val adapter = AddressAdapter(bCart, this)

        // Enforces a single selection: all flags are cleared, then the tapped row is set; the
        // address is not applied until Confirm is pressed.
        adapter.setListener(object : AddressAdapter.OnAddressClickListener {
            override fun onAddressClick(position: Int) {
                for (i in addressList.indices) {
                    addressList[i].isSelected = false
                }

                addressList[position].isSelected = true
                adapter.notifyDataSetChanged()
            }
        })

        addressDialog?.findViewById<Button>(R.id.btnConfirm)?.setOnClickListener {
            // If no row is flagged, firstOrNull gives null and the address becomes null, which the
            // checkout button then reports.
            selectedAddress = addressList.firstOrNull { it.isSelected == true }
            addressDialog?.dismiss()
            showPinDialog = false
            showSelectedAddress()
            requestCalculate()
        }

        addressDialog?.findViewById<RecyclerView>(R.id.rvAddress)?.layoutManager =
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )
        addressDialog?.findViewById<RecyclerView>(R.id.rvAddress)?.adapter = adapter

        addressDialog?.show()
    }

    /**
     * Built fresh each time from dialogSummaryList, which buildPaymentSummary refilled just
     * before, so the dialog shows the amounts of the calculation that triggered it.
     */
    private fun showPaymentConfirmDialog() {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_payment_detail)
        // Not cancelable, so the user leaves it only through the submit button, the terms link, a
        // six-digit PIN or the countdown helper.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "Cetak Emas"

        val rvPaymentDetailSummary = dialog.findViewById<RecyclerView>(R.id.rvPaymentDetailSummary)
        rvPaymentDetailSummary.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )

        // A local adapter, separate from the screen's paymentSummaryAdapter field.
        val paymentSummaryAdapter = PaymentSummaryAdapter<PaymentSummary>(dialogSummaryList, this)
        rvPaymentDetailSummary.adapter = paymentSummaryAdapter

        val etPin = dialog.findViewById<PinView>(R.id.etPin)
        val tvError = dialog.findViewById<TextView>(R.id.tvError)
        etPin.requestFocus()

        // Typing is the only submit path; the button below only dismisses the dialog.
        etPin.addTextChangedListener(
            PinAutoSubmitWatcher(
                etPin,
                this,
                tvError,
                dialog
            )
        )

        // Despite its name, this button closes the dialog without verifying anything.
        val btnRegister = dialog.findViewById<Button>(R.id.btnSubmit)
        btnRegister.setOnClickListener {
            dialog.dismiss()
        }

        val tvForgot = dialog.findViewById<TextView>(R.id.tvForgot)
        tvForgot.setOnClickListener {
            startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
        }

        val tvCountdown = dialog.findViewById<TextView>(R.id.value_time)
        // Starts a 60-second countdown on the dialog with a no-op action.
        startCountdownDialog(dialog, this, 60, tvCountdown, CheckoutNoOpAction)

        // Opens the terms entry whose id is 5 from the stored list, and dismisses the dialog so
        // the user must restart checkout.
        val tvCheckTerms = dialog.findViewById<CustomTextView>(R.id.tvCheckTerms)
        tvCheckTerms.setOnClickListener {
            startActivity(
                Intent(this, WebviewActivity::class.java).putExtra(
                    "url",
                    AppPreferences.getTncList()?.first { it.id == 5 }?.url
                ).putExtra(
                    "title",
                    "Syarat Dan Ketentuan"
                ).putExtra("canClickBack", true)
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Chooses one of three layouts from the last result: insufficiency type 0, insufficiency type
     * 1, or no insufficiency.
     */
    @SuppressLint("SetTextI18n")
    private fun updateGoldBalanceView() {
        // Type 0 shows zero grams in red, hides the balance section and the currency line, and
        // shows only the warning; this branch attaches no switch listener.
        if (calculateResponse?.insufficiency == true && calculateResponse?.insufficientDetails?.type == 0) {
            val redColor = resources.getColor(R.color.red)

            findViewById<TextView>(R.id.tvRemainBalance).setTextColor(redColor)
            findViewById<TextView>(R.id.tvRemainBalance).text = "${0} Gram"
            findViewById<TextView>(R.id.tvRemainPayment).text = ""
            findViewById<TextView>(R.id.tvInsufficiencyWarning).setHtmlText("${calculateResponse?.insufficientMessage}")

            findViewById<TextView>(R.id.tvRemainPayment).hide()
            findViewById<LinearLayout>(R.id.llGoldBalance).hide()
            findViewById<LinearLayoutCompat>(R.id.llInsufficientInfo).show()

            return
        }

        // Type 1 keeps the balance section and the switch visible next to the warning, showing
        // what remains in grams and rupiah.
        if (calculateResponse?.insufficiency == true && calculateResponse?.insufficientDetails?.type == 1) {
            val purpleColor = resources.getColor(R.color.purple)

            findViewById<TextView>(R.id.tvRemainBalance).setTextColor(purpleColor)
            findViewById<TextView>(R.id.tvRemainBalance).text = "${calculateResponse?.remainGold} Gram"
            findViewById<TextView>(R.id.tvRemainPayment).text = formatRupiah("${calculateResponse?.remainCurrency}")
            findViewById<TextView>(R.id.tvInsufficiencyWarning).setHtmlText("${calculateResponse?.insufficientMessage}")

            // The listener is replaced on every redraw; toggling the switch triggers a new
            // calculation.
            findViewById<Switch>(R.id.switchGoldBalance)?.setOnCheckedChangeListener(CheckedChangeListener())

            findViewById<TextView>(R.id.tvRemainPayment).show()
            findViewById<LinearLayout>(R.id.llGoldBalance).show()
            findViewById<LinearLayoutCompat>(R.id.llInsufficientInfo).show()

            return
        }

        // No insufficiency: the same balance display as type 1, with the warning hidden.
        val purpleColor = resources.getColor(R.color.purple)

        findViewById<TextView>(R.id.tvRemainBalance).setTextColor(purpleColor)
        findViewById<TextView>(R.id.tvRemainBalance).text = "${calculateResponse?.remainGold} Gram"
        findViewById<TextView>(R.id.tvRemainPayment).text = formatRupiah("${calculateResponse?.remainCurrency}")

        findViewById<Switch>(R.id.switchGoldBalance)?.setOnCheckedChangeListener(CheckedChangeListener())

        findViewById<TextView>(R.id.tvRemainPayment).show()
        findViewById<LinearLayout>(R.id.llGoldBalance).show()
        findViewById<LinearLayoutCompat>(R.id.llInsufficientInfo).hide()
    }

    /**
     * Its only effect is a silent recalculation with the new switch state, which requestCalculate
     * reads directly from the view.
     */
    inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            compoundbutton: CompoundButton?,
            isChecked: Boolean
        ) {
            showPinDialog = false
            requestCalculate()
        }
    }

    /**
     * Renders whatever selectedAddress holds; string templates print "null" for absent fields.
     */
    @SuppressLint("SetTextI18n")
    private fun showSelectedAddress() {
        findViewById<TextView>(R.id.tvAddressName).text = "${selectedAddress?.name}"

        findViewById<TextView>(R.id.tvRecipientName).text =
            "${selectedAddress?.receiverName} - ${selectedAddress?.receiverPhone}"

        findViewById<TextView>(R.id.tvAddressDetail).text =
            "${selectedAddress?.address}, ${selectedAddress?.villageName}, ${selectedAddress?.districtName}, " +
                    "${selectedAddress?.cityName}, ${selectedAddress?.cityName}, " +
                    "${selectedAddress?.provinceName}, ${selectedAddress?.postalCode}"
    }

    /**
     * Sets up the payment row for three cases: gold balance covers everything, a method is already
     * chosen, or none is chosen yet.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePaymentMethodView() {
        // With enough balance and the switch on, the chosen method is dropped and the row gets an
        // empty click listener, so no method can be picked; the next submit then sends no payment
        // code.
        if (calculateResponse?.insufficiency == false && findViewById<Switch>(R.id.switchGoldBalance).isChecked) {
            paymentMethod = null

            findViewById<TextView>(R.id.rbPaymentNow).setTextColor(resources.getColor(R.color.gray))
            findViewById<TextView>(R.id.tvPaymentMethod).hide()
            findViewById<TextView>(R.id.rbPaymentNow).setOnClickListener {  }

            return
        }

        // A method is chosen: the label shows its name plus either the phone or the account, and
        // tapping reopens the picker.
        if (paymentMethod != null) {
            // A missing phone number or status counts as false.
            val isPrimary = paymentMethod?.phoneNumber?.status ?: false

            if (isPrimary) {
                findViewById<TextView>(R.id.tvPaymentMethod).text = "${paymentMethod?.paymentName} - $paymentPhone"
            } else {
                // For this one code the account number is appended instead of the phone.
                if (paymentMethod?.paymentCode == "jenius") {
                    findViewById<TextView>(R.id.tvPaymentMethod).text = "${paymentMethod?.paymentName} - $paymentAccount"
                } else {
                    findViewById<TextView>(R.id.tvPaymentMethod).text = "${paymentMethod?.paymentName}"
                }
            }

            findViewById<TextView>(R.id.rbPaymentNow).setTextColor(resources.getColor(R.color.gold))
            findViewById<TextView>(R.id.tvPaymentMethod).show()
            findViewById<TextView>(R.id.rbPaymentNow).setOnClickListener {
                // Amount to pay without the admin fee
                val amount = (if (calculateResponse?.total != null) calculateResponse?.total!! else 0.0) -
                        (if (calculateResponse?.adminFee != null) calculateResponse?.adminFee!! else 0)
                // Example: total 150000.0 and admin fee 2500 give "147500.0" as the amount string;
                // the tag switches to the insufficient variant when the last result reported
                // insufficiency.
                mPaymentPresenter.loadPaymentMethods(
                    amount.toString(),
                    null,
                    if (calculateResponse?.insufficiency!!) "CetakEmasInsufficient" else "CetakEmas",
                    this,
                    { method, phone, account ->
                        paymentMethod = method
                        paymentPhone = phone
                        paymentAccount = account
                        showPinDialog = false
                        requestCalculate()
                    },
                    { ErrorMapper.reportError(this, it) }
                )
            }

            return
        }

        // No method chosen yet: the row is active and tapping it opens the same picker with the
        // same success callback, which stores the choice and recalculates.
        findViewById<TextView>(R.id.rbPaymentNow).setTextColor(resources.getColor(R.color.gold))
        findViewById<TextView>(R.id.tvPaymentMethod).hide()
        findViewById<TextView>(R.id.rbPaymentNow).setOnClickListener {
            // Amount to pay without the admin fee
            val amount = (if (calculateResponse?.total != null) calculateResponse?.total!! else 0.0) -
                    (if (calculateResponse?.adminFee != null) calculateResponse?.adminFee!! else 0)
            mPaymentPresenter.loadPaymentMethods(
                amount.toString(),
                null,
                if (calculateResponse?.insufficiency!!) "CetakEmasInsufficient" else "CetakEmas",
                this,
                { method, phone, account ->
                    paymentMethod = method
                    paymentPhone = phone
                    paymentAccount = account
                    showPinDialog = false
                    requestCalculate()
                },
                { ErrorMapper.reportError(this, it) }
            )
        }
    }

    /**
     * Keeps one entry per brand. For example, with sources antam and ubs, picking antam gives
     * [antam], picking ubs appends it, and picking antam again overwrites the code at index 0,
     * leaving two entries.
     */
    private fun updateShippingMethods() {
        if (shippingMethods.isNotEmpty()) {
            val index =
                shippingMethods.indexOfFirst { it?.brand == selectedSource?.brand }

            // An existing brand has its code replaced in place; a new brand gets a new item
            // appended.
            if (index >= 0) {
                shippingMethods[index]?.code = selectedShipment?.code
            } else {
                updatedShippingMethods.add(
                    ShippingMethodItem(
                        selectedShipment?.code,
                        selectedSource?.brand
                    )
                )
            }
        } else {
            updatedShippingMethods.add(
                ShippingMethodItem(
                    selectedShipment?.code,
                    selectedSource?.brand
                )
            )
        }

        // Rebinds shippingMethods to the appended list; from the first call on, both fields are
        // the same object.
        shippingMethods = updatedShippingMethods
    }

    /**
     * With no calculation the card is hidden. Otherwise both row lists are rebuilt in the same
     * order, and the dialog list also gets the total-gram line.
     */
    private fun buildPaymentSummary() {
        if (calculateResponse != null) {
            findViewById<RecyclerView>(R.id.rvPaymentSummary).layoutManager = LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )

            // A new adapter is bound before the lists are cleared; it holds the list reference,
            // and setItems at the end refreshes it.
            paymentSummaryAdapter = PaymentSummaryAdapter(summaryList, this)
            findViewById<RecyclerView>(R.id.rvPaymentSummary).adapter = paymentSummaryAdapter

            // Cleared on each call, so repeated recalculations never stack rows.
            summaryList.clear()
            dialogSummaryList.clear()

            // Rows of type 1 carry up to three text attributes (label, value, note); rows of type
            // 0 carry none and are placed between sections.
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Rincian Transaksi",
                        14,
                        R.color.colorText2,
                        "bold"
                    ), null, null, null, null)
            )

            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Rincian Transaksi",
                        14,
                        R.color.colorText2,
                        "bold"
                    ), null, null, null, null)
            )

            // Only the dialog shows the total grams, followed by an empty type-0 row.
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Total Gram Produk",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        "${calculateResponse?.totalUnit} Gram",
                        13,
                        R.color.purple,
                        "bold"
                    ), null, null, null)
            )
            // Empty type-0 row that separates the gram line from the fee rows in the dialog.
            dialogSummaryList.add(PaymentSummary(0, null, null, null, null, null))

            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Cetak Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.mintingFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), null, null, null)
            )
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Cetak Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.mintingFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), null, null, null)
            )

            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Pengiriman",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.shippingFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), TextAttribute(
                        "Termasuk Pajak & Asuransi",
                        12,
                        R.color.gray_primary,
                        "medium"
                    ), null, null)
            )
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Pengiriman",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.shippingFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), TextAttribute(
                        "Termasuk Pajak & Asuransi",
                        12,
                        R.color.gray_primary,
                        "medium"
                    ), null, null)
            )

            // Type 0 shortfall adds a row for the rupiah value of the missing gold, with its grams
            // formatted to four decimals as the note.
            if (calculateResponse?.insufficiency == true &&
                calculateResponse?.insufficientDetails?.type == 0
            ) {
                summaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Nilai Beli Kekurangan Emas",
                            13,
                            R.color.colorText2,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.currencyValue}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), TextAttribute(
                            "(${"${calculateResponse?.insufficientDetails?.unitValue}".formatFourDecimals()}) Gram",
                            12,
                            R.color.gray_primary,
                            "medium"
                        ), null, null)
                )

                dialogSummaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Nilai Beli Kekurangan Emas",
                            13,
                            R.color.colorText2,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.currencyValue}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), TextAttribute(
                            "(${"${calculateResponse?.insufficientDetails?.unitValue}".formatFourDecimals()}) Gram",
                            12,
                            R.color.gray_primary,
                            "medium"
                        ), null, null)
                )
            }

            // The tax row is always present, whatever the payment state.
            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "PPh 22",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.tax}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), null, null, null)
            )
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "PPh 22",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.tax}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), null, null, null)
            )

            // The note under the admin fee reads "pay with gold balance" when no method is set and
            // the balance covers the order with the switch on; otherwise it names the chosen
            // method, or is null when there is none.
            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.adminFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), if (paymentMethod == null && (calculateResponse?.insufficiency == false && findViewById<Switch>(
                            R.id.switchGoldBalance
                        ).isChecked)
                    ) TextAttribute(
                        "Bayar dengan Saldo Emas",
                        12,
                        R.color.gray_primary,
                        "medium"
                    ) else paymentMethod?.let {
                        TextAttribute(
                            "Bayar dengan ${it.paymentName}",
                            12,
                            R.color.gray_primary,
                            "medium"
                        )
                    }, null, null)
            )
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.adminFee}"),
                        13,
                        R.color.purple,
                        "medium"
                    ), if (paymentMethod == null && (calculateResponse?.insufficiency == false && findViewById<Switch>(
                            R.id.switchGoldBalance
                        ).isChecked)
                    ) TextAttribute(
                        "Bayar dengan Saldo Emas",
                        12,
                        R.color.gray_primary,
                        "medium"
                    ) else paymentMethod?.let {
                        TextAttribute(
                            "Bayar dengan ${it.paymentName}",
                            12,
                            R.color.gray_primary,
                            "medium"
                        )
                    }, null, null)
            )

            // Empty type-0 row in both lists before the total.
            summaryList.add(PaymentSummary(0, null, null, null, null, null))
            dialogSummaryList.add(PaymentSummary(0, null, null, null, null, null))
            summaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Total Pembayaran",
                        14,
                        R.color.colorText2,
                        "bold"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.total}"),
                        14,
                        R.color.purple,
                        "bold"
                    ), null, null, null)
            )
            dialogSummaryList.add(
                PaymentSummary(1, TextAttribute(
                        "Total Pembayaran",
                        14,
                        R.color.colorText2,
                        "bold"
                    ), TextAttribute(
                        formatRupiah("${calculateResponse?.total}"),
                        14,
                        R.color.purple,
                        "bold"
                    ), null, null, null)
            )

            // Type 1 splits the total into the part paid from the gold balance and the part paid
            // by the chosen method; the method label prints "null" if none is chosen yet.
            if (calculateResponse?.insufficiency == true &&
                calculateResponse?.insufficientDetails?.type == 1) {
                summaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Pakai Saldo Emas",
                            13,
                            R.color.gray_primary,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.paymentGold}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), null, null, null),
                )
                dialogSummaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Pakai Saldo Emas",
                            13,
                            R.color.gray_primary,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.paymentGold}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), null, null, null),
                )

                summaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Pakai ${paymentMethod?.paymentName}",
                            13,
                            R.color.gray_primary,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.paymentCurrency}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), null, null, null)
                )
                dialogSummaryList.add(
                    PaymentSummary(1, TextAttribute(
                            "Pakai ${paymentMethod?.paymentName}",
                            13,
                            R.color.gray_primary,
                            "medium"
                        ), TextAttribute(
                            formatRupiah("${calculateResponse?.insufficientDetails?.paymentCurrency}"),
                            13,
                            R.color.purple,
                            "medium"
                        ), null, null, null)
                )
            }

            // Pushes the rebuilt screen list into the adapter created above.
            paymentSummaryAdapter?.setItems(summaryList)

            findViewById<CardView>(R.id.cvPaymentDetailSummary).show()
        } else {
            // Shown whenever the last calculation returned nothing.
            findViewById<CardView>(R.id.cvPaymentDetailSummary).hide()
        }
    }

    /**
     * Besides the toolbar, it wires the history shortcut, the balance tooltip and the progress
     * dialog, and must run before any presenter callback.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        findViewById<TextView>(R.id.titleToolbar).text = "Cetak Emas"

        // The cart icon may be absent from the layout, hence the safe call; the action icon is
        // reused as a history link with its padding removed.
        findViewById<View>(R.id.ivCart)?.hide()
        findViewById<ImageView>(R.id.tvAction).run {
            loadImage(
                R.drawable.ic_history
            )
            setOnClickListener {
                startActivity(Intent(this@RedeemGoldCheckoutActivity, RedeemGoldHistoryActivity::class.java))
            }
            setPadding(0, 0, 0, 0)
            show()
        }

        findViewById<ImageView>(R.id.imgInfo).setOnClickListener {
            showTooltip(
                this,
                findViewById<ImageView>(R.id.imgInfo),
                "Saldo sementara berdasarkan perhitungan rincian Pesanan cetak",
                "BOTTOM",
                true,
                R.style.ToolTipBlackText
            )
        }

        //noinspection deprecation
        progressDialog = ProgressDialog(this)
        // Not cancelable, so only hideLoading closes it.
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
    }

    /**
     * The hub of the screen: it stores the result, rebinds the source list if present, then
     * redraws the balance, payment row, summary and button in that order. The summary reads
     * paymentMethod after updatePaymentMethodView may have cleared it.
     */
    override fun showCalculation(response: CalculateResponse?) {
        calculateResponse = response

        // An empty or missing source list leaves the previous adapter in place.
        if (response?.source.isNullOrEmpty().not()) {
            val adapter = SourceItemAdapter(response?.source, this)
            findViewById<RecyclerView>(R.id.rvProductSource).layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            findViewById<RecyclerView>(R.id.rvProductSource).adapter = adapter

            // Tapping a source records it and loads its shipping options for the current address;
            // the result arrives in showShippingProvider with the tapped row's view.
            adapter.setListener(object : SourceItemAdapter.OnSourceItemClickListener {
                override fun onSourceItemClick(position: Int, viewHolder: View) {
                    selectedSource = response?.source!![position]

                    // The product type is "redeem_gold" unless the brand is "treasury", in which
                    // case it is "redeem_coin"; the quantity of each product is passed along with
                    // its hash.
                    mCheckoutRedeemGoldPresenter.loadShippingProvider(
                        PostShippingProvider(
                            response?.source!![position].products!!.map {
                                Product(
                                    it?.hashedId, it?.quantity!!
                                )
                            },
                            selectedAddress?.hashedId!!,
                            if (selectedSource?.brand != "treasury") {
                                "redeem_gold"
                            } else {
                                "redeem_coin"
                            },
                            ""
                        ), viewHolder
                    )
                }
            })

            adapter.notifyDataSetChanged()
        }

        // updateCheckoutButton must run after the others so it sees the final paymentMethod and
        // the current shippingMethods.
        updateGoldBalanceView()
        updatePaymentMethodView()
        buildPaymentSummary()
        updateCheckoutButton()

        // Shown only when the checkout button started this calculation; the flag is not cleared
        // here.
        if (showPinDialog) {
            showPaymentConfirmDialog()
        }
    }

    /**
     * An empty or null list turns the link into "add address"; otherwise an address is chosen and
     * the first calculation is requested.
     */
    override fun showAddresses(addresses: MutableList<AddressResponse>?) {
        // Copied into a new mutable list, so it is never null.
        addressList = addresses.orEmpty().toMutableList()

        if (addresses.orEmpty().isEmpty()) {
            findViewById<TextView>(R.id.changeAddress).text = "Tambah Alamat"
            findViewById<TextView>(R.id.changeAddress).setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        EditListAddressActivity::class.java
                    ).putExtra("from", "add")
                )
            }
        } else {
            // A reload must not pop the PIN dialog left pending from an earlier checkout press.
            showPinDialog = false

            // Prefers an address flagged default or primary, else the first one; this runs on
            // every resume, replacing any earlier manual choice.
            selectedAddress = addresses.orEmpty().find { it.isDefault == true || it.isPrimary == true }
                ?: addresses.orEmpty()[0]

            showSelectedAddress()
            requestCalculate()

            findViewById<TextView>(R.id.changeAddress).text = "Ganti Alamat"
            // Before opening the sheet, the flags are reset so that only the current address is
            // marked, matching it by hashedId.
            findViewById<TextView>(R.id.changeAddress).setOnClickListener {
                if (selectedAddress != null) {
                    for (i in addressList.indices) {
                        addressList[i].isSelected = false
                    }
                    val index = addressList.indexOfFirst { it.hashedId == selectedAddress?.hashedId }
                    addressList[index].isSelected = true
                }

                showAddressBottomSheet(addressList)
            }
        }
    }

    /**
     * Builds a one-off list sheet of shipment options for the source tapped in showCalculation.
     */
    override fun showShippingProvider(response: ShippingProviderResponse?, view: View) {
        val viewSheet = layoutInflater.inflate(R.layout.bottomsheet_list , null)
        bottomSheetDialogShippingMethod = BottomSheetDialog(this)
        bottomSheetDialogShippingMethod.setContentView(viewSheet)
        bottomSheetDialogShippingMethod.setDismissWithAnimation(true)

        // As with the address sheet, sets the peek height to the content height so the whole list
        // shows at once.
        bottomSheetDialogShippingMethod.setOnShowListener { dialog ->
            val containerView = (dialog as BottomSheetDialog).findViewById<View>(R.id.llOuter) as LinearLayout
            val layoutParams = containerView.parent as CoordinatorLayout
            val bottomSheetView = layoutParams.parent as View
            val behaviorSlideBottomSheet: BottomSheetBehavior<View> =
                BottomSheetBehavior.from(bottomSheetView)
            behaviorSlideBottomSheet.peekHeight = containerView.height
            containerView.parent.parent.requestLayout()
        }

        val bottomsheetListData = mutableListOf<BottomsheetListData>()

        // Each shipment becomes a row of name, notes, status and logo.
        response?.shipment!!.forEach {
            bottomsheetListData.add(
                BottomsheetListData(it?.name,
                    it?.notes!!,
                    it?.status!!,
                    it?.shippingLogo)
            )
        }

        val adapter = BottomSheetListAdapter(bottomsheetListData, this)
        adapter.setListener(object : BottomSheetListAdapter.OnItemClickListener {
            // Records the pick, updates this brand's entry in shippingMethods and recalculates
            // silently.
            override fun onItemClick(data: BottomsheetListData, position: Int) {
                selectedShipment = response.shipment!![position]
                bottomSheetDialogShippingMethod.dismiss()
                showPinDialog = false

                updateShippingMethods()
                requestCalculate()
            }
        })

        bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvList)?.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvList)?.adapter = adapter

        bottomSheetDialogShippingMethod.show()
    }

    /**
     * A null throwable skips all mapping but still re-shows the dialog; any other error first
     * passes through ErrorMapper.
     */
    override fun showError(dialog: Dialog, throwable: Throwable?) {
        if (throwable != null) {
            val error = ErrorMapper.mapError(throwable)

            mGeneralPresenter.loadIcons(error.first, "(${error.second}) ${error.third}")

            // An expired session (401) gets the forced-logout dialog; any other code is shown
            // under the PIN field in red.
            if (error.second == 401) {
                mGeneralPresenter.showExpiredTokenDialog(this, error.first) {
                    trackEvent(
                        "RedeemGoldCheckout", "Click",
                        "Button Close Force Logout"
                    )
                }
            } else {
                // Expects the PIN dialog layout, since it looks up the PIN view and the error text
                // by id.
                val etPin = dialog.findViewById<PinView>(R.id.etPin)
                val tvErrorPin = dialog.findViewById<TextView>(R.id.tvError)
                etPin.setLineColor(resources.getColor(R.color.red))
                tvErrorPin.text = error.first
                tvErrorPin.show()
            }
        }

        // The dialog is shown again whatever the outcome, including after a 401.
        dialog.show()
    }

    /**
     * Routes the submit result: wallet-style codes go straight to the invoice, then a redirect
     * link decides between an external app, the web view or a link handler, and no link falls back
     * to the invoice.
     */
    override fun showMintingResult(response: MintingTransactionResponse?) {
        // The transaction id is stored before any navigation, whichever branch follows.
        AppPreferences.setSaveCancelInvoiceCode(response?.transId, this)

        // For these codes the redirect link is ignored and the activity finishes on the invoice
        // screen.
        when (paymentMethod?.paymentCode) {
            "voucher_wallet", "treasury", "treasury_wallet" -> {
                startActivity(
                    Intent(
                        this,
                        InvoiceDetailActivity::class.java
                    ).putExtra(
                        "value",
                        "CetakEmas"
                    ).putExtra("transId", response?.transId)
                )
                finish()
                return
            }
        }

        // Only a non-empty link goes down the redirect path; null and "" both fall to the invoice
        // branch.
        if ((response?.redirectLink).isNullOrEmpty().not()) {
            // Links starting with "http" are opened inside the app; anything else goes to
            // openUrlIfInstalled.
            if (response!!.redirectLink!!.startsWith("http")) {
                // For the two wallet codes, the invoice screen opens first and the link is then
                // handed to ACTION_VIEW, so the invoice is waiting underneath when the user
                // returns.
                when (paymentMethod?.paymentCode) {
                    "gopay", "shopeepay" -> {
                        startActivity(
                            Intent(
                                this,
                                InvoiceDetailActivity::class.java
                            ).putExtra(
                                "value",
                                "CetakEmas"
                            ).putExtra("transId", response.transId)
                        )
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(response.redirectLink.toString())
                            )
                        )
                        finish()

                        return
                    }

                    "treasury" -> {
                        startActivity(
                            Intent(
                                this,
                                InvoiceDetailActivity::class.java
                            ).putExtra(
                                "value",
                                "CetakEmas"
                            ).putExtra("transId", response.transId)
                        )
                        finish()

                        return
                    }
                }

                // Any other code opens the in-app web view with back disabled; the activity is not
                // finished, so it stays beneath the web view.
                startActivity(
                    Intent(
                        this,
                        WebviewActivity::class.java
                    ).putExtra(
                        "value",
                        "CetakEmas"
                    ).putExtra("url", response.redirectLink.toString())
                        .putExtra("title", "Cetak Emas").putExtra("canClickBack", false)
                        .putExtra("paymentCode", "${paymentMethod?.paymentCode}")
                        .run {
                            // Adds the transaction id only when present; the else branch returns
                            // the same intent, so the chain continues either way.
                            if (response.transId != null) {
                                this.putExtra("transId", response.transId)
                            } else {
                                this
                            }
                        }
                )
            } else {
                // Non-http links are handed to the general presenter to open with an installed
                // app.
                mGeneralPresenter.openUrlIfInstalled("${response.redirectLink}", this)
            }
        } else {
            // Without a link the invoice opens by transId, falling back to invoiceNumber when
            // transId is null.
            startActivity(
                Intent(
                    this,
                    InvoiceDetailActivity::class.java
                ).putExtra(
                    "value",
                    "CetakEmas"
                ).putExtra("transId", response?.transId ?: response?.invoiceNumber)
            )
            finish()
        }
    }

    /**
     * Closes any loading first; a 401 forces logout, and any other message shows a dialog whose
     * main action also finishes the checkout.
     */
    override fun showMessage(
        message: String?,
        codeErr: Int?,
        key: String?
    ) {
        hideLoading()

        mGeneralPresenter.loadIcons(message, "($codeErr) $key")

        if (codeErr == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent(
                    "CheckoutJewelryActivity", "Click",
                    "Button Close Force Logout"
                )
            }
        } else {
            // The main action finishes the activity before dismissing the dialog, so acknowledging
            // any non-401 message leaves the checkout.
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                {
                    finish()
                    it?.dismiss()
                },
                DismissDialogAction,
                CheckoutDialogNoOpAction,
                false,
                null,
                null,
                null
            )
        }
    }

    /**
     * Relies on the dialog created in setupToolbar.
     */
    override fun showLoading() {
        progressDialog!!.show()
    }

    /**
     * Safe to call repeatedly and before any loading was shown.
     */
    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * The only path to submitting: it closes the dialog, logs the confirmed PIN with the total and
     * gram amount, then submits.
     */
    override fun onPinVerified(pin: String, dialog: Dialog, from: String) {
        dialog.dismiss()

        // Both analytics calls get the same amounts, with pin_input "1" for success; the second
        // call sends every value as a string.
        mGeneralPresenter.logMoEngageEvent(
            "Cetak Emas - PIN Confirmation", arrayListOf<Pair<String, Any?>>(
                "total_payment" to calculateResponse?.total,
                "total_gram_value" to calculateResponse?.totalUnit,
                "pin_input" to "1"
            ), this
        )
        mGeneralPresenter.trackAdjustEvent(
            "jft37i", arrayListOf(
                "total_payment" to "${calculateResponse?.total}",
                "total_gram_value" to "${calculateResponse?.totalUnit}",
                "pin_input" to "1"
            ), this
        )

        submitMintingTransaction()
    }

    /**
     * Closes the dialog and logs pin_input "0"; nothing is submitted, so the user must press
     * checkout again.
     */
    override fun onPinFailed(pin: String, dialog: Dialog, from: String) {
        dialog.dismiss()

        mGeneralPresenter.logMoEngageEvent(
            "Cetak Emas - PIN Confirmation", arrayListOf<Pair<String, Any?>>(
                "total_payment" to calculateResponse?.total,
                "total_gram_value" to calculateResponse?.totalUnit,
                "pin_input" to "0"
            ), this
        )
        mGeneralPresenter.trackAdjustEvent(
            "jft37i", arrayListOf(
                "total_payment" to "${calculateResponse?.total}",
                "total_gram_value" to "${calculateResponse?.totalUnit}",
                "pin_input" to "0"
            ), this
        )
    }

    /**
     * The background only hints at readiness; the click handler below checks the rules again and
     * shows the first missing item.
     */
    private fun updateCheckoutButton() {
        findViewById<TextView>(R.id.tvErrorMessage).hide()

        // Gray when there is no address or the shipping list size differs from the source count;
        // for example, 2 sources with 1 shipping pick stay gray.
        if (selectedAddress == null || shippingMethods.isNotEmpty()
            .not() || shippingMethods.size != calculateResponse?.source.orEmpty().size) {
            findViewById<Button>(R.id.btnExpandable)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        } else if (calculateResponse?.insufficiency == false &&
            findViewById<Switch>(R.id.switchGoldBalance).isChecked == true) {
            findViewById<Button>(R.id.btnExpandable)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
        } else if (selectedAddress != null && shippingMethods.isNotEmpty() &&
            shippingMethods.size == calculateResponse?.source.orEmpty().size && paymentMethod != null) {
            findViewById<Button>(R.id.btnExpandable)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
        } else {
            findViewById<Button>(R.id.btnExpandable)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        }

        // Every press logs which brands appear among the sources, even when the checks below then
        // stop it.
        findViewById<Button>(R.id.btnExpandable).setOnClickListener {
            // Each flag is true when at least one source has that brand.
            val ubsBrands = calculateResponse?.source?.filter {
                it.brand == "ubs"
            }?.size!! > 0

            val antamBrands = calculateResponse?.source?.filter {
                it.brand == "antam"
            }?.size!! > 0

            val treasuryBrands = calculateResponse?.source?.filter {
                it.brand == "treasury"
            }?.size!! > 0

            mGeneralPresenter.logMoEngageEvent(
                "Cetak Emas - Rincian Transaksi", arrayListOf<Pair<String, Any?>>(
                    "brand_ubs" to if (ubsBrands) "1" else "0",
                    "brand_antam" to if (antamBrands) "1" else "0",
                    "brand_treasury" to if (treasuryBrands) "1" else "0",
                    "total_payment" to calculateResponse?.total
                ), this
            )
            mGeneralPresenter.trackAdjustEvent(
                "3evk3e", arrayListOf(
                    "brand_ubs" to if (ubsBrands) "1" else "0",
                    "brand_antam" to if (antamBrands) "1" else "0",
                    "brand_treasury" to if (treasuryBrands) "1" else "0",
                    "total_payment" to "${calculateResponse?.total}"
                ), this
            )

            // Checks run in a fixed order (address, shipping, payment), and only the first failure
            // is shown.
            if (selectedAddress == null) {
                findViewById<TextView>(R.id.tvErrorMessage).text = "Harap pilih alamat terlebih dahulu."
                findViewById<TextView>(R.id.tvErrorMessage).show()

                return@setOnClickListener
            }

            // Every source needs its own shipping choice; an empty list also fails.
            if (shippingMethods.isNotEmpty().not() || shippingMethods.size != calculateResponse?.source.orEmpty().size) {
                findViewById<TextView>(R.id.tvErrorMessage).text = "Harap pilih jasa pengiriman terlebih dahulu."
                findViewById<TextView>(R.id.tvErrorMessage).show()

                return@setOnClickListener
            }

            // A payment method is required when the balance is sufficient and the switch is off,
            // or whenever the balance is short.
            if ((calculateResponse?.insufficiency == false && findViewById<Switch>(R.id.switchGoldBalance).isChecked.not() && paymentMethod == null) ||
                (calculateResponse?.insufficiency == true && paymentMethod == null)) {
                findViewById<TextView>(R.id.tvErrorMessage).text = "Harap pilih metode pembayaran terlebih dahulu."
                findViewById<TextView>(R.id.tvErrorMessage).show()

                return@setOnClickListener
            }

            // Instead of opening the dialog directly, it recalculates with the flag set, so
            // showCalculation opens the PIN dialog with fresh amounts.
            showPinDialog = true
            requestCalculate()
        }
    }
}
