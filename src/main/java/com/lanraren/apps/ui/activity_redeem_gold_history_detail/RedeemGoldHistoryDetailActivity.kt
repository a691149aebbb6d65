/*
 * Shows the detail of one redeem transaction, chosen by the "trxId" intent extra. onCreate injects
 * the presenters and sets up the toolbar, which also attaches this activity to the detail
 * presenter. Every onResume then asks that presenter to load the transaction again, and it answers
 * through showDetail or showMessage. showDetail fills in the invoice, a status colour, the
 * address, rupiah amounts in an expandable payment card, and lists for source and shipping rows.
 * Errors reach showErrorDialog, where code 401 opens the expired-token dialog. The expiry prompt
 * is scheduled in onResume, rescheduled on each user interaction and handed to onActivityPaused in
 * onStop.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.redeem.history.HistoryDetailResponse
import com.lanraren.apps.data.model.redeem.history.PaymentDetails
import com.lanraren.apps.data.model.redeem.history.ShippingDetailsItem
import com.lanraren.apps.data.model.redeem.history.SourceItem
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.ExpandableLayout
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2

class RedeemGoldHistoryDetailActivity : DialogActivity(), RedeemGoldHistoryDetailView {
    /**
     * Both presenters are filled by activityComponent.inject in onCreate, which has to run before
     * setupToolbar touches the detail presenter.
     */
    lateinit var mGeneralPresenter: GeneralPresenter
    lateinit var mRedeemGoldHistoryDetailPresenter: RedeemGoldHistoryDetailPresenter

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String?, code: Int?, error: String?) {
        // Both message and code are asserted non-null with !!, so if either is null the call
        // throws before any dialog appears.
        showErrorDialog(message!!, code!!, error)
    }

    /**
     * Zero returns "Rp 0" directly. Any other amount is turned into its decimal string and passed
     * to the shared formatRupiah helper that takes a string.
     */
    private fun formatRupiah(rupiah: Int): String {
        if (rupiah == 0) {
            return "Rp 0"
        }
        return formatRupiah("" + rupiah)
    }

    fun setupToolbar() {
        val toolbar =
            findViewById<Toolbar>(ViewIds.toolbar)

        setSupportActionBar(toolbar)

        val ab = supportActionBar!!
        ab.setDisplayShowTitleEnabled(false)
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)

        // Attaching here puts the view in place before onResume calls loadDetail, because onCreate
        // always runs setupToolbar first.
        mRedeemGoldHistoryDetailPresenter.attachView(this)

        val title: TextView =
            findViewById<TextView>(ViewIds.toolbarTitle)
        title.text = "Detail Cetak Emas"
    }


    fun showErrorDialog(message: String, code: Int, error: String?) {
        mGeneralPresenter.attachView(this)
        // The second argument joins code and error; for example, code 500 with error "timeout"
        // gives "(500) timeout".
        mGeneralPresenter.loadIcons(message, "($code) $error")
        if (code == 401) {
            // A 401 code gets the expired-token dialog, whose close callback records a tracking
            // event. Every other code gets a plain information dialog that dismisses itself when
            // its button is pressed.
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("CetakActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { dialog -> dialog!!.dismiss() },
                {},
                {},
                false,
                null,
                null,
                null
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_gold_history_detail)

        activityComponent.inject(this)
        setupToolbar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When nothing lies beneath this activity in its task, MainActivity is started so that
        // going back lands on it instead of leaving the task empty.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item acts, but every item is reported as handled by returning true.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return true
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        AppUtils.hideKeyboard(this)
        // The detail is fetched again on every resume, so returning to this screen refreshes it,
        // and a missing extra is passed on as null.
        val trxId: String? = intent.getStringExtra("trxId")
        mRedeemGoldHistoryDetailPresenter.loadDetail(trxId)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun showDetail(item: HistoryDetailResponse) {
        findViewById<TextView>(ViewIds.tvInvoiceNumber).text = item?.invoiceNumber
        findViewById<TextView>(ViewIds.tvStatus).text = item?.statusText

        // Copies the invoice number as plain text to the system clipboard and confirms this with a
        // toast.
        findViewById<ImageView>(ViewIds.ivCopyInvoice).setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Copied Text", item?.invoiceNumber)
            clipboard!!.setPrimaryClip(clip)
            showToast("Nomor invoice tercopy di clipboard!")
        }


        // The invoice link is shown only when redirectLink is non-null; tapping it opens that URL
        // in WebviewActivity with back navigation allowed.
        if (item?.redirectLink != null) {
            show2(findViewById<TextView>(ViewIds.tvShowInvoice))
            findViewById<TextView>(ViewIds.tvShowInvoice).setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        com.lanraren.apps.ui.activity_webview.WebviewActivity::class.java
                    )
                        .putExtra("url", item?.redirectLink)
                        .putExtra("title", "Invoice")
                        .putExtra("canClickBack", true)
                )
            }
        } else {
            findViewById<TextView>(ViewIds.tvShowInvoice).hide()
        }

        // Uses the same status-to-colour mapping as the history list, so a transaction keeps its
        // colour between the list and this detail screen.
        val status = item?.status
        if (status != null && status == 4) {
            findViewById<TextView>(ViewIds.tvStatus).background =
                resources.getDrawable(R.drawable.bg_status_green)
        } else if (status != null && status == 3) {
            findViewById<TextView>(ViewIds.tvStatus).background = resources.getDrawable(R.drawable.bg_status_red)
        } else if (status != null && status == 2) {
            findViewById<TextView>(ViewIds.tvStatus).background =
                resources.getDrawable(R.drawable.bg_status_orange)
        } else if (status != null && status == 1) {
            findViewById<TextView>(ViewIds.tvStatus).background =
                resources.getDrawable(R.drawable.bg_status_blue)
        } else {
            findViewById<TextView>(ViewIds.tvStatus).background =
                resources.getDrawable(R.drawable.bg_status_yellow)
        }


        //address
        findViewById<TextView>(ViewIds.tvAddressName).text = item?.address?.name
        // String templates print null as the word "null", so a missing receiver or phone number
        // appears that way in this line.
        findViewById<TextView>(ViewIds.tvReceiver).text = "${item?.address?.receiver} - ${item?.address?.phoneNumber}"
        findViewById<TextView>(ViewIds.tvAddress).text = item?.address?.address

        //payment detail
        val paymentDetail: PaymentDetails? = item?.paymentDetails
        // Tapping the card toggles the section, and the arrow is set to 180 degrees when collapsed
        // and 0 degrees when expanded. The source card below follows the same pattern.
        findViewById<CardView>(ViewIds.paymentDetailCard).setOnClickListener {
            if (findViewById<ExpandableLayout>(ViewIds.paymentDetailExpandable).isExpanded()) {
                findViewById<ExpandableLayout>(ViewIds.paymentDetailExpandable).collapse()
                findViewById<ImageView>(ViewIds.paymentDetailArrow).rotation = 180f
            } else {
                findViewById<ExpandableLayout>(ViewIds.paymentDetailExpandable).expand()
                findViewById<ImageView>(ViewIds.paymentDetailArrow).rotation = 0f
            }
        }

        // paymentDetails and every fee are asserted non-null with !!, so a response missing any of
        // them throws here and the rest of the screen is not filled.
        findViewById<TextView>(ViewIds.tvMintingFee).text = formatRupiah(paymentDetail?.mintingFee!!).toString()
        findViewById<TextView>(ViewIds.tvShippingFee).text = formatRupiah(paymentDetail.shippingFee!!).toString()
        findViewById<TextView>(ViewIds.tvInsufficientFee).text = formatRupiah(paymentDetail.insufficientFee!!).toString()
        findViewById<TextView>(ViewIds.tvTax).text = formatRupiah(paymentDetail.tax!!).toString()
        findViewById<TextView>(ViewIds.tvAdminFee).text = formatRupiah(paymentDetail.adminFee!!).toString()
        findViewById<TextView>(ViewIds.tvAdminFeeText).text = paymentDetail.adminFeeText
        findViewById<TextView>(ViewIds.tvTotal).text = formatRupiah(paymentDetail.total!!).toString()

        // source trx
        findViewById<CardView>(ViewIds.sourceCard).setOnClickListener {
            if (findViewById<ExpandableLayout>(ViewIds.sourceExpandable).isExpanded()) {
                findViewById<ExpandableLayout>(ViewIds.sourceExpandable).collapse()
                findViewById<ImageView>(ViewIds.sourceArrow).rotation = 180f
            } else {
                findViewById<ExpandableLayout>(ViewIds.sourceExpandable).expand()
                findViewById<ImageView>(ViewIds.sourceArrow).rotation = 0f
            }
        }

        // The source list gets a vertical adapter only when it is non-empty; otherwise the
        // RecyclerView keeps no adapter and shows nothing.
        if (item?.source != null && item.source!!.isNotEmpty()) {
            val sourceTrx: List<SourceItem>? = item.source
            val trxHistorySourceAdapter = RedeemGoldSourceAdapter(sourceTrx!!, this)
            findViewById<RecyclerView>(ViewIds.rvSource).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(ViewIds.rvSource).adapter = trxHistorySourceAdapter
        }

        // Shipping rows follow the same rule, with an adapter attached only for a non-empty list.
        if (item?.shippingDetails != null && item.shippingDetails!!.isNotEmpty()) {
            val shippingDetail: List<ShippingDetailsItem>? =
                item.shippingDetails

            findViewById<RecyclerView>(ViewIds.rvShippingDetails).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            findViewById<RecyclerView>(ViewIds.rvShippingDetails).adapter = ShippingDetailAdapter(shippingDetail!!, this)
        }
    }
}
