/*
 * Shows the voucher screen: a code typed in or scanned is checked through VoucherPresenter, and
 * the fragment then shows a confirmation flow chosen by the returned voucherType. Type 1 opens a
 * PIN dialog, type 2 first asks the presenter for a buy calculation and then opens a PIN dialog
 * with the figures, and any other type asks for a plain yes or no in the shared mainDialog before
 * applyVoucher. The presenter answers through the VoucherView callbacks in this class, and those
 * callbacks share state: voucherCheckResponse, stored by showVoucherCheck and read by every
 * analytics call, and price and gram, set by showCalculation. onCreate must inject before
 * onActivityCreated builds the progress dialog and runs setupViews, which attaches the presenter
 * and starts the first load; onDestroyView detaches it again.
 */
package com.lanraren.apps.voucher

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chaos.view.PinView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.CheckPINResponse
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.popup.PopupPromotionResponse
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse
import com.lanraren.apps.base.BaseFragment
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_scanner.ScannerActivity
import com.lanraren.apps.ui.activity_voucher.VoucherHistoryAdapter
import com.lanraren.apps.ui.activity_voucher.VoucherMarketplaceAdapter
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.customview.ExpandableLayout
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import com.lanraren.apps.util.startCountdownDialog
import com.moengage.inapp.MoEInAppHelper
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import it.sephiroth.android.library.xtooltip.Typefaces
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class VoucherFragment : BaseFragment(), VoucherView {
    /**
     * Injected in onCreate, so no member that touches it may run before onCreate.
     */
    @Inject
    lateinit var mVoucherPresenter: VoucherPresenter

    /**
     * Built once in setupViews and reused for both the yes/no confirmation and result messages;
     * the field is switched between those modes by showing either closeContainer or
     * confirmContainer.
     */
    private var mainDialog: Dialog? = null
    private var messageText: TextView? = null
    private var closeContainer: LinearLayout? = null
    private var confirmContainer: LinearLayout? = null
    private var confirmCloseButton: Button? = null
    private var confirmOkButton: Button? = null
    /**
     * Created in onActivityCreated; showLoading and hideLoading are no-ops until then because of
     * the safe calls.
     */
    private var progressDialog: ProgressDialog? = null
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Last voucher returned by showVoucherCheck. Stays null until the first check, and in that
     * case every voucher_type mapping in this class yields "-".
     */
    private var voucherCheckResponse: VoucherCheckResponse? = null

    /**
     * Filled by showCalculation for type-2 vouchers only; for other types the PIN events report
     * these defaults, 0.0 and "0".
     */
    private var price: Double = 0.0
    private var gram: String = "0"

    /**
     * Holds the tooltip currently on screen so a second tap can close it; reset to null by the
     * tooltip's hidden callback.
     */
    private var tooltip: Tooltip? = null

    override fun getLayoutRes(): Int = R.layout.fragment_voucher

    /**
     * Sends the redeem-success events. The voucher code is read from the input field at call time,
     * so it reports whatever the field holds then; showMessage clears that field.
     */
    private fun sendRedeemAnalytics(firsTrx: String?, firsTrxVoucher: String?) {
        // Same mapping as in showVoucherCheck, dismissDialog and onPinChecked: types 0 and 3 both
        // report "voucher_celengan", and type 7 or a null response reports "-".
        val voucherTypeStr = when (voucherCheckResponse?.voucherType) {
            0 -> "voucher_celengan"
            1 -> "celengan"
            2 -> "partnership"
            3 -> "voucher_celengan"
            4 -> "emas"
            else -> "-"
        }

        // Only the exact string "1" counts as a first transaction; then the first-transaction
        // events go out in addition to the ordinary success events below, which are always sent.
        if (firsTrx == "1") {
            mGeneralPresenter.logFirebaseEvent(requireContext(), "Redeem_Voucher_Berhasil_First_Trx", Bundle().apply {
                putString("voucher_type", voucherTypeStr)
                putString("voucher_code", view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString())
                putString("is_first_trx", firsTrx)
            })
            mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_REDEEM_FIRST_TRX", arrayListOf(
                "voucher_type" to voucherTypeStr,
                "voucher_code" to view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString(),
                "is_first_trx" to firsTrx.toString()
            ), requireContext())
        }

        mGeneralPresenter.logFirebaseEvent(requireContext(), "Redeem_Voucher_Berhasil", Bundle().apply {
            putString("voucher_type", voucherTypeStr)
            putString("voucher_code", view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString())
            putString("is_first_trx", firsTrx)
        })

        // The MoEngage event is the only one carrying is_first_trx_voucher.
        mGeneralPresenter.logMoEngageEvent("Redeem Voucher - Berhasil", arrayListOf<Pair<String, Any?>>(
            "voucher_type" to voucherTypeStr,
            "voucher_code" to view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString(),
            "is_first_trx" to firsTrx,
            "is_first_trx_voucher" to firsTrxVoucher
        ), requireContext())
        mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_REDEEM_SUCCESS", arrayListOf(
            "voucher_type" to voucherTypeStr,
            "voucher_code" to view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString(),
            "is_first_trx" to firsTrx.toString()
        ), requireContext())
    }

    /**
     * Must run after setupViews, because view!! throws when the fragment has no view.
     */
    private fun bindClickListeners() {
        view!!.findViewById<Button>(ViewIds.btnQrCode).setOnClickListener {
            // With the camera already granted the scanner opens at once (the else branch);
            // otherwise Dexter asks first and the scanner opens only from onPermissionGranted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            trackEvent("VoucherActivity", "Click", "Button QR Code Camera Permisson : Granted")
                            startActivity(Intent(requireContext(), ScannerActivity::class.java))
                        }
                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                            trackEvent("VoucherActivity", "Click", "Button QR Code Camera Permisson : Denied")
                            // A denial is shown as an inline alert inside rlOuterVoucher rather
                            // than a dialog.
                            showInlineAlert(view?.findViewById<ViewGroup>(ViewIds.rlOuterVoucher)!!, "Permission was denied!")
                            if (response.isPermanentlyDenied) {}
                        }

                        // Continues the request straight away, so no rationale is shown before the
                        // system prompt reappears.
                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }

                    })
                    .check()
            } else {
                startActivity(Intent(requireContext(), ScannerActivity::class.java))
            }
        }

        // The terms link uses the entry with id 6 from the stored terms list; first throws
        // NoSuchElementException if the list has no such entry, while a null list only leaves the
        // url extra null.
        view!!.findViewById<TextView>(ViewIds.tvTnc).setOnClickListener {
            trackEvent("VoucherActivity", "Click", "Button TnC")
            startActivity(Intent(requireContext(), WebviewActivity::class.java).putExtra("url",
                    AppPreferences.getTncList()?.first { it.id == 6 }?.url).putExtra("title",
                    "Syarat Dan Ketentuan").putExtra("canClickBack", true))
        }
    }

    /**
     * PIN dialog for partnership (type 2) vouchers, filled from the calculation result: name,
     * amount, buying rate, tax and grams.
     */
    private fun showBuyConfirmDialog(calculateBuyResponse: CalculateBuyResponse?, voucherCheckResponse: VoucherCheckResponse) {
        val dialogUpload = Dialog(requireContext())

        dialogUpload.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_confirm_voucher)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvName)?.apply {
            text = voucherCheckResponse.name
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvValue)?.apply {
            // The amounts go through toString before formatRupiah, so a null value arrives as the
            // text "null".
            text = formatRupiah(voucherCheckResponse.amount.toString())
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvPrice)?.apply {
            text = formatRupiah(calculateBuyResponse?.buyingRate.toString())
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvTax)?.apply {
            text = formatRupiah(calculateBuyResponse?.tax.toString())
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvGram)?.apply {
            // Example: a unitValue of 0.123456 is shown through formatFourDecimals followed by "
            // Gram".
            text = "${calculateBuyResponse?.unitValue.toString().formatFourDecimals()} Gram"
        }

        // npwpStatus selects which of the two tax notices is shown.
        if (voucherCheckResponse.npwpStatus) {
            dialogUpload.findViewById<TextView>(ViewIds.tvNpwp)?.apply {
                text = "NPWP kamu sudah terverifikasi. Tarif pajak sesuai PPH Pasal 22 sebesar 0%"
            }
        } else {
            dialogUpload.findViewById<TextView>(ViewIds.tvNpwp)?.apply {
                text = "NPWP kamu belum terverifikasi. Tarif pajak sesuai PPH Pasal 22 sebesar 0%"
            }
        }

        val etPin = dialogUpload.findViewById<PinView>(R.id.etPin)
        etPin?.requestFocus()
        // Fires once the sixth digit is entered: the PIN goes to verifyPin with type "direct"
        // together with this dialog, then the field is cleared and the dialog is closed, so a
        // dialog handed back later opens with an empty field.
        etPin?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 6) {
                    mVoucherPresenter.verifyPin(etPin.text.toString(), "direct", dialogUpload)
                    dialogUpload.findViewById<PinView>(R.id.etPin)?.setText("")
                    dialogUpload.dismiss()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Starts a countdown of 60 shown in value_time; the trailing lambda is empty, so nothing
        // extra runs when it finishes.
        startCountdownDialog(
            dialogUpload, requireActivity(), 60,
            dialogUpload.findViewById<TextView>(ViewIds.value_time),
        ) {}

        dialogUpload.findViewById<Button>(ViewIds.btnDismiss).setOnClickListener {
            dialogUpload.dismiss()
        }

        dialogUpload.show()
    }

    /**
     * PIN dialog for type-1 vouchers. It reuses the buy layout, relabels its rows and hides the
     * calculation rows; tvValue holds the typed code and tvPrice the voucher amount.
     */
    private fun showRedeemConfirmDialog(voucherCheckResponse: VoucherCheckResponse) {
        val dialogUpload = Dialog(requireContext())

        dialogUpload.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_confirm_voucher)
            setCancelable(false)
            // window!! here, unlike the safe calls in showBuyConfirmDialog, throws if the dialog
            // has no window.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvConfirmQuestion)?.apply {
            text = "Apakah Kamu yakin akan menukar Voucher :"
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvName)?.apply {
            text = voucherCheckResponse.name
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvValue)?.apply {
            text = view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString()
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvCodeLabel)?.apply {
            text = "Kode Voucher :"
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvValueLabel)?.apply {
            text = "Nilai Voucher :"
        }

        dialogUpload.findViewById<TextView>(ViewIds.tvPrice)?.apply {
            text = formatRupiah(voucherCheckResponse.amount.toString())
        }

        dialogUpload.findViewById<LinearLayout>(ViewIds.layoutRowCode)?.hide()
        dialogUpload.findViewById<RelativeLayout>(ViewIds.layoutRowValue)?.hide()
        dialogUpload.findViewById<View>(ViewIds.viewDivider)?.hide()
        dialogUpload.findViewById<RelativeLayout>(ViewIds.layoutRowExtra)?.hide()
        dialogUpload.findViewById<TextView>(ViewIds.tvExtra)?.hide()
        // The timer text is hidden and no countdown is started for this dialog.
        dialogUpload.findViewById<TextView>(ViewIds.value_time)?.hide()

        val etPin = dialogUpload.findViewById<PinView>(R.id.etPin)
        etPin.requestFocus()
        etPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 6) {
                    // Same six-digit rule as the buy dialog, but the check type passed is an empty
                    // string instead of "direct".
                    mVoucherPresenter.verifyPin(etPin.text!!.toString(), "", dialogUpload)
                    dialogUpload.findViewById<PinView>(R.id.etPin).setText("")
                    dialogUpload.dismiss()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        dialogUpload.findViewById<Button>(ViewIds.btnDismiss).setOnClickListener {
            dialogUpload.dismiss()
        }
        dialogUpload.show()
    }

    /**
     * Promotion popup. It can only be left through the close button or, when articleUrl is
     * non-empty, by tapping the image; both paths store today's date as dd/MM/yyyy and call
     * cancelVoucher(3).
     */
    private fun showPromoPopup(imageUrl: String?, articleUrl: String?) {
        val dialogPromo = Dialog(requireContext())
        dialogPromo.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPromo.setContentView(R.layout.popup_event)
        dialogPromo.setCancelable(false)
        dialogPromo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val promoImage = dialogPromo.findViewById<ImageView>(R.id.img)
        promoImage?.loadImage(imageUrl)
        promoImage?.setOnClickListener {
            // With a null or empty articleUrl, tapping the image does nothing and the popup stays
            // open.
            if (!articleUrl.isNullOrEmpty()) {
                dialogPromo.dismiss()
                trackEvent("VoucherActivity", "Click", "Popup Promosi")
                startActivity(Intent(requireContext(), WebviewActivity::class.java).putExtra("url", articleUrl)
                    .putExtra("title", "Artikel").putExtra("canClickBack", true))
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                AppPreferences.setUserPopupDate(sdf.format(Date()))
                mVoucherPresenter.cancelVoucher(3)
            }
        }

        dialogPromo.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            AppPreferences.setUserPopupDate(sdf.format(Date()))
            mVoucherPresenter.cancelVoucher(3)
            // Only the close path sets the in-app context and asks MoEngage for an in-app message,
            // matching trackVoucherPageView.
            MoEInAppHelper.getInstance().setInAppContext(setOf("VoucherPage"))
            MoEInAppHelper.getInstance().showInApp(requireContext())
            dialogPromo.dismiss()
        }
        dialogPromo.show()
    }

    /**
     * Sets the in-app context to VoucherPage before asking MoEngage to show an in-app message;
     * onDestroy resets that context.
     */
    private fun trackVoucherPageView() {
        MoEInAppHelper.getInstance().setInAppContext(setOf("VoucherPage"))
        MoEInAppHelper.getInstance().showInApp(requireContext())
    }

    /**
     * Runs on every onActivityCreated. It attaches the presenter first, so the loadVouchers at the
     * end can call back into this view.
     */
    private fun setupViews() {
        mVoucherPresenter.attachView(this)
        // Balances come from the stored profile, not from the server; showMessage repeats this
        // after a redeem.
        if (AppPreferences.getProfile() != null) {
            view?.findViewById<TextView>(ViewIds.tvVoucherCelengan)?.text =
                "Voucher Celengan : " + formatRupiah(AppPreferences.getProfile()?.temporaryWallet.toString())
            view?.findViewById<TextView>(ViewIds.tvCelengan)?.text =
                "Celengan : " + formatRupiah(AppPreferences.getProfile()?.walletBalance.toString())
        }
        view?.findViewById<TextView>(ViewIds.tvTnc)?.let {
            it.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")
        }

        // The !! throws if the layout has no etVoucherCode field.
        view?.findViewById<EditText>(ViewIds.etVoucherCode)!!.apply {
            inputType = InputType.TYPE_CLASS_TEXT
        }

        mainDialog = Dialog(requireContext())
        mainDialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_scanner)
        }
        messageText = mainDialog!!.findViewById(R.id.tvDesc)
        closeContainer = mainDialog!!.findViewById(R.id.container_close)
        confirmContainer = mainDialog!!.findViewById(R.id.container_confirm)
        confirmCloseButton = mainDialog!!.findViewById(R.id.btn_confirm_close)
        confirmOkButton = mainDialog!!.findViewById(R.id.btn_confirm_ok)

        // The close button dismisses mainDialog; setCancelable(false) below means back presses and
        // outside taps do not.
        val dismissButton = mainDialog!!.findViewById<Button>(R.id.btnClose)
        mainDialog!!.setOnDismissListener {}
        dismissButton.setOnClickListener {
            mainDialog!!.dismiss()
        }
        mainDialog!!.setCancelable(false)
        mainDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Pull to refresh reloads through the same loadVouchers call that setupViews makes at the
        // end.
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            mVoucherPresenter.loadVouchers()
        }

        view!!.findViewById<Button>(ViewIds.btnCheckVoucher).setOnClickListener {
            // An empty code shows an inline alert and sends no request; whitespace alone passes
            // this check.
            if (view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.isNullOrEmpty()) {
                showInlineAlert(view?.findViewById<ViewGroup>(ViewIds.rlOuterVoucher)!!, "Harap isi kode voucher terlebih dahulu.")
            } else {
                mVoucherPresenter.checkVoucher(view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString())
            }
        }

        view?.findViewById<ImageView>(ViewIds.imgTooltipCelengan)?.setOnClickListener {
            // Both tooltip texts depend on isSectionSevenActive; a second tap on the same icon
            // closes the open tooltip (see showTooltip).
            showTooltip(requireContext(), view?.findViewById<View>(ViewIds.imgTooltipCelengan)!!, if (AppPreferences.isSectionSevenActive()) "Saldo Celengan dapat digunakan untuk Beli Emas, Beli Aset Kripto, dan/atau ditarik ke Rekening Bank kamu." else "Saldo Celengan dapat digunakan untuk Beli Emas dan/atau ditarik ke Rekening Bank kamu.")
        }

        view?.findViewById<ImageView>(ViewIds.imgTooltipHadiah)?.setOnClickListener {
            showTooltip(requireContext(), view?.findViewById<View>(ViewIds.imgTooltipHadiah)!!, if (AppPreferences.isSectionSevenActive()) "Voucher Celengan dapat digunakan untuk Beli Emas dan Beli Aset Kripto." else "Voucher Celengan dapat digunakan untuk Beli Emas.")
        }

        mVoucherPresenter.loadVouchers()
    }

    /**
     * The progress dialog is created before setupViews, whose loadVouchers call may ask for
     * showLoading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        setupViews()
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onActivityCreated uses either presenter; component may be
        // null, in which case nothing is injected.
        component?.inject(this)
    }

    /**
     * Pairs with the attach in setupViews, which runs again when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mVoucherPresenter.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("onDestroy", "MOENGAGE")
        // Clears the VoucherPage in-app context set by trackVoucherPageView and the promo close
        // button.
        MoEInAppHelper.getInstance().resetInAppContext()
    }

    /**
     * When the fragment sits in a pager and is not the visible page, the screen view is not
     * recorded.
     */
    override fun onResume() {
        super.onResume()
        if (!userVisibleHint) {
            return
        }
        trackScreen("Voucher (FragmentVoucher)")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible while already resumed calls onResume by hand, so the screen view is
        // recorded whenever the tab is shown.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    /**
     * errorCode!! throws NullPointerException when the presenter passes null, so handleError never
     * runs for that case.
     */
    override fun showMessage(message: String, errorCode: Int?, apiPath: String) {
        handleError(message, errorCode!!, apiPath)
    }

    override fun showFirstTrxStatus(firstTrx: String, firsTrxVoucher: String) {
        sendRedeemAnalytics(firstTrx, firsTrxVoucher)
    }

    /**
     * Stores the voucher for the later analytics calls, logs the redeem start with pin_input "1",
     * then branches on voucherType.
     */
    override fun showVoucherCheck(voucherCheckResponse: VoucherCheckResponse) {
        this.voucherCheckResponse = voucherCheckResponse
        val voucherTypeStr = when (voucherCheckResponse.voucherType) {
            0 -> "voucher_celengan"
            1 -> "celengan"
            2 -> "partnership"
            3 -> "voucher_celengan"
            4 -> "emas"
            else -> "-"
        }
        mGeneralPresenter.logMoEngageEvent("Redeem Voucher", arrayListOf<Pair<String, Any?>>("voucher_type" to voucherTypeStr, "pin_input" to "1"), requireContext())
        mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_REDEEM", arrayListOf("voucher_type" to voucherTypeStr, "pin_input" to "1"), requireContext())
        when (voucherCheckResponse.voucherType) {
            1 -> {
                showRedeemConfirmDialog(voucherCheckResponse)
            }
            2 -> {
                // Type 2 builds a Calculate from the voucher amount with the code attached; the
                // result comes back through showCalculation. amount!! throws if the server sends
                // no amount.
                val calculate = Calculate(0.0, voucherCheckResponse.amount!!.toDouble(), "direct")
                calculate.voucher_code = view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString()
                mVoucherPresenter.calculateVoucher(calculate, voucherCheckResponse)
            }
            else -> {
                closeContainer?.hide()
                confirmContainer?.show()
                messageText?.text = "Kamu yakin ingin menukar voucher ini?"
                confirmOkButton?.setOnClickListener { v: View? ->
                    mVoucherPresenter.applyVoucher(view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString())
                    mainDialog?.dismiss()
                }
                // Cancelling switches mainDialog back to close mode so the next plain message
                // shows the close button.
                confirmCloseButton!!.setOnClickListener {
                    mainDialog?.dismiss()
                    closeContainer?.show()
                    confirmContainer?.hide()
                }
                mainDialog?.show()
            }
        }
    }

    fun setTooltip(v: Tooltip?) {
        this.tooltip = v
    }

    /**
     * Inflates the alert layout into the given container. An existing llAlert is removed first, so
     * repeated alerts replace each other rather than stack.
     */
    fun showInlineAlert(view: ViewGroup, message: String?) {
        val viewInflated = layoutInflater.inflate(R.layout.dialog_alert, null)
        if (view.findViewById<View>(R.id.llAlert) == null) {
            view.addView(viewInflated)
        } else {
            view.removeViewInLayout(view.findViewById(R.id.llAlert))
            view.addView(viewInflated)
        }

        // Looks up the expandable layout and text from the container, so both resolve to the alert
        // just added.
        val expandableLayout = view.findViewById<View>(R.id.expandable_layout) as ExpandableLayout
        val msgAlertDialog = view.findViewById<View>(R.id.msgAlertDialog) as TextView
        msgAlertDialog.text = message
        expandableLayout.expand(true)
        // Handler() binds to the calling thread's looper; this runs from click listeners on the
        // main thread.
        val handler = Handler()
        // collapse the alert again after three seconds
        val r = Runnable { expandableLayout.collapse() }
        handler.postDelayed(r, 3000)
    }

    /**
     * Creates a centred tooltip on the anchor or, when one is already showing, only dismisses it.
     */
    fun showTooltip(ctx: Context, anchorView: View, message: String?) {
        // a second tap on the anchor closes the tooltip that is already shown
        if (tooltip != null && tooltip!!.isShowing) {
            tooltip?.dismiss()
            return
        }

        val position: Tooltip.Gravity = Tooltip.Gravity.valueOf("CENTER")

        val displayMetrics: DisplayMetrics = resources.displayMetrics

        tooltip = Tooltip.Builder(ctx)
            .anchor(anchorView, 0, 0, false)
            .text(message.toString())
            .styleId(null)
            .typeface(Typefaces.INSTANCE.get(ctx, "fonts/ModernEraRegular.ttf"))
            .maxWidth(displayMetrics.widthPixels - displayMetrics.widthPixels / 4)
            .arrow(true)
            .floatingAnimation(null)
            .showDuration(9999999999L)
            .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
            .overlay(false)
            .create()

        tooltip?.let { tip ->
            tip.doOnHidden {
                setTooltip(null)
            }?.doOnFailure {
            }?.doOnShown {
            }?.show(anchorView, position, true)

        }
    }

    /**
     * A null or empty list shows the empty state with msg; otherwise the list is bound and the
     * see-more link is wired.
     */
    override fun showHistory(historyList: List<VoucherHistoryResponse>?, msg: String) {
        if (historyList.isNullOrEmpty()) {
            view?.findViewById<TextView>(ViewIds.tvEmptyHistory)?.text = msg
            view?.findViewById<LinearLayout>(ViewIds.layoutEmptyHistory)?.show()
            if (AppPreferences.isSectionSevenActive()) {
                // The empty-state image follows isSectionSevenActive, like the tooltip texts.
                view?.findViewById<ImageView>(ViewIds.imgEmptyHistory)?.loadImage(R.drawable.ic_goldie_crypbro_toa)
            } else {
                view?.findViewById<ImageView>(ViewIds.imgEmptyHistory)?.loadImage(R.drawable.ic_goldie_toa)
            }
            view?.findViewById<CustomRecyclerView>(ViewIds.rvHistory)?.hide()
        } else {
            // The see-more click is wired only when history exists; it opens HistoryActivity with
            // "voucher" as data.
            view?.findViewById<TextView>(ViewIds.tvSeeMoreHistory)?.setOnClickListener {
                mGeneralPresenter.logMoEngageEvent("Voucher History", arrayListOf(), requireContext())
                mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_VOUCHER_HISTORY", arrayListOf(), requireContext())
                trackEvent("VoucherActivity", "Click", "Button See More History Voucher")
                startActivity(Intent(requireContext(), HistoryActivity::class.java).putExtra("data", "voucher"))
            }
            view?.findViewById<LinearLayout>(ViewIds.layoutEmptyHistory)?.hide()

            // only the latest five entries are shown here
            val shownHistory = if (historyList.size > 5) historyList.take(5) else historyList
            // Example: with 8 entries the adapter receives the first 5 of the list as given, with
            // no sorting here.
            val voucherHistoryAdapter = VoucherHistoryAdapter(shownHistory, requireContext())
            voucherHistoryAdapter.setListener(object : VoucherHistoryAdapter.OnHistoryItemClickListener {
                override fun onItemClick(data: VoucherHistoryResponse) {
                    // The chosen entry is passed whole as the JSONDATADETAIL extra.
                    startActivity(Intent(requireContext(), VoucherHistoryDetailActivity::class.java)
                        .putExtra("JSONDATADETAIL", data))
                }
            })

            view!!.findViewById<CustomRecyclerView>(ViewIds.rvHistory).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            view!!.findViewById<CustomRecyclerView>(ViewIds.rvHistory).adapter = voucherHistoryAdapter
            view?.findViewById<CustomRecyclerView>(ViewIds.rvHistory)?.show()
        }
    }

    /**
     * An empty or null list hides the whole marketplace card; otherwise a horizontal list is bound
     * and the card is shown.
     */
    override fun showMarketplace(marketplaceList: List<VoucherMarketplaceResponse>?) {
        if (marketplaceList.isNullOrEmpty()) {
            view?.findViewById<CardView>(ViewIds.cardMarketplace)?.hide()
        } else {
            val voucherMarketplaceAdapter = VoucherMarketplaceAdapter(marketplaceList)
            view?.findViewById<RecyclerView>(ViewIds.rvMarketplace)?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(ViewIds.rvMarketplace)?.adapter = voucherMarketplaceAdapter

            voucherMarketplaceAdapter.setListener(object : VoucherMarketplaceAdapter.OnMarketplaceItemClickListener {
                // Every click is logged with the item name, even when the URL turns out to be
                // missing.
                override fun onItemClick(item: VoucherMarketplaceResponse?) {
                    mGeneralPresenter.logMoEngageEvent("Treasury Marketplace", arrayListOf<Pair<String, Any?>>("marketplace" to item?.name), requireContext())
                    mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_MARKETPLACE", arrayListOf("marketplace" to item?.name), requireContext())
                    val url = item?.url
                    // A non-empty URL is opened with ACTION_VIEW by whatever app handles it; an
                    // empty one only shows a toast.
                    if (!url.isNullOrEmpty()) {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(item?.url))
                        startActivity(i)
                    } else {
                        showToast("URL Marketplace tidak ditemukan")
                    }
                }
            })

            view?.findViewById<CardView>(ViewIds.cardMarketplace)?.show()
        }
    }

    /**
     * Logs a PIN-input event with pin_input "0" and the current price and gram, then shows the
     * dialog it is given again. The PIN dialogs pass themselves to verifyPin after being closed
     * with their field cleared, so reopening one gives an empty PIN field.
     */
    override fun dismissDialog(dialog: Dialog?) {
        val voucherTypeStr = when (voucherCheckResponse?.voucherType) {
            0 -> "voucher_celengan"
            1 -> "celengan"
            2 -> "partnership"
            3 -> "voucher_celengan"
            4 -> "emas"
            else -> "-"
        }
        mGeneralPresenter.logMoEngageEvent("Redeem Voucher - Input PIN", arrayListOf<Pair<String, Any?>>("voucher_type" to voucherTypeStr, "price" to price, "gram" to gram, "pin_input" to "0"), requireContext())
        mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_REDEEM_PIN_INPUT", arrayListOf("voucher_type" to voucherTypeStr, "price" to price.toString(), "gram" to gram, "pin_input" to "0"), requireContext())
        dialog?.show()
    }

    /**
     * Keeps price and gram for later PIN events and then opens the buy confirmation dialog. The !!
     * throws if the response or its currencyValue is null.
     */
    override fun showCalculation(calculateBuyResponse: CalculateBuyResponse?, voucherCheckResponse: VoucherCheckResponse) {
        price = calculateBuyResponse?.currencyValue!!
        gram = calculateBuyResponse.unitValue.toString()

        showBuyConfirmDialog(calculateBuyResponse, voucherCheckResponse)
    }

    /**
     * Ends the pull-to-refresh spinner. The as cast throws unless the host activity is a
     * MainActivity.
     */
    override fun showPopup(popupPromotionResponse: PopupPromotionResponse?) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.isRefreshing = false
        val mainActivity = activity as MainActivity
        // The popup or in-app message is shown only when the main activity's current tab is 3;
        // otherwise this only stops the spinner.
        if (mainActivity.currentTab == 3) {
            // A status that is false or null falls through to the MoEngage in-app message instead
            // of the promo popup.
            if (popupPromotionResponse?.status == true) {
                showPromoPopup(popupPromotionResponse.imageUrl, popupPromotionResponse.articleUrl)
            } else {
                trackVoucherPageView()
            }
        }
    }

    /**
     * Shows a result in mainDialog in close mode, clears the typed code and refreshes both balance
     * lines from the stored profile.
     */
    @SuppressLint("SetTextI18n")
    override fun showMessage(message: String) {
        closeContainer?.show()
        confirmContainer?.hide()
        messageText?.text = message
        view?.findViewById<EditText>(ViewIds.etVoucherCode)!!.setText("")
        // mainDialog!! throws if setupViews has not built the dialog yet.
        mainDialog!!.show()
        if (AppPreferences.getProfile() != null) {
            view?.findViewById<TextView>(ViewIds.tvVoucherCelengan)?.text =
                "Voucher Celengan : " + formatRupiah(AppPreferences.getProfile()?.temporaryWallet.toString())
            view?.findViewById<TextView>(ViewIds.tvCelengan)?.text =
                "Celengan : " + formatRupiah(AppPreferences.getProfile()?.walletBalance.toString())
        }
    }

    /**
     * Logs the successful PIN input with the first-transaction flag, then applies the voucher with
     * the code still in the input field. pinCheckType and dialog are not read here, so both PIN
     * flows end the same way.
     */
    override fun onPinChecked(pinCheckType: String, data: CheckPINResponse, dialog: Dialog?) {
        val voucherTypeStr = when (voucherCheckResponse?.voucherType) {
            0 -> "voucher_celengan"
            1 -> "celengan"
            2 -> "partnership"
            3 -> "voucher_celengan"
            4 -> "emas"
            else -> "-"
        }
        mGeneralPresenter.logMoEngageEvent("Redeem Voucher - Input PIN", arrayListOf<Pair<String, Any?>>("voucher_type" to voucherTypeStr, "price" to price, "gram" to gram, "pin_input" to "1", "is_first_trx" to data.is_first_trx.toString()), requireContext())
        mGeneralPresenter.trackAdjustEvent("ADJUST_TOKEN_REDEEM_PIN_INPUT", arrayListOf("voucher_type" to voucherTypeStr, "price" to price.toString(), "gram" to gram, "pin_input" to "1", "is_first_trx" to data.is_first_trx.toString()), requireContext())

        mVoucherPresenter.applyVoucher(view!!.findViewById<EditText>(ViewIds.etVoucherCode).text.toString())
    }

    /**
     * Shared error path: stops the refresh spinner and loading dialog first, so no spinner stays
     * over the error dialog.
     */
    fun handleError(message: String, errorCode: Int, apiPath: String) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.isRefreshing = false
        hideLoading()
        // The general presenter is attached to this fragment before loadIcons is called.
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($errorCode) $apiPath")

        when (errorCode) {
            // 401 goes to the expired-token dialog, whose callback only records the force-logout
            // click.
            401 -> {
                mGeneralPresenter.showExpiredTokenDialog(requireActivity(), message) {
                    trackEvent("VoucherActivity", "Click", "Button Close Force Logout")
                }
            }
            else -> {
                // Other codes show an information dialog only while the fragment is still
                // attached, since requireActivity would throw otherwise; both of its buttons just
                // dismiss it.
                if (context != null) {
                    mGeneralPresenter.showInformationDialog(requireActivity(),
                        message, null, null, 1, { dialog ->
                            dialog?.dismiss()
                        }, { dialog ->
                            dialog?.dismiss()
                        }, { }, false, null, null, null)
                }
            }
        }
    }
}
