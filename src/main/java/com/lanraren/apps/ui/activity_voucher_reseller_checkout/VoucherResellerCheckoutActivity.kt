/*
 * Runs the checkout for a list of reseller vouchers that arrives as JSON in the intent. It shows
 * the items and a local subtotal, loads the user's addresses and, once an address is known,
 * requests shipping providers. Choosing a provider or a payment method sends a server calculation
 * whose result rebuilds the price summary. Submit checks address, shipment and payment in that
 * order, then recalculates with confirmation, which opens a PIN dialog. The callbacks share
 * hashedIdAddress, selectedShipment, paymentMethod, calculateResponse and paymentSummaries, so an
 * address must exist before providers load and a provider must be chosen before payment methods
 * can open.
 */
package com.lanraren.apps.ui.activity_voucher_reseller_checkout

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BottomsheetListData
import com.lanraren.apps.data.model.address.AddressResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider
import com.lanraren.apps.data.model.shipping_provider.Product
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.lanraren.apps.data.model.voucher_reseller.ProductsItem
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.BottomSheetListAdapter
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.customview.CustomTextView
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import javax.inject.Inject

/**
 * Implements the view callbacks that the checkout presenter and payment processor call; setupViews
 * attaches this activity to both.
 */
class VoucherResellerCheckoutActivity : DialogActivity(), VoucherResellerCheckoutView {
    /**
     * Created in setupViews over paymentSummaries and refreshed through setItems in
     * showCalculateResult; it stays null until setupViews runs.
     */
    private var paymentSummaryAdapter: PaymentSummaryAdapter<PaymentSummary>? = null
    @Inject
    lateinit var mVoucherResellerCheckoutPresenter: VoucherResellerCheckoutPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    @Inject
    lateinit var mPaymentPresenter: PaymentProcessor

