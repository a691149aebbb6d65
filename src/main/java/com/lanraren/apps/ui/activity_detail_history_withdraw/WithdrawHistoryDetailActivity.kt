/*
 * Shows one withdrawal history record taken from the launching intent and reports errors through
 * an injected presenter. onCreate sets the layout, injects dependencies and then fills the views,
 * so the views exist before populateDetails looks them up. Errors arrive through showMessage,
 * which passes them to showErrorDialog. That method picks either the expired-token dialog or a
 * general information dialog. Lifecycle and touch hooks pass the activity to
 * scheduleExpiredPrompt, onActivityPaused and rescheduleExpiredPrompt.
 */
package com.lanraren.apps.ui.activity_detail_history_withdraw

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.base.MvpView
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import javax.inject.Inject

class WithdrawHistoryDetailActivity : DialogActivity(), MvpView {

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    private var progressDialog: ProgressDialog? = null

    /**
     * Every message from the presenter goes through showErrorDialog, and detail is passed on
     * unchanged.
     */
    override fun showMessage(error: String, code: Int, detail: String?) {
            showErrorDialog(error, code, detail?.toString())

    }

    fun showErrorDialog(message: String, responseCode: Int, detail: String?) {
        // The progress dialog is never created here, so it may still be null
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        // The view is attached here rather than in onCreate, so the presenter is tied to this
        // activity only once an error is reported.
        mGeneralPresenter.attachView(this)
        // The second text joins the code and the detail; for example, code 500 with detail
        // "Timeout" gives "(500) Timeout".
        mGeneralPresenter.loadIcons(message, "($responseCode) $detail")

        // A 401 code selects the expired-token dialog, and every other code, including other 4xx
        // codes, gets the information dialog.
        if(responseCode.toInt() == 401){
            mGeneralPresenter.showExpiredTokenDialog(
                this,
                message,
                {
                    trackEvent("BuySellHistoryDetailActivity", "Click", "Button Close Force Logout")
                }
            )
        }else {
            // The three callbacks are passed in this order: the first two dismiss the dialog and
            // the third does nothing.
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                DismissDialogCallback,
                DismissDialogOnCancelCallback,
                NoOpDialogCallback,
                false,
                null,
                null,
                null
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun populateDetails() {
        val btnBack = findViewById<ImageView>(ViewIds.backButton)
        btnBack.setOnClickListener {
            finish()
        }

        // This extra is required: if it is absent or is not a WithdrawHistoryResponse, the cast
        // throws and the screen cannot open.
        val detailModel = intent.getSerializableExtra("JSONDATADETAIL") as WithdrawHistoryResponse

        // Reformats createdAt from yyyy-MM-dd HH:mm:ss to dd MMM yyyy HH:mm, and a null createdAt
        // leaves the text null.
        findViewById<TextView>(ViewIds.dateText)?.text =
            detailModel.createdAt?.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm")
        findViewById<TextView>(ViewIds.transactionIdText)?.text = detailModel.transactionId
        findViewById<TextView>(ViewIds.titleText)?.text = detailModel.detailTitle
        findViewById<TextView>(ViewIds.descriptionText)?.text = detailModel.detailDescription
        findViewById<TextView>(ViewIds.statusText)?.text = detailModel.statusText

        // Status 1 colors the text R.color.hijau, status 2 uses R.color.merah and also reveals the
        // reason row, and any other value uses gray_primary_dark.
        when (detailModel.status) {
            1 -> findViewById<TextView>(ViewIds.statusText).setTextColor(resources.getColor(R.color.hijau))
            2 -> {
                findViewById<TextView>(ViewIds.statusText).setTextColor(resources.getColor(R.color.merah))
                findViewById<TextView>(ViewIds.reasonText).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.reasonText)?.text = detailModel.reason
            }
            else -> findViewById<TextView>(ViewIds.statusText).setTextColor(
                resources.getColor(R.color.gray_primary_dark)
            )
        }

        // bank must be non-null, or these !! calls throw after the fields above have already been
        // filled.
        findViewById<TextView>(ViewIds.bankNameText)?.text = detailModel.bank!!.bankName
        findViewById<TextView>(ViewIds.accountNumberText)?.text = detailModel.bank!!.accountNumber
        findViewById<TextView>(ViewIds.ownerNameText)?.text = detailModel.bank!!.ownerName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before populateDetails, because every lookup there depends on it.
        setContentView(R.layout.activity_withdraw_history_detail)

        // Injection fills mGeneralPresenter, and showErrorDialog would throw on the uninitialized
        // lateinit if it ran before this.
        activityComponent.inject(this)
        populateDetails()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(activity = this)
        trackScreen("Detail History Jual/Beli Emas (BuySellHistoryDetailActivity)")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(activity = this)
    }

    /**
     * The lint warning for the skipped super call is suppressed, so each user interaction only
     * triggers the reschedule.
     */
    @SuppressLint("MissingSuperCall")
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(activity = this)
    }

}
