/*
 * Shows the details of one crypto purchase record that arrives as a serialized intent extra, and
 * sends errors to dialogs run by the general presenter. onCreate sets the layout, injects the
 * presenter and then calls bindViews. bindViews fills the texts and image, colours the status and
 * wires buttons that open the store page, the help page or the record's payment link in a web
 * view. showMessage passes errors to showErrorDialog, which relies on the presenter having been
 * injected first. The lifecycle hooks schedule, reschedule and report the inherited expiry prompt.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_crypto

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.base.MvpView
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import java.util.Locale
import javax.inject.Inject

class BuyCryptoHistoryDetailActivity : DialogActivity(), MvpView {
    /**
     * Shared by showLoading, hideLoading and showErrorDialog, which dismisses it before opening a
     * dialog. Every use goes through a safe call, so nothing happens while it is null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set by activityComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun openPlayStore(view: View) {
        // The store app's market URI is tried first. If no activity can handle it, the web store
        // URL for the same package is opened instead; that second launch is not caught.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$packageName"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }

    private fun openHelp(view: View) {
        // The help page is the terms entry with id 22; first() throws if the list lacks it
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", AppPreferences.getTncList()?.first { it.id == 22 }?.url)
                .putExtra("title", "Bantuan")
                .putExtra("canClickBack", true)
        )
    }

    /**
     * Opens the record's payment link in the web view with back navigation disabled. The payment
     * code is lowercased with the default locale and passed as null when absent.
     */
    private fun openRedirectLink(datum: CryptoBuyHistoryResponse, view: View) {
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("url", datum.redirectLink)
                .putExtra("title", "Detail Beli Kripto")
                .putExtra("canClickBack", false)
                .putExtra("paymentCode", datum.paymentCode?.lowercase(Locale.getDefault()))
        )
    }

    override fun showMessage(res: String?, code: Int?, error: String?) {
        // A null message or status code falls back to an empty message or code 0, so a dialog is
        // still shown.
        showErrorDialog(res.orEmpty(), code ?: 0, error)
    }


    /**
     * Must run after setContentView, since every lookup searches the inflated layout.
     */
    @SuppressLint("SetTextI18n")
    fun bindViews() {
        findViewById<ImageView>(R.id.ivBackFromTopupHistoryDetail)
            .setOnClickListener { onBackClicked(it) }
        findViewById<Button>(R.id.btnTopupHistoryDetailPlayStore)?.show()
        findViewById<Button>(R.id.btnHelp)?.show()
        findViewById<Button>(R.id.btnTopupHistoryDetailPlayStore)
            ?.setOnClickListener { openPlayStore(it) }
        findViewById<Button>(R.id.btnHelp)?.setOnClickListener { openHelp(it) }
        // The cast throws if the extra is missing or holds another type, so the screen cannot open
        // without a record.
        val data = intent.getSerializableExtra("JSONDATADETAIL") as CryptoBuyHistoryResponse
        // The listener captures this record; whether the view is visible is decided just below.
        findViewById<TextView>(R.id.tvPayBillTopupHistoryDetail)
            .setOnClickListener { openRedirectLink(data, it) }
        // The notes card is revealed only for non-empty notes; otherwise it keeps the visibility
        // set in the layout.
        if (!data.transactionNotes.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvTransactionNotes).setHtmlText(data.transactionNotes)
            findViewById<CardView>(R.id.cardview_tin).show()
        }

        if (data.redirectLink.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvPayBillTopupHistoryDetail).hide()
        } else {
            findViewById<TextView>(R.id.tvPayBillTopupHistoryDetail).show()
        }

        // createdAt is parsed with the first pattern and reformatted with the second; a null
        // createdAt leaves the text null.
        findViewById<TextView>(R.id.value_date_topup_history_detail)?.apply {
            this.text = data.createdAt?.formatDateIndonesian(
                "yyyy-MM-dd HH:mm:ss",
                "dd MMM yyyy HH:mm"
            )
        }

        findViewById<TextView>(R.id.value_number_topup_history_detail)?.text = data.transId

        findViewById<TextView>(R.id.tvTitleTopupHistoryDetail)?.text = data.detailTitle

        findViewById<TextView>(R.id.tvSubtitleTopupHistoryDetail)?.text = data.detailDescription

        findViewById<TextView>(R.id.tv_value_status_topup_history_detail)?.text = data.statusText
        // "cancelled" gets R.color.merah, and "success" or "filled" gets R.color.hijau. Any other
        // value, including null, gets R.color.gray_primary_dark.
        when (data.status) {
            "cancelled" -> {
                findViewById<TextView>(R.id.tv_value_status_topup_history_detail)
                    .setTextColor(resources.getColor(R.color.merah))
            }
            "success", "filled" -> {
                findViewById<TextView>(R.id.tv_value_status_topup_history_detail)
                    .setTextColor(resources.getColor(R.color.hijau))
            }
            else -> {
                findViewById<TextView>(R.id.tv_value_status_topup_history_detail)
                    .setTextColor(resources.getColor(R.color.gray_primary_dark))
            }
        }

        findViewById<ImageView>(R.id.iv_value_status_topup_history_detail)?.loadImage(
            data.paymentPhoto
        )

        findViewById<TextView>(R.id.tv_value_jenis_metode_topup_history_detail)?.apply {
            this.text = data.paymentName
        }

        // The amount row is always hidden on this screen.
        findViewById<TextView>(R.id.tv_value_amount_topup_history_detail)?.hide()
    }

    /**
     * The label sent to loadIcons is built as "(code) error"; for example, 500 with "timeout"
     * gives "(500) timeout", and a null error gives "(500) null".
     */
    fun showErrorDialog(message: String, statusCode: Int, error: String?) {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }

        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($statusCode) $error")

        // A 401 opens the expired-token dialog, which logs a tracking event through its callback.
        // Every other code opens an information dialog whose first two callbacks just dismiss it.
        if (statusCode == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this@BuyCryptoHistoryDetailActivity, message) {
                trackEvent(
                    "BuySellHistoryDetailActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this@BuyCryptoHistoryDetailActivity,
                message,
                null,
                null,
                1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                {},
                false,
                null,
                null,
                null
            )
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
        setContentView(R.layout.activity_topup_history)

        // Injection comes before bindViews, so the presenter is ready for any error raised later.
        this.activityComponent.inject(this)
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        // Starts the inherited expiry prompt timer each time the screen returns to the foreground.
        scheduleExpiredPrompt(this)
        trackScreen("Detail History Topup Wallet (TopupHistoryDetailActivity)")
    }

    override fun onStop() {
        super.onStop()
        // Reports the pause to the inherited handler once the activity is no longer visible.
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        // Each touch or key press restarts the expiry timer, so the prompt only appears after a
        // period without input.
        rescheduleExpiredPrompt(this)
    }
}
