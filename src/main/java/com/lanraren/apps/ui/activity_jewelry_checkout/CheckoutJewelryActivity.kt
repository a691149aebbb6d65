/*
 * Runs a jewelry checkout screen: it parses the cart passed as JSON in the launching intent, hands
 * it to the checkout presenter, and then fills the screen from the CheckoutView callbacks that
 * deliver cart groups, addresses, shipping options and price calculations. The screen's state
 * lives in a few fields: cartList, hashedId for the address, the selected payment method and its
 * details, the last calculateResponse, and the gold-balance switch. Any change to shipping,
 * payment method or the switch triggers calculate(false), which showCalculation renders. The pay
 * button checks address, then shipping, then payment method, and calls calculate(true). That makes
 * showCalculation open the PIN confirmation dialog. A six-digit PIN is submitted to the presenter,
 * and showPaymentDialog then builds the payment body and either pays from the gold balance or
 * starts an external payment.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.data.model.BottomsheetListData
import com.lanraren.apps.data.model.address.AddressResponse
import com.lanraren.apps.data.model.jewelry.JewelryCalculateResponse
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse
import com.lanraren.apps.data.model.jewelry.PostCalculateJewelry
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry
import com.lanraren.apps.data.model.jewelry.Product
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.BottomSheetListAdapter
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements CheckoutView so the injected presenters can push results back into this screen. They
 * can only do so after onCreate has injected them and attached this activity.
 */
class CheckoutJewelryActivity : DialogActivity(), CheckoutView {

    /**
     * Handles the checkout calls used here: refreshing the cart, calculating prices, looking up
     * shipping providers, loading addresses, submitting the PIN and paying from the gold balance.
     */
    @Inject
    lateinit var mCheckoutJewelryPresenter: CheckoutPresenter

    /**
     * Used for dialogs and event logging; showMessage attaches this activity to it again before
     * each use.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Loads the payment-method choices and starts payments that are not fully covered by the gold
     * balance.
     */
    @Inject
    lateinit var mPaymentPresenter: PaymentProcessor

    /**
     * Created in showCartItems, so it is null until the first cart arrives; every call on it uses
     * a safe call for that reason.
     */
    var cartAdapter: JewelryCartAdapter? = null

    /**
     * Null until the user picks a method in the payment picker. Its code is sent with every
     * calculation. Its null state decides whether paying is allowed unless the gold balance covers
     * the whole purchase, and its type decides whether the booking fee row appears.
     */
    private var selectedPaymentMethod: PaymentMethodResponse? = null
    /**
     * The two detail strings come from the payment picker callback. They are kept so that
     * showCalculation can rebuild the payment label after each recalculation.
     */
    private var paymentDetail1: String? = null
    private var paymentDetail2: String? = null

