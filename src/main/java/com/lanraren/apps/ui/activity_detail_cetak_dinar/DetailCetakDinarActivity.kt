/*
 * Shows the detail of one coin print order, fetched by the "hashedId" extra, and lets the user
 * copy its tracking number or open its payment page. onCreate injects the presenters, then
 * setupToolbarAndLoad attaches this view, shows a progress dialog and asks
 * DetailCetakDinarPresenter to load the order. The presenter answers through showDinarHistory,
 * which fills every field and hands the items to DetailItemAdapter, or through showMessage, which
 * shows an error dialog. Both callbacks close the progress dialog that showLoading opened, so
 * showLoading must run before the load request.
 */
package com.lanraren.apps.ui.activity_detail_cetak_dinar

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.dinar.history.HistoryDinarResponse
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide

class DetailCetakDinarActivity : DialogActivity(), DetailCetakDinarView {

    lateinit var mGeneralPresenter: GeneralPresenter

    lateinit var mDetailCetakDinarPresenter: DetailCetakDinarPresenter

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_order_dinar)
        // Injection has to come before setupToolbarAndLoad, because both presenters are lateinit
        // and reading them earlier throws.
        activityComponent.inject(this)

        bindLongClickCopy()
        setupToolbarAndLoad()
    }

    private fun bindLongClickCopy() {
        // The listener is bound before any data arrives; when trackingNo is empty the view is
        // hidden, so it can't be long-pressed.
        findViewById<TextView>(ViewIds.tvTrackingNo).setOnLongClickListener { view ->
            copyTrackingNumber(this@DetailCetakDinarActivity, view)
        }
    }

    /**
     * Copies the tracking number shown on screen, shows a toast, vibrates for 500 ms and returns
     * true so the long press is consumed and no click follows.
     */
    private fun copyTrackingNumber(activity: DetailCetakDinarActivity, view: View): Boolean {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData
            .newPlainText("Copied Text", activity.findViewById<TextView>(ViewIds.tvTrackingNo).text.toString())
        clipboard.setPrimaryClip(clip)

        activity.showToast("Nomor resi tercopy di clipboard")

        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and above take a VibrationEffect; older versions only have vibrate(long), which
        // takes the same 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    500,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(500)
        }
        return true
    }

    /**
     * Error path for the load request: it closes the loading dialog, then shows a token-expired
     * dialog for code 401 or an information dialog for any other code.
     */
    override fun showMessage(message: String, code: Int?, status: String?) {

        hideLoading()

        // The view is attached here, on first use, because only this error path needs
        // GeneralPresenter.
        mGeneralPresenter.attachView(this)

        // The second argument is built with a string template, so code 500 with status "error"
        // gives "(500) error", and nulls give "(null) null".
        mGeneralPresenter.loadIcons(message, "($code) $status")

        if (code == 401) {
            // The callback only records an analytics event; the logout itself is left to
            // showExpiredTokenDialog.
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                this@DetailCetakDinarActivity.trackEvent(
                    "DetailCetakDinarActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            }

        } else {
            // Passes the two dismissing callbacks and the no-op callback defined below; the other
            // arguments are fixed.
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                DismissDialogHandler,
                DismissDialogCallback,
                NoOpDialogCallback,
                false,
                null,
                null,
                null
            )
        }

    }

    override fun showDinarHistory(data: HistoryDinarResponse) {

        // The fields are bound before the dialog closes, so the user never sees the empty layout.
        bindDinarDetail(data)

        hideLoading()
    }

    private fun bindDinarDetail(data: HistoryDinarResponse) {

        findViewById<TextView>(ViewIds.tvCreatedAt)?.text = AppUtils.formatDate(data.createdAt)

        //Biaya cetak : mintingFee
        findViewById<TextView>(ViewIds.tvMintingFee)?.text = formatRupiah(data.mintingFee.toString())

        //Pengiriman : shippingFee
        findViewById<TextView>(ViewIds.tvShippingFee)?.text = formatRupiah(data.shippingFee.toString())

        //Booking Fee
        findViewById<TextView>(ViewIds.tvBookingFee)?.text = formatRupiah(data.bookingFee.toString())

        //Total Harga : itemTotal
        findViewById<TextView>(ViewIds.tvItemTotal)?.text = formatRupiah(data.itemTotal.toString())

        //Metode Pembayaran : paymentName
        findViewById<TextView>(ViewIds.tvPaymentName)?.text = data.paymentName

        //Biaya Administrasi : adminFee
        findViewById<TextView>(ViewIds.tvAdminFee)?.text = formatRupiah(data.adminFee.toString())

        //Kekurangan pembayaran (Insufficient)
        if ((data.insufficientAmount ?: 0) > 0) {
            // A null insufficientAmount counts as 0, so both the value and its label are hidden
            // unless the amount is positive.
            findViewById<TextView>(ViewIds.tvInsufficientAmount)?.text =
                formatRupiah(data.insufficientAmount.toString())
        } else {
            findViewById<TextView>(ViewIds.tvInsufficientAmount)?.hide()
            findViewById<TextView>(ViewIds.tvInsufficientAmountLabel)?.hide()
        }

        // Booking Fee
        if ((data.bookingFee ?: 0) > 0) {
            // tvBookingFee was already set above; this block only decides, by the same rule,
            // whether it and its label stay visible.
            findViewById<TextView>(ViewIds.tvBookingFee)?.text =
                formatRupiah(data.bookingFee.toString())
        } else {
            findViewById<TextView>(ViewIds.tvBookingFee)?.hide()
            findViewById<TextView>(ViewIds.tvBookingFeeLabel)?.hide()
        }

        // Pajak
        if ((data.tax ?: 0) > 0) {
            findViewById<TextView>(ViewIds.tvTax)?.text =
                formatRupiah(data.tax.toString())
        } else {
            findViewById<TextView>(ViewIds.tvTax)?.hide()
            findViewById<TextView>(ViewIds.tvTaxLabel)?.hide()
        }

        // Order ID
        findViewById<TextView>(ViewIds.tvOrderId)?.text = data.orderId

        //Nama Penerima
        findViewById<TextView>(ViewIds.tvReceiverName)?.text = data.receiverName

        //No Telpon
        findViewById<TextView>(ViewIds.tvPhone)?.text = data.phone

        //Alamat Lengkap
        findViewById<TextView>(ViewIds.tvShippingAddress)?.text = data.shippingAddress

        //Provinsi
        findViewById<TextView>(ViewIds.tvProvince)?.text = data.province

        //Kota
        findViewById<TextView>(ViewIds.tvCity)?.text = data.city

        //Kecamatan
        findViewById<TextView>(ViewIds.tvDistrict)?.text = data.district

        //Kelurahan
        findViewById<TextView>(ViewIds.tvVillage)?.text = data.village

        //Kode Pos
        findViewById<TextView>(ViewIds.tvPostalCode)?.text = data.postalCode

        //Pengirim
        findViewById<TextView>(ViewIds.tvShippingProvider)?.text = data.shippingProvider

        //Catatan untuk pelanggan
        findViewById<TextView>(ViewIds.tvNoteToCustomer)?.text = data.noteToCustomer

        //Status
        findViewById<TextView>(ViewIds.tvStatus)?.text = data.status

        // Null and "" are treated alike: both hide the tracking number and its label.
        if (data.trackingNo.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tvTrackingNoLabel)?.hide()
            findViewById<TextView>(ViewIds.tvTrackingNo)?.hide()
        } else {
            //No Resi
            findViewById<TextView>(ViewIds.tvTrackingNo)?.text = data.trackingNo
        }

        //Payment Button Action
        if (data.paymentLink.isNullOrEmpty()) {
            findViewById<Button>(ViewIds.btnPayment)?.hide()
        } else {
            // The button only gets a listener when a link exists; otherwise it is hidden and keeps
            // no action.
            findViewById<Button>(ViewIds.btnPayment).setOnClickListener {
                openPaymentLink(this, data, it)
            }
        }

        // The items scroll horizontally in one row.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.rvItems).layoutManager = layoutManager
        val dataItem = data.items

        // items must not be null, because the !! throws on a response without items.
        val adapter = DetailItemAdapter(dataItem!!, this, this@DetailCetakDinarActivity)
        findViewById<RecyclerView>(ViewIds.rvItems).adapter = adapter

    }

    /**
     * Opens the payment link in WebviewActivity under a fixed title, with "canClickBack" set to
     * false.
     */
    private fun openPaymentLink(
        activity: DetailCetakDinarActivity, data: HistoryDinarResponse, view: View
    ) {
        activity?.startActivity(
            Intent(activity, WebviewActivity::class.java)
                .putExtra("url", data.paymentLink)
                .putExtra("title", "Detail Transaksi")
                .putExtra("canClickBack", false)

        )
    }

    override fun showLoading() {
        // A new dialog replaces the reference on every call, so hideLoading can only close the
        // most recent one.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideLoading() {
        // If showLoading never ran, progressDialog is null and the !! throws; the catch prints the
        // trace, so the error callbacks can't crash here.
        try {
            if (progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupToolbarAndLoad() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Detail Cetak Koin"

        // The view is attached before the request, so the presenter's callbacks have somewhere to
        // go.
        mDetailCetakDinarPresenter.attachView(this)
        showLoading()
        // The screen needs the "hashedId" extra; without it the !! throws during onCreate.
        val hashedId = intent.getStringExtra("hashedId")!!
        mDetailCetakDinarPresenter.loadDinarHistory(hashedId)
    }

    /**
     * Used as a dialog callback that closes the dialog it is given, if that dialog is not null.
     */
    private object DismissDialogHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object DismissDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    /**
     * Used as the callback that leaves the dialog open.
     */
    private object NoOpDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow hides the keyboard and closes the screen; every item returns
        // true, handled or not.
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back to the foreground, the expiry prompt is scheduled again
        // and a screen view is recorded.
        scheduleExpiredPrompt(this)
        trackScreen("Detail Cetak Koin (DetailCetakDinarActivity)")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        // Any touch or key press calls rescheduleExpiredPrompt, so the prompt's timer restarts
        // from the latest interaction.
        rescheduleExpiredPrompt(this)
    }
}