    private var progressDialog: ProgressDialog? = null
    /**
     * Null until the user taps a provider in the bottom sheet, and reset to null on every provider
     * response, so a provider picked for an earlier address is never kept; payment selection and
     * submit are blocked while it is null.
     */
    private var selectedShipment : ShipmentItem? = null
    /**
     * Set to true by the first calculation result and never reset to false in this class.
     */
    private var isCalculated : Boolean = false
    /**
     * Built again on each non-empty provider response; every use is inside that branch or in
     * listeners registered there, so it is never read before it is initialised.
     */
    private lateinit var bottomSheetDialogShippingMethod: BottomSheetDialog
    /**
     * Latest server calculation; the payment method list is opened with its total minus adminFee,
     * using 0 for either value while this is null.
     */
    private var calculateResponse : VoucherResellerCalculateResponse? = null
    /**
     * Sum of qty times price over items with non-zero qty, computed once in setupViews; e.g. qty 3
     * at 10000 plus qty 0 at 5000 gives 30000.
     */
    private var totalPrice = 0
    /**
     * An empty string means no address has been chosen; submit checks for it first, and
     * showAddresses or the 333 result fills it.
     */
    private var hashedIdAddress: String = ""
    /**
     * paymentMethod, phoneNumber and cashtag are filled together by the loadPaymentMethods success
     * callback and passed on to startPayment.
     */
    private var paymentMethod: PaymentMethodResponse? = null
    private var phoneNumber: String? = null
    private var cashtag: String? = null
    /**
     * Parsed once from the "voucher_json" extra; both the calculate request and the submit request
     * send every entry, including those with qty 0.
     */
    private var voucherItems : List<VoucherResellerItemResponse> = listOf()
    /**
     * Rows of the price summary. showPaymentConfirmDialog swaps this field for a new list, so the
     * main adapter keeps its old list until the next setItems call.
     */
    private var paymentSummaries: MutableList<PaymentSummary> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setupViews, because setupViews uses the lateinit presenters
        // and would throw if they were unset.
        setContentView(R.layout.activity_voucher_reseller_checkout)
        activityComponent.inject(this)
        setupViews()
    }

    /**
     * Rebuilds the summary from scratch: header, product total, shipping fee with its note, an
     * admin fee row only once a payment method is chosen, a default-constructed entry, then the
     * voucher total. For example, with no payment method the list has five rows and no admin fee
     * row, even if the response carries one.
     */
    override fun showCalculateResult(data: VoucherResellerCalculateResponse, showConfirm: Boolean) {
        calculateResponse = data
        paymentSummaries.clear()

        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Rincian Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null))

        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Total Harga Produk", size = 13, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(data.subTotal.toString() ?: ""), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null))

        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Biaya Pengiriman", size = 13, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(data.shippingFee.toString() ?: ""), size = 13, color = R.color.blue_treasury, font = "medium"), TextAttribute(text = "Termasuk asuransi dan pajak", size = 12, color = R.color.colorText2, font = "medium"), null, null))

        if(paymentMethod != null){
            paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Biaya Admin", size = 13, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(data?.adminFee.toString() ?: ""), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null))
        }

        paymentSummaries.add(PaymentSummary())

        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Total Beli Voucher", size = 14, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(data?.total.toString() ?: ""), size = 14, color = R.color.blue_treasury, font = "medium"), null, null, null))

        paymentSummaryAdapter?.setItems(paymentSummaries)


        isCalculated = true
        // Only the button background changes here. The click handler runs its own checks, so a
        // gray button still responds to taps.
        if (hashedIdAddress != "" && isCalculated == true && paymentMethod != null) {
            findViewById<View>(R.id.btnSubmit)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
        } else {
            findViewById<View>(R.id.btnSubmit)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        }

        // True only when the call comes from the submit button; provider and payment picks pass
        // false and only refresh the summary.
        if(showConfirm){
            showPaymentConfirmDialog(data)
        }

    }


    /**
     * Builds a dialog that cannot be cancelled by back or outside taps, and opens the keyboard on
     * show so the PIN field can take input at once.
     */
    private fun showPaymentConfirmDialog(response: VoucherResellerCalculateResponse) {
            val dialogConfirm = Dialog(this)
            dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogConfirm.setContentView(R.layout.dialog_confirm_payment_detail)
            dialogConfirm.setCancelable(false)
            dialogConfirm.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogConfirm.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            val tvFor = dialogConfirm.findViewById<TextView>(R.id.tvFor)
            tvFor.text = "Beli Voucher Acme"

            // The separate fee block is hidden because fees appear as rows in the summary list
            // below.
            dialogConfirm.findViewById<LinearLayout>(R.id.ll_fee).hide()



            val rvPayment = dialogConfirm.findViewById<RecyclerView>(R.id.rvPayment)
            rvPayment.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )


            // Drops the "Rincian Transaksi" header row and appends a "Total Pembayaran" row with
            // the same response total. The dialog then lists product total, shipping fee, the
            // admin fee if present, the default entry, the voucher total and the payment total.
            // The field now points to this new list until showCalculateResult clears it.
            paymentSummaries = paymentSummaries.drop(1).toMutableList()
            paymentSummaries.add(
                PaymentSummary(1, TextAttribute(text = "Total Pembayaran", size = 14, color = R.color.colorText2, font = "medium"), TextAttribute(
                        formatRupiah(response.total.toString() ?: ""),
                        size = 14,
                        color = R.color.blue_treasury,
                        font = "medium"
                    ), null, null, null)
            )
            val adapter = PaymentSummaryAdapter<PaymentSummary>(paymentSummaries,this)
            rvPayment.adapter = adapter

            val etPin = dialogConfirm.findViewById<PinView>(R.id.etPin)
            etPin.requestFocus()
            // After the sixth character, hands the PIN and dialog to submitWithDialog, clears the
            // field and dismisses. Clearing runs this watcher again with length 0, so the PIN is
            // not sent twice.
            etPin.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s!=null){
                        if(s.length == 6 ){
                            mVoucherResellerCheckoutPresenter.submitWithDialog(s.toString() ?: "", "voucherreseller" ,dialogConfirm)
                            dialogConfirm.findViewById<PinView>(R.id.etPin).setText("")
                            dialogConfirm.dismiss()
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            dialogConfirm.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                dialogConfirm.dismiss()
            }

            // Opens PIN recovery without dismissing the confirm dialog.
            val tvForgotPin = dialogConfirm.findViewById<TextView>(R.id.tvForgotPin)
            tvForgotPin.setOnClickListener {
                startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
            }

            val ctvTnC = dialogConfirm.findViewById<CustomTextView>(R.id.ctvTnC)
            ctvTnC.setOnClickListener {
                val intent = Intent(this, WebviewActivity::class.java)
                // Uses the entry whose id is 24 in the stored terms list; if the list or that
                // entry is missing, the "url" extra is null.
                val tncUrl = AppPreferences.getTncList()?.firstOrNull {it.id == 24}?.url
                val title = "Syarat Dan Ketentuan"
                startActivity(intent.putExtra("url", tncUrl).putExtra("title", title).putExtra("canClickBack", true))
                dialogConfirm.dismiss()
            }

            dialogConfirm.show()
        }

    /**
     * Applies a provider response. A non-empty static link is rendered as clickable HTML. A
     * non-empty shipment list resets the selection and rebuilds the picker sheet; an empty or null
     * one resets the selection and disables the picker row.
     */
    override fun showShippingProviders(b: ShippingProviderResponse?) {

        val staticLink = b?.staticLink

        // LinkMovementMethod makes anchors in the HTML text respond to taps; the submit button is
        // also grayed here.
        if(staticLink?.isNotEmpty() == true){
            findViewById<CustomTextView>(R.id.ctvStaticLink)?.let {
                it.setHtmlText(staticLink)
            }
            findViewById<CustomTextView>(R.id.ctvStaticLink).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.ctvStaticLink).movementMethod = LinkMovementMethod.getInstance()
            findViewById<View>(R.id.btnSubmit)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
        } else{
            findViewById<CustomTextView>(R.id.ctvStaticLink)?.hide()
        }


        val shipments = b?.shipment
        if (!shipments.isNullOrEmpty()) {
            var shipmentList = ArrayList<String?>()
            if (shipments != null) {
                for (shipment: ShipmentItem? in shipments) {
                    shipmentList.add(shipment?.name!!)
                }
            }
            // Any earlier choice is cleared, so the label, the info icon and the button go back to
            // their unselected state.
            findViewById<TextView>(R.id.tvShippingMethod)?.text = "Pilih >"
            selectedShipment = null

            findViewById<View>(R.id.ctvInfoShipping).hide()
            findViewById<View>(R.id.btnSubmit)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)

            // The info dialog shows the label currently on screen and the selected shipment's HTML
            // description; the icon is shown only after a pick, so selectedShipment is set
            // whenever it can be tapped.
            findViewById<View>(R.id.ctvInfoShipping).setOnClickListener {
                val dialogInfo = Dialog(this)
                dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialogInfo.setContentView(R.layout.dialog_info_shipping_provider)
                dialogInfo.setCancelable(true)
                dialogInfo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val tvShippingMethodInfo = dialogInfo.findViewById<TextView>(R.id.tvShippingMethod)
                val tvContent = dialogInfo.findViewById<TextView>(R.id.tvContent)
                val btnCancel = dialogInfo.findViewById<Button>(R.id.btn_cancel)

                tvShippingMethodInfo?.text = this@VoucherResellerCheckoutActivity.findViewById<TextView>(R.id.tvShippingMethod).text
                tvContent?.setHtmlText(selectedShipment?.description)

                btnCancel.setOnClickListener {
                    dialogInfo.dismiss()
                }
                dialogInfo.show()
            }

            // Inflated with no parent because the bottom sheet supplies the container.
            @SuppressLint("InflateParams") val bottomSheetView =
                layoutInflater.inflate(R.layout.bottomsheet_list, null)
            bottomSheetDialogShippingMethod = BottomSheetDialog(this@VoucherResellerCheckoutActivity)
            bottomSheetDialogShippingMethod!!.setContentView(bottomSheetView)
            bottomSheetDialogShippingMethod!!.setDismissWithAnimation(true)


            val bottomSheetDialog = bottomSheetDialogShippingMethod!!
            // On show, sets the peek height to the content container's height so the sheet opens
            // tall enough for the whole list. The casts assume llOuter sits in a CoordinatorLayout
            // whose parent carries the sheet behaviour; another layout hierarchy would throw here.
            bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
                val d = dialog as BottomSheetDialog
                val container =
                    d.findViewById<LinearLayout>(R.id.llOuter)
                val parent = container!!.parent as CoordinatorLayout
                val parentParent =
                    parent.parent as View
                val behaviour = BottomSheetBehavior.from(parentParent)
                val height = container.height
                behaviour.peekHeight = height
                parent.parent.requestLayout()
            }

            // Each shipment must have non-null notes and status, or the !! operators throw while
            // the sheet is built.
            val bottomSheetDataClone = ArrayList<BottomsheetListData>()
            for (shipment: ShipmentItem? in shipments) {
                bottomSheetDataClone.add(
                BottomsheetListData(
                    shipment?.name,
                    shipment?.notes!!,
                    shipment?.status!!,
                    shipment?.shippingLogo
                )
                )
        }
            val bottomSheetListAdapter = BottomSheetListAdapter(bottomSheetDataClone, this)
        bottomSheetListAdapter.setListener(object: BottomSheetListAdapter.OnItemClickListener{
            // pos indexes shipments directly, because bottomSheetDataClone was filled in the same
            // order.
            override fun onItemClick(data: BottomsheetListData, pos: Int) {

                findViewById<TextView>(R.id.tvShippingMethod)?.text = data.title

                    selectedShipment = shipments[pos]
                    show2(findViewById<View>(R.id.ctvInfoShipping))

                bottomSheetDialogShippingMethod.dismiss()

                // Recalculates without confirmation, so the summary picks up this provider's
                // shipping fee.
                calculatePrice(false)
            }

        })


            bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvBottomSheet)
                ?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
            bottomSheetDialogShippingMethod.findViewById<RecyclerView>(R.id.rvBottomSheet)
                ?.setAdapter(bottomSheetListAdapter)

            findViewById<View>(R.id.llShippingMethod).setOnClickListener {
                bottomSheetDialogShippingMethod.show()
            }
        } else {
            // Leaves nothing selectable: the label resets and the row's click listener is removed,
            // so the old sheet cannot reopen.
            findViewById<TextView>(R.id.tvShippingMethod)?.text = "Pilih >"
            selectedShipment = null
            findViewById<View>(R.id.ctvInfoShipping).hide()
            findViewById<View>(R.id.btnSubmit)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
            findViewById<View>(R.id.llShippingMethod).setOnClickListener(null)
        }

    }


    /**
     * Sets up the toolbar, attaches the presenters, parses the items, seeds a summary from local
     * prices and wires the payment and submit handlers. It ends by calling loadAddresses, which
     * starts the address, provider and calculation sequence.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The !! operators rely on setSupportActionBar having run just above.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(R.id.tvTitle)?.text = "Checkout"
        // Both presenters are attached before any request, including loadAddresses at the end of
        // this method.
        mVoucherResellerCheckoutPresenter.attachView(this)
        mPaymentPresenter.attachView(this)


        // Shared by showLoading and hideLoading; it cannot be cancelled, so the user waits for
        // hideLoading.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        // The extra must hold a JSON array of voucher items; TypeToken keeps the element type for
        // Gson.
        val json = intent.getStringExtra("voucher_json");
        val listType = object : TypeToken<ArrayList<VoucherResellerItemResponse>>() {}.type
        val voucherResellerItemResponse = Gson().fromJson<ArrayList<VoucherResellerItemResponse>>(json, listType)
        voucherItems = voucherResellerItemResponse
        // Items with qty 0 are skipped, so their price may be null; any counted item with a null
        // price makes the !! throw.
        voucherItems.filter { it.qty != 0 }.forEach { item ->
            totalPrice += item.qty * item.price!!
        }


        // summary
        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Rincian Transaksi", size = 14, color = R.color.colorText2, font = "bold"), null, null, null, null))
        // Before any calculation the product total and the voucher total rows both show
        // totalPrice, since no shipping or admin fee is known yet.
        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Total Harga Produk", size = 13, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(totalPrice.toString() ?: ""), size = 13, color = R.color.blue_treasury, font = "medium"), null, null, null))


        paymentSummaries.add(PaymentSummary())

        paymentSummaries.add(PaymentSummary(1, TextAttribute(text = "Total Beli Voucher", size = 14, color = R.color.colorText2, font = "medium"), TextAttribute(formatRupiah(totalPrice.toString() ?: ""), size = 14, color = R.color.blue_treasury, font = "medium"), null, null, null))


        findViewById<RecyclerView>(R.id.rvPriceSummary).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        paymentSummaryAdapter = PaymentSummaryAdapter(paymentSummaries,this)
        findViewById<RecyclerView>(R.id.rvPriceSummary).adapter = paymentSummaryAdapter


        // Stays hidden until showAddresses finds at least one address.
        findViewById<View>(R.id.llReceiver)?.hide()

        // Payment methods can be opened only after a provider is picked, which means a calculation
        // has been requested and calculateResponse is normally set.
        findViewById<View>(R.id.llSelectedPayment).setOnClickListener {
           if(selectedShipment == null){
                trackEvent("VoucherResellerCheckoutActivity", "Click","Button Voucher Reseller : Pilih jasa pengiriman terlebih dahulu")
                showInlineAlert(findViewById<ViewGroup>(R.id.rlOuterCheckoutVoucherReseller), "Harap pilih jasa pengiriman terlebih dahulu.")
            }  else {
               // The amount sent excludes any admin fee already in the last total; e.g. total
               // 61000 with adminFee 1000 sends "60000", and with no result yet it sends "0".
               mPaymentPresenter.loadPaymentMethods( ((calculateResponse?.total ?: 0) -  (calculateResponse?.adminFee ?: 0)).toString(), null, "voucherreseller", this,
                   { paymentMethod, phone, cashtags ->
                       this.paymentMethod = paymentMethod
                       phoneNumber = phone
                       cashtag = cashtags

                       // Builds the label from the name and any phone or cashtag; with only a
                       // phone it reads "Name - phone", and with neither it is the name plus a
                       // trailing space.
                       val text = paymentMethod.paymentName + " " +
                               (if (!phone.isNullOrEmpty()) "- $phone" else "") +
                               (if (!cashtags.isNullOrEmpty()) "- $cashtags" else "")
                       findViewById<TextView>(R.id.tvSelectedPayment).text = text
                       findViewById<TextView>(R.id.tvSelectedPayment).setTextColor(resources.getColor(R.color.blue_treasury))
                       show2(findViewById<TextView>(R.id.tvSelectedPayment))
                       // Recalculates so the summary gains the admin fee row now that a method is
                       // set.
                       calculatePrice(false)
                   },{
                       ErrorMapper.reportError(this, it)
                   }
               )
           }
        }


        val adapter = VoucherResellerItemAdapter(voucherItems,this)
        adapter.setOnItemClickListener(object : VoucherResellerItemAdapter.OnItemClickListener {
            override fun onItemClick(data: VoucherResellerItemResponse) {
            }

        })

        findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(this@VoucherResellerCheckoutActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvItems).adapter = adapter

        // Starts the chain: showAddresses receives the result and, when an address exists,
        // requests shipping providers.
        mVoucherResellerCheckoutPresenter.loadAddresses()

        // Checks run in a fixed order and only the first missing choice is reported; once all
        // three are set, the click recalculates with confirmation instead of paying right away.
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            if (hashedIdAddress == "") {
                trackEvent("VoucherResellerCheckoutActivity", "Click","Button Voucher Reseller : Pilih alamat terlebih dahulu")
                showInlineAlert(findViewById<ViewGroup>(R.id.rlOuterCheckoutVoucherReseller), "Harap pilih alamat terlebih dahulu.")
            } else if (selectedShipment == null) {
                trackEvent("VoucherResellerCheckoutActivity", "Click","Button Voucher Reseller : Pilih jasa pengiriman terlebih dahulu")
                showInlineAlert(findViewById<ViewGroup>(R.id.rlOuterCheckoutVoucherReseller), "Harap pilih jasa pengiriman terlebih dahulu.")
            } else if (paymentMethod == null) {
                trackEvent("VoucherResellerCheckoutActivity", "Click","Button Voucher Reseller : Pilih metode pembayaran terlebih dahulu")
                showInlineAlert(findViewById<ViewGroup>(R.id.rlOuterCheckoutVoucherReseller), "Harap pilih metode pembayaran terlebih dahulu.")
            } else {
                calculatePrice(true)
            }
        }
    }

    /**
     * Sends the current items, shipment code, address and payment code for a server calculation.
     * Every caller here runs only after a shipment is chosen; payment_code is null until a method
     * is picked.
     */
    private fun calculatePrice(showConfirm: Boolean) {
        val product = voucherItems.map {
            ProductsItem(
                qty = it.qty,
                hashedId = it.hashedId
            )
        }
        val req = PostVoucherResellerCalculate(
            shippingMethod = selectedShipment?.code,
            addressId = hashedIdAddress,
            type = "physical",
            payment_code = paymentMethod?.paymentCode,
            products = product,
        )
        mVoucherResellerCheckoutPresenter.calculate(req, showConfirm)
    }


    /**
     * Rebuilds the calculate request with the PIN, cashtag and phone added, serializes it with
     * Gson and passes it to startPayment. The activity finishes on success; the failure callback
     * does nothing here.
     */
    override fun showSubmitMessage(dialog: Dialog, pin : String) {
        val product = voucherItems.map {
            ProductsItem(
                qty = it.qty,
                hashedId = it.hashedId
            )
        }

        val payment = paymentMethod
        val cashtag = cashtag
        val phone = phoneNumber

        val voucherResellerCalculate = PostVoucherResellerCalculate(
            products = product,
            addressId = hashedIdAddress,
            type = "physical",
            shippingMethod = selectedShipment?.code,
            payment_code = paymentMethod?.paymentCode,
            pin = pin,
            cashtag = cashtag,
            phoneNumber = phone,
        )

        // The payment processor gets the order as a JSON string, not as a typed object.
        val json = Gson().toJson(voucherResellerCalculate)

        mPaymentPresenter.startPayment( payment,cashtag,phone,"voucherreseller", json, this,{
            finish()
        },{

        })


    }

    /**
     * Uses only the first address in the list. An empty list turns the address link into an add
     * action with request 666. Otherwise it fills the receiver fields, stores the hashedId (a null
     * one makes the !! throw), requests providers and makes the link open the address picker with
     * request 333.
     */
    override fun showAddresses(list: List<AddressResponse>) {
        val firstAddress = list.getOrNull(0)


        if(list.isEmpty()){
            findViewById<View>(R.id.llReceiver)?.hide()

            findViewById<TextView>(R.id.tvReceiverAddress).text = "Tambah Alamat"
            findViewById<TextView>(R.id.tvReceiverAddress).setOnClickListener {
                startActivityForResult(Intent(this@VoucherResellerCheckoutActivity, EditListAddressActivity::class.java)
                    .putExtra("from", "add"), 666
                )
            }

        }else{
            findViewById<View>(R.id.llReceiver).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvReceiverAddress).text = "Ganti Alamat"
            // Safe calls keep a missing view from throwing here, but a null field in firstAddress
            // still shows as "null" in the text.
            findViewById<TextView>(R.id.tvLabel)?.text = firstAddress?.name
            findViewById<TextView>(R.id.tvName)?.text = firstAddress?.receiverName
            findViewById<TextView>(R.id.tvPhoneNumber)?.text = firstAddress?.receiverPhone
            findViewById<TextView>(R.id.tvAddress)?.text = "${firstAddress?.address}, ${firstAddress?.postalCode}, ${firstAddress?.cityName}, ${firstAddress?.provinceName}"
            hashedIdAddress = firstAddress?.hashedId!!

            // The provider request sends each voucher item with its real qty.
            val products = mutableListOf<Product>()
            voucherItems.forEach {
                products.add(Product(
                    it.hashedId, it.qty
                ))
            }


            val req = PostShippingProvider(products, hashedIdAddress, "voucher", "")
            mVoucherResellerCheckoutPresenter.requestShippingProviders(req)

            // Passes the current hashedId so the picker knows which address is selected; the
            // result comes back in onActivityResult under 333.
            findViewById<TextView>(R.id.tvReceiverAddress).setOnClickListener {
                startActivityForResult(Intent(this@VoucherResellerCheckoutActivity, ListAddressActivity::class.java)
                    .putExtra("from", "select")
                    .putExtra("hashedId", hashedIdAddress), 333
                )
            }
        }

    }

    /**
     * errorCode must be non-null, or the !! throws before any dialog appears.
     */
    override fun showMessage(message: String, errorCode: Int?, fullJson: String) {
        showErrorMessage(message, errorCode!!, fullJson)
    }


    /**
     * Hides the loader first, then hands the message and an "(code) json" string, e.g. "(500)
     * {...}", to loadIcons. A 401 opens the expired-token dialog; every other code opens an
     * information dialog whose callbacks only dismiss it.
     */
    fun showErrorMessage(message: String, errorCode: Int, fullJson: String?) {
        hideLoading()

        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($errorCode) $fullJson")

        if(errorCode == 401){
            mGeneralPresenter.showExpiredTokenDialog(this, message, {
                trackEvent("VoucherResellerCheckoutActivity", "Click", "Button Close Force Logout")
            })
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, {
                it?.dismiss()
            }, {
                it?.dismiss()
            }, {
            }, false, null, null, null)
        }
    }

    override fun showLoading() {
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun dismissDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * 666 reloads addresses after one is added, and showAddresses then picks the first again. 333
     * reads the chosen address from the "EXTRA_DATA" JSON, which needs a non-null intent, and
     * refreshes the fields and providers directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            666 ->
                if (resultCode == RESULT_OK) {
                    mVoucherResellerCheckoutPresenter.loadAddresses()
                }

            333 ->
                if (resultCode == RESULT_OK) {
                    val address = Gson().fromJson(
                        data!!.getStringExtra("EXTRA_DATA"),
                        AddressResponse::class.java
                    )

                    findViewById<TextView>(R.id.tvLabel)?.text = address.name
                    findViewById<TextView>(R.id.tvName)?.text = address.receiverName
                    findViewById<TextView>(R.id.tvPhoneNumber)?.text = address.receiverPhone
                    findViewById<TextView>(R.id.tvAddress)?.text = "${address.address}, ${address.postalCode}, ${address.cityName}" +
                            ", ${address.provinceName}"
                    // The returned address must have a hashedId, otherwise the !! throws. Like
                    // showAddresses, this request sends each item's real qty.
                    hashedIdAddress = address.hashedId!!

                    val products = mutableListOf<Product>()
                    voucherItems.forEach {
                        products.add(Product(
                            it.hashedId, it.qty
                        ))
                    }

                    val req = PostShippingProvider(products, hashedIdAddress, "voucher", "")
                    mVoucherResellerCheckoutPresenter.requestShippingProviders(req)
                }
        }
    }




    /**
     * Home closes the screen after hiding the keyboard; the method returns true for every item, so
     * no item is passed on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Expiry scheduling is started on each resume; onUserInteraction reschedules it on every
        // touch or key event and onStop reports the pause.
        scheduleExpiredPrompt(this)

        trackScreen("Voucher Reseller Checkout (VoucherResellerCheckoutActivity)")
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }
}
