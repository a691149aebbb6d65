/*
 * Shows one voucher history record taken from the launching intent, and routes server errors to
 * presenter dialogs. onCreate sets the layout, injects the presenter and calls populateDetails.
 * populateDetails reads the VoucherHistoryResponse extra and fills the text views, sending the
 * description and status through setHtmlText. Errors, loading and lifecycle hooks follow the same
 * path as the sell crypto detail screen, but the status label is never recolored.
 */
package com.lanraren.apps.ui.activity_detail_history_voucher

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.base.MvpView
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import javax.inject.Inject

class VoucherHistoryDetailActivity : DialogActivity(), MvpView {

    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun showMessage(message: String?, resStatCode: Int?, resStatMsg: String?) {
        // The !! operators throw NullPointerException if message or resStatCode is null.
        showErrorMessage(message!!, resStatCode!!, resStatMsg)
    }

    @SuppressLint("SetTextI18n")
    fun populateDetails() {

        // The cast below throws if the JSONDATADETAIL extra is missing or is not a
        // VoucherHistoryResponse.
        hide(findViewById<CardView>(ViewIds.cardVoucherInfo))

        this.findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this::closeOnClick)

        //first get data
        val detailData = intent.getSerializableExtra("JSONDATADETAIL") as VoucherHistoryResponse

        // A null createdAt leaves the date text null; otherwise it is reparsed from yyyy-MM-dd
        // HH:mm:ss into dd MMM yyyy HH:mm.
        this.findViewById<TextView>(ViewIds.tvDate)?.text = detailData.createdAt?.formatDateIndonesian(
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy HH:mm"
        )

        // The invoice number fills the transaction-id view, and section fills the title.
        this.findViewById<TextView>(ViewIds.tvTransactionId)?.text = detailData.invoiceNumber

        this.findViewById<TextView>(ViewIds.tvTitle)?.text = detailData.section

        // The textSize setter takes scaled pixels, so 14.0f means 14sp.
        this.findViewById<TextView>(ViewIds.tvDescription)?.textSize = 14.0f
        this.findViewById<TextView>(ViewIds.tvDescription)?.setHtmlText(detailData.sectionDetail)

        // The status text goes through setHtmlText and keeps the layout's color, whatever its
        // value.
        this.findViewById<TextView>(ViewIds.tvStatus)?.setHtmlText(detailData.voucherStatus)


    }

    fun showErrorMessage(message: String, resStatCode: Int, resStatMsg: String?) {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
        mGeneralPresenter.attachView(this)
        // For example, code 404 with resStatMsg "Not Found" gives "(404) Not Found"; a null
        // message text prints as "null".
        mGeneralPresenter.loadIcons(message, "(" + resStatCode + ") " + resStatMsg)
        // On 401 the dialog's close callback logs a force-logout event; other codes get a dialog
        // whose two click callbacks only dismiss it.
        if (resStatCode == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("BuySellHistoryDetailActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1,
                { it?.dismiss() },
                { it?.dismiss() },
                { },
                false, null, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_history)

        // Injection comes before populateDetails, so the lateinit presenter is ready before any
        // error path can reach it.
        activityComponent.inject(this)
        populateDetails()
    }

    public override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Detail History Topup Wallet (TopupHistoryDetailActivity)")

    }

    public override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Every touch or key event reschedules the prompt first scheduled in onResume.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
}