    /**
     * Listener for the gold-balance switch. If any cart group still has no shipping service, it
     * shows an inline alert and turns the switch back off. Otherwise it recalculates so the new
     * switch state is priced in.
     */
    inner class GoldBalanceSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // True when at least one group lacks shipping; an empty cartList gives false and goes
            // straight to calculate.
            val hasMissingShipping = cartList.any { it.shipping == null }
            if (hasMissingShipping) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterJewelry), "Harap pilih jasa pengiriman terlebih dahulu.")
                // The listener is removed before unchecking and a new one is attached afterwards,
                // so turning the switch back off does not call onCheckedChanged again.
                findViewById<Switch>(R.id.sPembelian3)?.setOnCheckedChangeListener(null)
                findViewById<Switch>(R.id.sPembelian3)?.isChecked = false
                findViewById<Switch>(R.id.sPembelian3)?.setOnCheckedChangeListener(GoldBalanceSwitchListener())
            } else {
                // calculate reads the switch's isChecked while building the request, so the new
                // state is what gets sent.
                calculate(false)
            }
        }
    }

    /**
     * Created in setupViews; showLoading dereferences it with !!, so loading must not be shown
     * before setupViews has run.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Assigned only in showShippingProvider when the provider returns at least one shipment; the
     * item click handler dismisses it.
     */
    lateinit var bottomSheetDialogShippingMethod: BottomSheetDialog

    /**
     * Set to true only when a shipping choice leaves every cart group with shipping. It affects
     * only the pay button's colour in showCalculation, since onPayClick checks shipping directly.
     */
    var canPay: Boolean = false

    /**
     * Last calculation result, null until the first one arrives. Before that, onPayClick stops at
     * its let, and onPaymentMethodClick throws on the !! and catches the exception.
     */
    var calculateResponse: JewelryCalculateResponse? = null

    /**
     * An empty string means no address is chosen yet. It is filled from the first address in
     * showAddresses or from the address picker result.
     */
    private var hashedId: String = ""

    // ===================== CALCULATE =====================

    var cartList: MutableList<JewelryCartResponse> = mutableListOf()

    /**
     * Builds one Product per cart group from its brandId, its chosen shipping code (null if none)
     * and all its cart ids. For example, groups holding 2 and 1 items give two Products with 2 and
     * 1 cart ids. isCheckout is passed on so that showCalculation knows whether to open the
     * confirmation dialog.
     */
    private fun calculate(isCheckout: Boolean) {

        // Requires every group's cartItem list and every cartId to be non-null, because of the !!
        // operators.
        val body = cartList.map { cart ->
            Product(cart.brandId, cart.shipping?.code, cart.cartItem!!.map { it.cartId!! }.toMutableList())
        }

        // The request carries the currency "rupiah", the chosen address hashedId (possibly empty),
        // the gold-balance switch state and the selected payment code, or null when no method is
        // picked.
        val jewelry = PostCalculateJewelry(
            body,
            "rupiah",
            hashedId,
            findViewById<Switch>(R.id.sPembelian3).isChecked,
            selectedPaymentMethod?.paymentCode
        )

        // showCalculation opens the PIN confirmation only when its own isCheckout is true, so only
        // the call from onPayClick passes true.
        mCheckoutJewelryPresenter.calculate(jewelry, isCheckout)
    }

    // ===================== UI =====================

    private fun onPaymentMethodClick(view: View){
        // Payment methods are offered only after every group has shipping, because the amount
        // offered comes from the last calculation, which includes shipping.
        val hasMissingShipping = cartList.any { it.shipping == null }
        if (hasMissingShipping) {
            showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterJewelry), "Harap pilih jasa pengiriman terlebih dahulu.")
        } else {
            // The !! on insufficientStatus throws when no calculation has arrived yet. The catch
            // prints the stack trace, so a tap at that point does nothing visible.
            try {
                // Paying fully with the gold balance needs no payment method
                if (findViewById<Switch>(R.id.sPembelian3).isChecked && !calculateResponse?.calculate?.insufficientStatus!!) {
                    // With the switch on and enough gold balance, there is nothing left to pay by
                    // another method, so the picker is not opened.
                    return
                }
                // The amount is totalInsufficient when the balance falls short. Otherwise it is
                // currencyTotal minus adminFee plus disbursementFee, with missing values counted
                // as 0. For example, 1000000 - 5000 + 2500 is sent as "997500". The product type
                // passed is "jewelry".
                mPaymentPresenter.loadPaymentMethods(
                    (if (calculateResponse?.calculate?.insufficientStatus!!) calculateResponse?.calculate?.totalInsufficient else ((calculateResponse?.calculate?.currencyTotal ?: 0) - (calculateResponse?.calculate?.adminFee ?: 0) + (calculateResponse?.calculate?.disbursementFee ?: 0))).toString(),
                    calculateResponse?.jewelryStatus,
                    "jewelry",
                    this,
                    { paymentMethod, detail, detail2 ->
                        selectedPaymentMethod = paymentMethod
                        // Stored so the label can be rebuilt after each recalculation and the
                        // details reach startPayment later.
                        paymentDetail1 = detail
                        paymentDetail2 = detail2

                        findViewById<TextView>(R.id.tvPaymentMethodJewelry).apply {
                            // Name "X" with details "A" and "B" gives "X - A- B"; with no details
                            // it gives "X " with a trailing space.
                            text = "${paymentMethod.paymentName} ${if (!detail.isNullOrEmpty()) "- $detail" else ""}${if (!detail2.isNullOrEmpty()) "- $detail2" else ""}"
                            setTextColor(resources.getColor(R.color.blue_treasury))
                            // Inside apply this findViewById resolves on the TextView itself,
                            // which matches its own id, so this just makes the label visible.
                            findViewById<TextView>(R.id.tvPaymentMethodJewelry).show()
                        }
                        // Recalculates so the fees tied to the new payment code show up in the
                        // totals.
                        calculate(false)
                    },
                    { error -> ErrorMapper.reportError(this@CheckoutJewelryActivity, error) }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Validates in a fixed order (address, then shipping, then payment method), logging an event
     * and showing an inline alert for the first missing step. Only when all pass does it request a
     * checkout calculation.
     */
    private fun onPayClick(view: View) {

        // An empty hashedId means no address has been chosen.
        if (hashedId == "") {

            trackEvent(
                "CheckoutJewelryActivity",
                "Click",
                "Button Cetak Koin : Pilih alamat terlebih dahulu"
            )

            showInlineAlert(
                findViewById<RelativeLayout>(R.id.rlOuterJewelry),
                "Harap pilih alamat terlebih dahulu."
            )

        } else {

            // Same shipping check as the switch listener and the payment-method click.
            val hasMissingShipping = cartList.any { it.shipping == null }

            if (hasMissingShipping) {

                trackEvent(
                    "CheckoutJewelryActivity",
                    "Click",
                    "Button Cetak Koin : Pilih jasa pengiriman terlebih dahulu"
                )

                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterJewelry),
                    "Harap pilih jasa pengiriman terlebih dahulu."
                )

            } else {

                // Without a calculation result the click does nothing. A payment method is
                // required unless the switch is on and the gold balance is enough; the same rule
                // greys out the button at the end of showCalculation.
                calculateResponse?.let { calc ->
                    if(selectedPaymentMethod == null && (calc.calculate?.insufficientStatus!! || !findViewById<Switch>(R.id.sPembelian3).isChecked)){
                        trackEvent(
                            "CheckoutJewelryActivity",
                            "Click",
                            "Button Cetak Koin : Pilih metode pembayaran terlebih dahulu"
                        )

                        showInlineAlert(
                            findViewById<RelativeLayout>(R.id.rlOuterJewelry),
                            "Harap pilih metode pembayaran terlebih dahulu."
                        )
                    } else {
                        // Recalculates with isCheckout true, so the confirmation dialog shows
                        // fresh figures.
                        calculate(true)
                    }
                }
            }
        }
    }

    /**
     * Request code 666 makes onActivityResult reload the address list when the add screen returns
     * RESULT_OK.
     */
    private fun onAddAddressClick(view: View) {
        startActivityForResult(
            Intent(this, EditListAddressActivity::class.java)
                .putExtra("from", "add"),
            666
        )
    }

    /**
     * Request code 333 makes onActivityResult apply the returned address and clear every chosen
     * shipping service. The current hashedId is passed along in the intent.
     */
    private fun onSelectAddressClick(view: View) {
        startActivityForResult(
            Intent(this, ListAddressActivity::class.java)
                .putExtra("from", "select")
                .putExtra("hashedId", hashedId),
            333
        )
    }

    // Sets the peek height of the bottom sheet to the full height of its content
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // Requires the dialog's content to contain llOuter, whose parent is a CoordinatorLayout
        // whose parent is the sheet view; otherwise these casts throw.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val outer = bottomSheetDialog.findViewById<View>(R.id.llOuter) as LinearLayout
        val coordinatorLayout = (outer.parent as CoordinatorLayout)
        // The behavior is read from the coordinator's parent. This runs from the show listener, so
        // outer.height is already measured when it becomes the peek height.
        val behavior = BottomSheetBehavior.from(coordinatorLayout.parent as View)
        behavior.peekHeight = outer.height
        coordinatorLayout.parent.requestLayout()
    }

    /**
     * Builds the PIN confirmation dialog from calculateResponse: a product list, the price
     * breakdown matching the current payment mode, a terms link, a PIN field and a countdown. It
     * requires calculateResponse and its products to be non-null.
     */
    private fun showConfirmBuyDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_buy_jewelry)
        dialog.setCancelable(false)
        // Asks for the soft keyboard to be visible so the PIN can be typed right away.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvJewelryPrice = dialog.findViewById<TextView>(R.id.tvJewelryPrice)
        val tvShippingFee = dialog.findViewById<TextView>(R.id.tvShippingFee)
        val tvPPN = dialog.findViewById<TextView>(R.id.tvPPN)
        val tvTotal = dialog.findViewById<TextView>(R.id.tvTotal)
        val tvJewelryDiscount = dialog.findViewById<TextView>(R.id.tvJewelryDiscount)
        val tvShippingDiscount = dialog.findViewById<TextView>(R.id.tvShippingDiscount)
        val llInsufficiency = dialog.findViewById<LinearLayout>(R.id.llInsufficiency)
        val llTax = dialog.findViewById<LinearLayout>(R.id.llTax)
        val tvTotalByGram = dialog.findViewById<TextView>(R.id.tvTotalByGram)
        val tvInsufficientGold = dialog.findViewById<TextView>(R.id.tvInsufficientGold)
        val tvTotalBuyGold = dialog.findViewById<TextView>(R.id.tvTotalBuyGold)
        val tvInsufficientIdr = dialog.findViewById<TextView>(R.id.tvInsufficientIdr)
        val viewListProduct = dialog.findViewById<LinearLayout>(R.id.viewListProduct)
        val tvAdminFee = dialog.findViewById<TextView>(R.id.tvAdminFee)
        val llAdminFee = dialog.findViewById<LinearLayout>(R.id.llAdminFee)
        val tvAdminFeeInsufficient = dialog.findViewById<TextView>(R.id.tvAdminFeeInsufficient)
        val tvTax = dialog.findViewById<TextView>(R.id.tvTax)
        val tvTaxInfo = dialog.findViewById<TextView>(R.id.tvTaxInfo)
        val tvBookingFee = dialog.findViewById<TextView>(R.id.tvBookingFee)
        val llBookingFee = dialog.findViewById<LinearLayout>(R.id.llBookingFee)
        val tvTime = dialog.findViewById<TextView>(R.id.value_time)
        val tvSnK = dialog.findViewById<TextView>(R.id.tvSnK)

        // Adds one inflated row per product with its name and quantity, such as "2 buah".
        for (i in calculateResponse?.products!!) {
            val viewProduct =
                layoutInflater.inflate(R.layout.item_dialog_confirm_voucher, viewListProduct, false)
            viewProduct.findViewById<TextView>(R.id.tvProduct)?.text = i?.name
            viewProduct.findViewById<TextView>(R.id.tvProductQty)?.text = "${i?.qty} buah"
            viewListProduct.addView(viewProduct)
        }

        tvSnK.setOnClickListener {
            onTncClick(it)
        }

        tvJewelryDiscount.text = "- ${formatRupiah(calculateResponse?.calculate?.discount.toString())}"
        tvShippingDiscount.text = "- ${formatRupiah(calculateResponse?.calculate?.shippingDiscount.toString())}"

        tvPPN.text = formatRupiah(calculateResponse?.calculate?.valueAddedTax.toString())

        // When the gold balance falls short, the dialog shows the shortfall in grams to four
        // decimals, in rupiah, and the total to buy. The tax row appears only when tax is above 0,
        // using the profile's NPWP text. The plain admin fee row is hidden.
        if (calculateResponse?.calculate?.insufficientStatus!!) {
            llInsufficiency.show()

            if (calculateResponse?.calculate?.tax!! > 0) {
                tvTax?.text = formatRupiah(calculateResponse?.calculate?.tax.toString())
                tvTaxInfo?.text = AppPreferences.getProfile()?.userCard?.npwpText.toString()

                llTax?.show()
                tvTaxInfo?.show()
            } else {
                llTax?.hide()
                tvTaxInfo?.hide()
            }


            llAdminFee?.apply {
                hide()
            }

            tvInsufficientGold.text = "${calculateResponse?.calculate?.goldInsufficient.toString().formatFourDecimals()} Gram"
            tvTotalBuyGold.text = formatRupiah(calculateResponse?.calculate?.totalInsufficient.toString())
            tvInsufficientIdr.text = formatRupiah(calculateResponse?.calculate?.rupiahInsufficient.toString())

        } else {
            llInsufficiency.hide()
            llTax?.hide()
            tvTaxInfo?.hide()
        }

        // Both branches show the same currency total; they differ in the gram line and in the
        // admin and booking fee rows.
        if (findViewById<Switch>(R.id.sPembelian3).isChecked && !calculateResponse?.calculate?.insufficientStatus!!) {
            tvTotal?.text = formatRupiah(calculateResponse?.calculate?.currencyTotal.toString())
            tvTotalByGram.text =
                "${calculateResponse?.calculate?.goldTotal.toString().formatFourDecimals()} Gram"
            tvTotalByGram.show()

            llAdminFee?.apply {
                hide()
            }

            llBookingFee?.apply {
                hide()
            }
        } else {
            tvTotal?.text = formatRupiah(calculateResponse?.calculate?.currencyTotal.toString())
            // The gram total appears whenever the result says gold balance is used, even though
            // the balance does not cover everything.
            if (calculateResponse?.calculate?.withGoldBalance!!) {
                tvTotalByGram.text =
                    "${calculateResponse?.calculate?.goldTotal.toString().formatFourDecimals()} Gram"
                tvTotalByGram.show()
            }
            else{
                tvTotalByGram.hide()
            }

            llAdminFee?.apply {
                show()
            }

            // The booking fee row appears only for methods whose type is "va" or "convinience";
            // with no method it stays hidden.
            if(selectedPaymentMethod != null){
                if(selectedPaymentMethod?.type == "va" || selectedPaymentMethod?.type == "convinience"){
                    tvBookingFee.text =
                        formatRupiah(calculateResponse?.calculate?.bookingFee.toString())
                    llBookingFee.show()
                } else {
                    llBookingFee.hide()
                }
            } else {
                llBookingFee.hide()
            }

        }

        // These fields are filled the same way whatever the payment mode is.
        tvJewelryPrice?.text = formatRupiah(calculateResponse?.calculate?.jewelryPrice.toString())
        tvShippingFee?.text =
            formatRupiah(calculateResponse?.calculate?.shippingFee.toString())
        tvAdminFee?.text =
            formatRupiah(calculateResponse?.calculate?.adminFee.toString())
        // The insufficiency section shows the same adminFee value as the regular admin fee row.
        tvAdminFeeInsufficient?.text =
            formatRupiah(calculateResponse?.calculate?.adminFee.toString())


        val btCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val etPin = dialog.findViewById<PinView>(R.id.etPin)
        btCancel.setOnClickListener {
            onCancelPinClick(dialog, it)
        }

        etPin.requestFocus()
        etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Submits as soon as the sixth character is entered; the PIN field has no confirm
                // button.
                if (editable?.length == 6) {
                    trackEvent(
                        "CheckoutJewelryActivity",
                        "Click",
                        "Button OK Dialog PIN : Success"
                    )
                    AppUtils.hideKeyboard(this@CheckoutJewelryActivity)
                    showLoading()
                    // The dialog itself is passed along. showPaymentDialog dismisses a Dialog it
                    // is given, and hideDialog shows one again.
                    mCheckoutJewelryPresenter.submitPaymentDialog(etPin.text.toString(), "", dialog)
                    // Clearing the field calls afterTextChanged again with length 0, which does
                    // not submit a second time.
                    etPin.setText("")
                    dialog.dismiss()
                }
            }
        })

        etPin.requestFocus()
        // Starts the shared countdown helper on tvTime with 60; the callback passed for its end
        // does nothing here.
        startCountdownDialog(
            dialog,
            this,
            60,
            tvTime,
            { }
        )

        dialog.show()
    }

    /**
     * Opens the terms page whose entry id is 15. first throws NoSuchElementException if no entry
     * has that id, and the url extra is null if no list is stored.
     */
    private fun onTncClick(v: View?) {
        trackEvent(
            "CheckoutJewelryActivity",
            "Click",
            "Button TnC"
        )

        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", AppPreferences.getTncList()?.first { it.id == 15 }?.url)
                .putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true)
        )
    }


    /**
     * Closes the PIN dialog without submitting anything and hides the keyboard.
     */
    private fun onCancelPinClick(dialogUpload: Dialog, view: View) {
        trackEvent(
            "CheckoutJewelryActivity",
            "Click",
            "Button Batal Dialog PIN"
        )
        dialogUpload.dismiss()
        AppUtils.hideKeyboard(this)
    }

    /**
     * Hides loading and attaches this activity to the general presenter again before passing it
     * the title and "(code) message", for example "(500) x", or "(null) x" when there is no code.
     * A 401 code opens the expired-token dialog, whose close action only logs an event. Every
     * other case, including a null code, opens the same information dialog with empty callbacks.
     */
    override fun showMessage(title: String?, code: Int?, message: String?) {
        hideLoading()

        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(title, "($code) $message")

        if (code != null) {
            if(code == 401){
                mGeneralPresenter.showExpiredTokenDialog(this, title, {
                    trackEvent(
                        "CheckoutJewelryActivity",
                        "Click",
                        "Button Close Force Logout"
                    )
                })
            } else {
                mGeneralPresenter.showInformationDialog(
                    this, title, null, null, 1, { }, { }, { }, false, null, null, null
                )
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this, title, null, null, 1, { }, { }, { }, false, null, null, null
            )
        }
    }

    /**
     * Stores the result and updates the page: discounts, VAT, the shortfall section, the switch
     * card's look, the payment label, totals, fees and the pay button colour. It opens the
     * confirmation dialog last when isCheckout is true, so the dialog reads the newly stored
     * result.
     */
    override fun showCalculation(data: JewelryCalculateResponse, isCheckout: Boolean) {

        calculateResponse = data

        findViewById<TextView>(R.id.tvDiskonHarga).text = "- ${formatRupiah(calculateResponse?.calculate?.discount.toString())}"
        findViewById<TextView>(R.id.tvDiskonSK).text = "- ${formatRupiah(calculateResponse?.calculate?.shippingDiscount.toString())}"

        findViewById<TextView>(R.id.tvPPN).text = formatRupiah(calculateResponse?.calculate?.valueAddedTax.toString())

        // A shortfall shows the llKekurangan section with grams, rupiah and total to buy, hides
        // the admin fee row, and keeps the switch card white with gold text.
        if (calculateResponse?.calculate?.insufficientStatus!!) {
            findViewById<LinearLayout>(R.id.llKekurangan).show()

            if (calculateResponse?.calculate?.tax!! > 0) {
                findViewById<TextView>(R.id.tvNilaiPajak)?.text = formatRupiah(calculateResponse?.calculate?.tax.toString())
                findViewById<TextView>(R.id.cbNpwp)?.text = AppPreferences.getProfile()?.userCard?.npwpText.toString()

                findViewById<LinearLayout>(R.id.llTax)?.show()
                findViewById<TextView>(R.id.cbNpwp)?.show()
            } else {
                findViewById<LinearLayout>(R.id.llTax)?.hide()
                findViewById<TextView>(R.id.cbNpwp)?.hide()
            }


            findViewById<LinearLayout>(R.id.llAdminFee).apply {
                hide()
            }

            findViewById<TextView>(R.id.tvHargaBuy).text =
                "${calculateResponse?.calculate?.goldInsufficient.toString().formatFourDecimals()} Gram"
            findViewById<TextView>(R.id.tvShippingIdr).text =
                formatRupiah(calculateResponse?.calculate?.rupiahInsufficient.toString())
            findViewById<TextView>(R.id.tvValueTotalBuy).text =
                formatRupiah(calculateResponse?.calculate?.totalInsufficient.toString())


            findViewById<CardView>(R.id.cvPembelian3).setCardBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tstPembelian4).setTextColor(resources.getColor(R.color.gold_light))
            // The label is rebuilt from the stored name and details, using the same format as
            // onPaymentMethodClick.
            if (selectedPaymentMethod != null) {
                findViewById<TextView>(R.id.tvPaymentMethodJewelry).apply {
                    text = "${selectedPaymentMethod?.paymentName ?: "null"} ${if (!paymentDetail1.isNullOrEmpty()) "- $paymentDetail1" else ""}${if (!paymentDetail2.isNullOrEmpty()) "- $paymentDetail2" else ""}"
                    setTextColor(resources.getColor(R.color.blue_treasury))
                    show()
                }
            } else {
                findViewById<TextView>(R.id.tvPaymentMethodJewelry).hide()
            }
        } else {
            // The switch is on and the balance covers everything: the card turns grey, the label
            // becomes a fixed red notice and the admin fee row is hidden, since no other method is
            // used.
            if (findViewById<Switch>(R.id.sPembelian3).isChecked) {
                findViewById<CardView>(R.id.cvPembelian3).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray
                    )
                )
                findViewById<TextView>(R.id.tstPembelian4).setTextColor(resources.getColor(R.color.gray_primary))
                findViewById<TextView>(R.id.tvPaymentMethodJewelry).apply {
                    text = "Transaksi ini akan dibayar 100% dengan saldo emas."
                    setTextColor(resources.getColor(R.color.red))
                    show()
                }
                findViewById<LinearLayout>(R.id.llAdminFee).hide()
            } else {
                findViewById<CardView>(R.id.cvPembelian3).setCardBackgroundColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.tstPembelian4).setTextColor(resources.getColor(R.color.gold_light))
                // Without the switch, the admin fee row follows whether a payment method has been
                // picked.
                if (selectedPaymentMethod != null) {
                    findViewById<TextView>(R.id.tvPaymentMethodJewelry).apply {
                        text = "${selectedPaymentMethod?.paymentName ?: "null"} ${if (!paymentDetail1.isNullOrEmpty()) "- $paymentDetail1" else ""}${if (!paymentDetail2.isNullOrEmpty()) "- $paymentDetail2" else ""}"
                        setTextColor(resources.getColor(R.color.blue_treasury))
                        show()
                    }
                    findViewById<LinearLayout>(R.id.llAdminFee).show()
                } else {
                    findViewById<TextView>(R.id.tvPaymentMethodJewelry).hide()
                    findViewById<LinearLayout>(R.id.llAdminFee).hide()
                }
            }
            findViewById<LinearLayout>(R.id.llKekurangan).hide()


            findViewById<LinearLayout>(R.id.llTax)?.hide()
            findViewById<TextView>(R.id.cbNpwp)?.hide()
        }

        run {
            // The HTML shortfall message appears only when the switch is on but the balance is not
            // enough.
            if (findViewById<Switch>(R.id.sPembelian3).isChecked && calculateResponse?.calculate?.insufficientStatus!!) {
                findViewById<TextView>(R.id.tstPembelian5)?.setHtmlText(data.calculate?.insufficiencyMessage)
                findViewById<TextView>(R.id.tstPembelian5)?.show()
            } else {
                findViewById<TextView>(R.id.tstPembelian5)?.hide()
            }
        }

        run {
            // Mirrors the totals logic of the confirmation dialog. The gram total shows when the
            // switch covers everything or when the result says gold balance is used. The booking
            // fee appears only for "va" or "convinience" methods.
            if (findViewById<Switch>(R.id.sPembelian3).isChecked && !calculateResponse?.calculate?.insufficientStatus!!) {
                findViewById<TextView>(R.id.tvValueTotal)?.text =
                    formatRupiah(calculateResponse?.calculate?.currencyTotal.toString())
                findViewById<TextView>(R.id.tvValueHargaSaldoEmas)?.text =
                    "${calculateResponse?.calculate?.goldTotal?.toString()?.formatFourDecimals()} Gram"
                findViewById<TextView>(R.id.tvValueHargaSaldoEmas).show()
                findViewById<LinearLayout>(R.id.llBookingFee)?.hide()
            } else {
                findViewById<TextView>(R.id.tvValueTotal)?.text =
                    formatRupiah(calculateResponse?.calculate?.currencyTotal.toString())
                if(calculateResponse?.calculate?.withGoldBalance!!){
                    findViewById<TextView>(R.id.tvValueHargaSaldoEmas).text =
                        "${calculateResponse?.calculate?.goldTotal.toString().formatFourDecimals()} Gram"
                    findViewById<TextView>(R.id.tvValueHargaSaldoEmas).show()
                } else {
                    findViewById<TextView>(R.id.tvValueHargaSaldoEmas).hide()
                }

                when {
                    selectedPaymentMethod != null -> {
                        if(selectedPaymentMethod?.type == "va" || selectedPaymentMethod?.type == "convinience"){
                            findViewById<TextView>(R.id.tvValueBiayaBook)?.text =
                                formatRupiah(calculateResponse?.calculate?.bookingFee.toString())
                            findViewById<LinearLayout>(R.id.llBookingFee)?.show()
                        } else {
                            findViewById<LinearLayout>(R.id.llBookingFee)?.hide()
                        }
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.llBookingFee)?.hide()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tvJewelryPrice)?.text = formatRupiah(calculateResponse?.calculate?.jewelryPrice.toString())
        findViewById<TextView>(R.id.tvShippingPrice)?.text =
            formatRupiah(calculateResponse?.calculate?.shippingFee.toString())
        // The admin fee texts are updated only while a method is selected; otherwise they keep
        // their earlier text.
        if (selectedPaymentMethod != null) {
            findViewById<TextView>(R.id.tvValueBiayaAdmincek)?.text =
                formatRupiah(calculateResponse?.calculate?.adminFee.toString())
            findViewById<TextView>(R.id.tvValueBiayaCek)?.text =
                formatRupiah(calculateResponse?.calculate?.adminFee.toString())
        }
        // The pay button is active once address and shipping are set and the payment is settled
        if (hashedId != "" && canPay) {
            // Example: address set, all shipping chosen, no method, switch off gives a grey
            // button. Turning the switch on with enough balance, or picking a method, gives the
            // gold button.
            if(selectedPaymentMethod == null && (calculateResponse?.calculate?.insufficientStatus!! || !findViewById<Switch>(R.id.sPembelian3).isChecked)){
                findViewById<Button>(R.id.btCetakKoin)?.background =
                    resources.getDrawable(R.drawable.bg_button_gray_real)
            } else {
                findViewById<Button>(R.id.btCetakKoin)?.background =
                    resources.getDrawable(R.drawable.bg_button_gold2)
            }
        } else {
            findViewById<Button>(R.id.btCetakKoin)?.background =
                resources.getDrawable(R.drawable.bg_button_gray_real)
        }
        // Opened last so the dialog reads the calculateResponse stored at the top of this method.
        if (isCheckout) {
            showConfirmBuyDialog()
        }
        // The payment summary card is revealed once a calculation has been rendered.
        findViewById<CardView>(R.id.fPembelian3)?.show()
    }

    /**
     * Sets up the toolbar and progress dialog, shows the gold-balance card only for profiles
     * passing the status checks, wires the payment and pay buttons, and sends the intent's cart to
     * the presenter.
     */
    private fun setupViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = "Checkout"

        // The address block stays hidden until showAddresses receives at least one address.
        findViewById<LinearLayout>(R.id.llAlamat)?.hide()

        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)

        // The balance values and the switch listener are set only when both ktpStatus and
        // selfieStatus equal 1; otherwise the card is hidden and the switch has no listener.
        if(AppPreferences.getProfile()?.userCard?.ktpStatus == 1 && AppPreferences.getProfile()?.userCard?.selfieStatus == 1){
            findViewById<TextView>(R.id.tvValueStockEmas).text = "${AppPreferences.getProfile()?.goldBalance ?: "null"} Gram"
            findViewById<TextView>(R.id.tvValueHargaSaldoEmas2).text =
                formatRupiah(AppPreferences.getProfile()?.goldBalanceInCurrency.toString())

            findViewById<Switch>(R.id.sPembelian3).setOnCheckedChangeListener(
                GoldBalanceSwitchListener()
            )

            findViewById<CardView>(R.id.fPembelian4).show()
        } else {
            findViewById<CardView>(R.id.fPembelian4).hide()
        }

        findViewById<LinearLayout>(R.id.llPaymentMethod).setOnClickListener { onPaymentMethodClick(it) }
        findViewById<Button>(R.id.btCetakKoin).setOnClickListener { onPayClick(it) }

        // Requires the "cart_json" extra to hold a JSON array of cart groups. Gson returns null
        // for a null string, and the toList call below then fails.
        val cartJson = intent.getStringExtra("cart_json")
        val cartItems =
            Gson().fromJson(cartJson, Array<JewelryCartResponse>::class.java)

        mCheckoutJewelryPresenter.refreshCheckout(cartItems.toList())
    }

    /**
     * Replaces cartList with a copy of the delivered list and builds a new adapter over that same
     * instance. Later shipping changes mutate cartList and then call notifyItemChanged or
     * notifyDataSetChanged on the adapter.
     */
    override fun showCartItems(jewelList: List<JewelryCartResponse>) {

        cartList = jewelList.toMutableList()

        findViewById<RecyclerView>(R.id.rvProduct).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        cartAdapter = JewelryCartAdapter(cartList, this)
        cartAdapter?.setOnItemActionListener(object : JewelryCartAdapter.OnItemActionListener {
            // Asks for shipping options for one group, sending each cart id with orderItem 1, the
            // current address and the group's brandId. The position is passed on so
            // showShippingProvider updates the right group.
            override fun onItemPrimaryClick(position: Int) {

                val listProduct =
                    mutableListOf<com.lanraren.apps.data.model.shipping_provider.Product>()
                cartList[position].cartItem!!.forEach { net ->
                    listProduct.add(
                        com.lanraren.apps.data.model.shipping_provider.Product(
                            cartId = net.cartId,
                            orderItem = 1
                        )
                    )
                }

                val postShippingProvider = PostShippingProvider(
                    listProduct,
                    hashedId,
                    "jewelry",
                    cartList[position].brandId
                )

                mCheckoutJewelryPresenter.selectShippingProvider(postShippingProvider, position)
            }

            // Shows the chosen shipping service's name and HTML description; both are null if the
            // group has no shipping yet.
            override fun onItemSecondaryClick(position: Int) {
                val dialog = Dialog(this@CheckoutJewelryActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_info_shipping_provider)
                dialog.setCancelable(true)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val tvShippingMethod = dialog.findViewById<TextView>(R.id.tvShippingMethod)
                val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
                val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)

                tvShippingMethod?.text = cartList[position].shipping?.name
                tvContent?.setHtmlText(cartList[position].shipping?.description)

                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
        })
        findViewById<RecyclerView>(R.id.rvProduct).adapter = cartAdapter
    }

    /**
     * An empty list turns the link into an add-address action. Otherwise the first address becomes
     * the default, its hashedId is stored, and the link opens the address picker. Unlike the
     * picker result, this path leaves chosen shipping untouched.
     */
    override fun showAddresses(list: List<AddressResponse>) {
        if (list.isEmpty()) {
            findViewById<LinearLayout>(R.id.llAlamat)?.hide()
            findViewById<TextView>(R.id.tvEditAlamat).text = "Tambah Alamat"
            findViewById<TextView>(R.id.tvEditAlamat)
                .setOnClickListener { onAddAddressClick(it) }
        } else {
            findViewById<LinearLayout>(R.id.llAlamat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEditAlamat).text = "Ganti Alamat"

            val item = list[0]
            findViewById<TextView>(R.id.tvLabelRumah)?.text = item.name
            findViewById<TextView>(R.id.tvReceiverTitle)?.text = item.receiverName
            findViewById<TextView>(R.id.tvReceiverPhone)?.text = item.receiverPhone
            findViewById<TextView>(R.id.tvReceiverAddress)?.text =
                "${item.address}, ${item.postalCode}, ${item.cityName}, ${item.provinceName}"
            // Requires the address to carry a non-null hashedId.
            hashedId = item.hashedId!!

            findViewById<TextView>(R.id.tvEditAlamat)
                .setOnClickListener { onSelectAddressClick(it) }
        }
    }

    /**
     * Stores the provider's staticLink as the group's message and refreshes that row, then, if
     * there is at least one shipment, opens a bottom sheet listing them. Every shipment needs a
     * non-null name, notes and status for the list to be built.
     */
    override fun showShippingProvider(response: ShippingProviderResponse?, position: Int) {
        cartList[position].shippingMessage = response?.staticLink
        cartAdapter?.notifyItemChanged(position)
        if (!response?.shipment.isNullOrEmpty()) {
            val list = ArrayList<String>()
            response?.shipment!!.forEach { item ->
                list.add(item?.name!!)
            }

            val shippingMethodDialog = layoutInflater.inflate(R.layout.bottomsheet_list, null)
            bottomSheetDialogShippingMethod = BottomSheetDialog(this)
            bottomSheetDialogShippingMethod.setContentView(shippingMethodDialog)
            bottomSheetDialogShippingMethod.setDismissWithAnimation(true)
            // The sheet is expanded when shown, because only then is the content height known.
            bottomSheetDialogShippingMethod.setOnShowListener { dialogInterface: DialogInterface ->
                expandBottomSheet(
                    dialogInterface
                )
            }

            val data = ArrayList<BottomsheetListData>()
            response.shipment!!.forEach { item ->
                data.add(
                    BottomsheetListData(
                        item?.name,
                        item?.notes!!,
                        item.status!!,
                        item.shippingLogo
                    )
                )
            }

            val adapter = BottomSheetListAdapter(data, this)
            adapter.setListener(object : BottomSheetListAdapter.OnItemClickListener {
                override fun onItemClick(data: BottomsheetListData, newPosition: Int) {
                    // data was built from shipment in the same order, so the clicked index points
                    // at the matching shipment.
                    cartList[position].shipping = response.shipment!![newPosition]
                    currentFocus?.clearFocus()
                    cartAdapter?.notifyItemChanged(position)
                    val hasMissingShipping = cartList.any { it.shipping == null }
                    // canPay becomes true only when this choice leaves no group without shipping.
                    canPay = !hasMissingShipping
                    calculate(false)
                    bottomSheetDialogShippingMethod.dismiss()
                }
            })
            bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvBottomSheet)?.layoutManager =
                LinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    false
                )
            bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvBottomSheet)?.adapter = adapter
            bottomSheetDialogShippingMethod.show()
        }
    }

    /**
     * Routes the two request codes used by the address buttons; any other code, or a result other
     * than RESULT_OK, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A newly picked address replaces the shown one and clears every group's shipping and
            // message, so shipping must be chosen again before paying; canPay is not changed here.
            333 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val item = Gson().fromJson(
                        data!!.getStringExtra("EXTRA_DATA"),
                        AddressResponse::class.java
                    )
                    findViewById<TextView>(R.id.tvLabelRumah)?.text = item.name
                    findViewById<TextView>(R.id.tvReceiverTitle)?.text = item.receiverName
                    findViewById<TextView>(R.id.tvReceiverPhone)?.text = item.receiverPhone
                    findViewById<TextView>(R.id.tvReceiverAddress)?.text =
                        "${item.address}, ${item.postalCode}, ${item.cityName}, ${item.provinceName}"
                    hashedId = item.hashedId!!
                    cartList.forEach {
                        it.shipping = null
                        it.shippingMessage = null
                    }
                    cartAdapter?.notifyDataSetChanged()
                }
            }
            // Reloads addresses so showAddresses can show the newly added one.
            666 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mCheckoutJewelryPresenter.loadAddresses()
                }
            }
        }
    }

    /**
     * The order matters: the layout must be set before any findViewById, injection before the
     * presenters are attached, and attaching before setupViews sends the cart to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jewelry_checkout)
        activityComponent.inject(this)
        /** bind presenter to the view **/
        mCheckoutJewelryPresenter.attachView(this)
        mGeneralPresenter.attachView(this)
        mPaymentPresenter.attachView(this)
        setupViews()
    }

    /**
     * Home closes the screen; every item, including home, is reported as handled.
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
        trackScreen("PIN (CheckoutJewelryActivity)")
    }

    /**
     * Dismisses only a created dialog that is showing, so it can be called repeatedly, such as
     * from showMessage.
     */
    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Needs progressDialog from setupViews; the PIN submit path calls this.
     */
    override fun showLoading() {
        progressDialog!!.show()
    }

    /**
     * Opens the invoice detail for the new transaction, marked as "jewelry".
     */
    override fun showTransactionId(transId: String) {
        startActivity(
            Intent(this@CheckoutJewelryActivity, InvoiceDetailActivity::class.java)
                .putExtra("value", "jewelry")
                .putExtra("transId", transId)
        )
    }

    /**
     * Logs a confirmation event with pin_input 1 and the total, closes the PIN dialog, and builds
     * the payment body from cartList and the last calculation. It then pays directly or hands the
     * body to the payment processor.
     */
    override fun showPaymentDialog(dialog: Dialog) {
        mGeneralPresenter.logMoEngageEvent(
            "Beli Perhiasan - PIN Confirmation", listOf(
            Pair("pin_input", 1),
            Pair("price", calculateResponse?.calculate?.currencyTotal.toString())
        ), this
        )

        mGeneralPresenter.trackAdjustEvent(
            "ADJUST_EVENT_TOKEN", listOf(
                Pair("pin_input", "1"),
                Pair("price", calculateResponse?.calculate?.currencyTotal.toString())
            ), this)

        dialog.dismiss()
        hideLoading()

        // Builds the same per-group Products as calculate, so this has the same non-null
        // requirements.
        val jewelry = mutableListOf<Product>()
        cartList.forEach { item ->
            jewelry.add(Product(item.brandId, item.shipping?.code, item.cartItem!!.map { it.cartId!! }.toMutableList()))
        }

        // Requires currencyTotal and insurance in the last calculation to be non-null.
        val paymentPostJewelry = PostPaymentJewelry(
            hashedId,
            jewelry,
            "treasury",
            calculateResponse?.calculate?.currencyTotal!!,
            null,
            null,
            calculateResponse?.calculate?.insurance!!,
            calculateResponse?.jewelryStatus,
            null,
            calculateResponse?.calculate?.withGoldBalance,
            calculateResponse?.calculate?.goldInsufficient,
            calculateResponse?.calculate?.rupiahInsufficient?.toDouble(),
            calculateResponse?.calculate?.insufficientStatus
        )

        AppPreferences.setFromX("jewelry", this)

        // A purchase fully covered by the gold balance is paid directly
        if (calculateResponse?.calculate?.withGoldBalance!! && !calculateResponse?.calculate?.insufficientStatus!!) {
            // Gold balance is used and enough, so the checkout presenter pays without an external
            // method.
            mCheckoutJewelryPresenter.pay(paymentPostJewelry)
        } else {
            // Requires a selected method. Note that paymentDetail2 is passed before
            // paymentDetail1, and the body travels as JSON. The first callback finishes this
            // screen and the second does nothing.
            mPaymentPresenter.startPayment(
                selectedPaymentMethod!!,
                paymentDetail2,
                paymentDetail1,
                "jewelry",
                Gson().toJson(paymentPostJewelry),
                this,
                { finish() },
                { }
            )
        }
    }

    /**
     * Logs the confirmation event with pin_input 0 and shows the given dialog again; its PIN field
     * was cleared when the PIN was submitted.
     */
    override fun hideDialog(dialog: Dialog) {
        mGeneralPresenter.logMoEngageEvent(
            "Beli Perhiasan - PIN Confirmation", listOf(
            Pair("pin_input", 0),
            Pair("price", calculateResponse?.calculate?.currencyTotal.toString())
        ), this
        )

        mGeneralPresenter.trackAdjustEvent(
            "ADJUST_EVENT_TOKEN", listOf(
                Pair("pin_input", "0"),
                Pair("price", calculateResponse?.calculate?.currencyTotal.toString())
            ), this)

        dialog.show()
    }
}
