/*
 * Shows one crypto sell history record taken from the launching intent, and routes server errors
 * to presenter dialogs. onCreate sets the layout, injects the presenter and then calls
 * populateDetails. populateDetails reads the CryptoSellHistoryResponse extra once, writes its
 * fields into text views and colors the status label by its value. showMessage unwraps its
 * nullable arguments and hands them to showErrorMessage, which opens an expired-token dialog for
 * code 401 and an information dialog for any other code. The resume, stop and user-interaction
 * hooks pass this activity to base-class prompt and tracking helpers.
 */
package com.lanraren.apps.ui.activity_detail_history_sell_crypto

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
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show
import javax.inject.Inject

class SellCryptoHistoryDetailActivity : DialogActivity(), MvpView {

    /**
     * Nullable, and every use goes through ?. calls, so showing or dismissing it does nothing
     * while it is null.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun showMessage(message: String?, resStatCode: Int?, resStatMsg: String?) {
        // The !! operators throw NullPointerException if message or resStatCode is null; only
        // resStatMsg may stay null.
        showErrorMessage(message!!, resStatCode!!, resStatMsg)
    }

    @SuppressLint("SetTextI18n")
    fun populateDetails() {

        // Needs the layout set in onCreate first; the cast below throws if the JSONDATADETAIL
        // extra is missing or is not a CryptoSellHistoryResponse.
        hide(findViewById<CardView>(ViewIds.cardSellCryptoInfo))

        this.findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this::closeOnClick)

        //first get data
        val detailData = intent.getSerializableExtra("JSONDATADETAIL") as CryptoSellHistoryResponse

        // A null createdAt leaves the date text null; otherwise the value is reparsed from
        // yyyy-MM-dd HH:mm:ss into dd MMM yyyy HH:mm.
        this.findViewById<TextView>(ViewIds.tvDate)?.text = detailData.createdAt?.formatDateIndonesian(
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy HH:mm"
        )

        this.findViewById<TextView>(ViewIds.tvTransactionId)?.text = detailData.transId

        this.findViewById<TextView>(ViewIds.tvTitle)?.text = detailData.detailTitle

        this.findViewById<TextView>(ViewIds.tvDescription)?.text = detailData.detailDescription

        this.findViewById<TextView>(ViewIds.tvStatus)?.text = detailData.statusText

        // The match ignores case, so "FILLED" or "Success" turn the label hijau, "Cancelled" turns
        // it merah, and any other status gets gray_primary_dark.
        if(detailData.status.equals("success", true) || detailData.status.equals("filled", true)) {
            this.findViewById<TextView>(ViewIds.tvStatus).setTextColor(resources.getColor(R.color.hijau))
        }
        else if (detailData.status.equals("cancelled", true)) {

            this.findViewById<TextView>(ViewIds.tvStatus).setTextColor(resources.getColor(R.color.merah))

            // Only cancelled records show the note view, and here it always holds a dash.
            this.findViewById<TextView>(ViewIds.tvCancelledNote).visibility = View.VISIBLE
            this.findViewById<TextView>(ViewIds.tvCancelledNote)?.text = "-"
        }
        else {
            this.findViewById<TextView>(ViewIds.tvStatus).setTextColor(resources.getColor(R.color.gray_primary_dark))
        }


    }

    fun showErrorMessage(message: String, resStatCode: Int, resStatMsg: String?) {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
        mGeneralPresenter.attachView(this)
        // The second argument joins code and status text; for example, code 500 with a null
        // resStatMsg gives "(500) null".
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

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_history_detail)

        // Must run before anything uses the lateinit mGeneralPresenter, which otherwise throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        populateDetails()
    }

    public override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Detail History Jual/Beli Emas (BuySellHistoryDetailActivity)")

    }

    public override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Every touch or key event reschedules the prompt first scheduled in onResume.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
}
