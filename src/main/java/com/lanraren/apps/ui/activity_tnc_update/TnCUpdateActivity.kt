/*
 * Shows an updated terms document the signed-in user must accept before going on, then sends them
 * on to a page saved from a deeplink or to the main screen. The terms arrive as JSON in the
 * launching intent, are shown in a WebView with an agree checkbox, and tapping approve with the
 * box ticked asks TnCUpdatePresenter to record them by their location id. Results come back
 * through the TnCUpdateView callbacks: showTermsId either loads a second document by code or
 * navigates, and showTerms rebinds the screen for that second document. The close icon offers a
 * logout instead, which ends the session and returns to login.
 */
package com.lanraren.apps.ui.activity_tnc_update

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse
import com.lanraren.apps.data.model.profile.PostNotification
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity
import com.lanraren.apps.ui.activity_donation.DonationActivity
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_notification.NotificationActivity
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity
import com.lanraren.apps.ui.activity_saver.SaverActivity
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity
import com.lanraren.apps.ui.activity_transfer.TransferActivity
import com.lanraren.apps.ui.activity_tt.ActivityTT
import com.lanraren.apps.ui.activity_voucher.VoucherActivity
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity
import com.lanraren.apps.ui.activity_zakat.ZakatActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setCheckBoxHtml
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show

import javax.inject.Inject

/**
 * Both presenters must be injected and attached in onCreate before any listener or callback runs,
 * since every branch below calls them.
 */
class TnCUpdateActivity : DialogActivity(), TnCUpdateView {

    @Inject
    lateinit var mGeneralPresenter : GeneralPresenter
    @Inject
    lateinit var mTnCUpdatePresenter : TnCUpdatePresenter
    /**
     * Non-cancelable loading dialog driven by showLoading and hideLoading.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The document on screen; replaced by showTerms when the follow-up document arrives.
     */
    private var termsConditionResponse : GeneralTermsConditionResponse? = null
    /**
     * Id sent to fetchTermsById on approval; read from the intent in setupViews and later set by
     * bindTermsContent.
     */
    private var location : Int? = null

    private fun setupViews() {
        setSupportActionBar(findViewById(ViewIds.id_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)

        findViewById<ImageView>(ViewIds.iv_close).visibility = View.VISIBLE
        // The "data" extra holds the terms response as JSON, parsed with Gson into the response
        // model that fills the title, WebView URL, checkbox text, popup and warning.
        val data = intent.getStringExtra("data")
        val type = object : TypeToken<GeneralTermsConditionResponse>() {}.type
        termsConditionResponse = Gson().fromJson<Any>(data, type) as GeneralTermsConditionResponse
        // Defaults to 0 when the launcher gives no "location" extra.
        location = intent.getIntExtra("location", 0)
        findViewById<TextView>(ViewIds.tv_title).text = termsConditionResponse?.title.toString()
        findViewById<WebView>(ViewIds.wv_terms).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.wv_terms).settings.userAgentString = "Android"
        findViewById<WebView>(ViewIds.wv_terms).settings.userAgentString = findViewById<WebView>(ViewIds.wv_terms).settings.userAgentString?.replace("; wv", "")
        findViewById<WebView>(ViewIds.wv_terms).settings.domStorageEnabled = true
        findViewById<WebView>(ViewIds.wv_terms)?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // The WebView starts hidden behind a progress bar; finishing the page or failing to load
        // both swap them back, so a failed load still reveals the view instead of leaving the
        // spinner up.
        findViewById<WebView>(ViewIds.wv_terms).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                findViewById<ProgressBar>(ViewIds.pb_terms).hide()
                findViewById<WebView>(ViewIds.wv_terms).show()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                findViewById<ProgressBar>(ViewIds.pb_terms).hide()
                findViewById<WebView>(ViewIds.wv_terms).show()
            }

            // Every tapped link is tracked; phone and mail links go to the dialer or a mail app,
            // and anything else loads inside this same WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                trackEvent(
                    "WebViewActivity",
                    "Click",
                    "URL : $url"
                )
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    startActivity(intent)
                } else if (url.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    startActivity(intent)
                } else
                    view.loadUrl(url)
                // Returning true tells the WebView the URL was handled here, so it does not load
                // it a second time.
                return true
            }
        }
        // Show the spinner before loadUrl so the reveal in onPageFinished or onReceivedError is
        // what makes the page visible.
        findViewById<ProgressBar>(ViewIds.pb_terms).show()
        findViewById<WebView>(ViewIds.wv_terms).hide()
        findViewById<CheckBox>(ViewIds.check_agree).setCheckBoxHtml(
            termsConditionResponse?.agreementText.toString()
        )
        findViewById<WebView>(ViewIds.wv_terms).loadUrl(termsConditionResponse?.url.toString())
    }

    /**
     * Declining the terms is offered only as logging out; the dialog cannot be dismissed by
     * tapping outside, only by one of its two buttons.
     */
    private fun showLogoutDialog(context: Context) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_information)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text: TextView? = dialog.findViewById(R.id.text_title)
        text?.setText(R.string.logout_msg)

        val buttonOk: Button? = dialog.findViewById(R.id.btn_ok)
        buttonOk?.text = "Ya"
        val buttonCancel: Button? = dialog.findViewById(R.id.btn_cancel)
        buttonCancel?.text = "Tidak"
        buttonOk?.setOnClickListener { view ->
            trackEvent(
                "UserFragment",
                "Click",
                "Button Close Force Logout"
            )
            // The push device id is sent with "unreg" so the server stops sending notifications to
            // this device before the session is cleared.
            val oneGiftCardflagModel = OneSignal.getDeviceState()
            val sendNotif = PostNotification(oneGiftCardflagModel?.getUserId(), "unreg")
            mGeneralPresenter.sendNotification(sendNotif, this@TnCUpdateActivity)
            // Local login state and session are cleared before LoginActivity starts, so the new
            // screen sees a logged-out user.
            AppPreferences.setBapake(false, this)
            AppPreferences.clearSession(context)
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing the whole task stops the back button from returning to this terms screen
            // or anything under it.
            finishAffinity()
            dialog.dismiss()
        }
        buttonCancel?.setOnClickListener { view ->
            trackEvent(
                "UserFragment",
                "Click",
                "Button 'Tidak' Dialog Logout"
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Popup summarising the update, shown on first display and again each time bindTermsContent
     * swaps in a new document; its only button just closes it.
     */
    private fun showUpdateDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_tnc)
        // Unlike the logout dialog, this one may be dismissed by back or an outside tap.
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val tvDesc: TextView = dialog.findViewById(R.id.tvDesc)
        val btnAgree: TextView = dialog.findViewById(R.id.btnAggree)

        tvTitle.text = termsConditionResponse?.popup?.title.toString()
        tvDesc.setHtmlText(termsConditionResponse?.popup?.description.toString())
        btnAgree.text = termsConditionResponse?.popup?.buttonText.toString()

        btnAgree.setOnClickListener { view ->
            dialog.dismiss()
        }
        dialog.show()
    }

    // Opens the page stored from a deeplink, or the main screen when there is none.
    private fun navigateToDeeplink() {
        // Reads the stored page name; an empty or absent value goes straight to MainActivity with
        // fromDeeplink false.
        if (AppPreferences.getDeeplinkNextPage(this).isNullOrEmpty()) {
            startActivity(Intent(this, MainActivity::class.java).putExtra("fromDeeplink", false))
        } else {
            // Each known page name starts its screen and then clears the stored name so the same
            // deeplink is not followed again on a later launch.
            when (AppPreferences.getDeeplinkNextPage(this)) {
                "BeliEmas" -> {startActivity(Intent(this, BuyGoldActivity::class.java).putExtra("showBuyKartanu", false))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "JualEmas" -> {startActivity(Intent(this, SellGoldActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "TransferEmas" -> {startActivity(Intent(this, TransferActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "CetakEmas" -> {startActivity(Intent(this, RedeemGoldActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "JaminanEmas" -> {startActivity(Intent(this, JamimasActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "PanenEmas" -> {startActivity(Intent(this, StakingGoldActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "RencanaEmas" -> {startActivity(Intent(this, SaverActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "BeliPerhiasan" -> {startActivity(Intent(this, JewelryActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "Amal" -> {startActivity(Intent(this, DonationActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "Zakat" -> {startActivity(Intent(this, ZakatActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "WiraEmas" -> {startActivity(Intent(this, VoucherResellerActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "TarikCelengan" -> {startActivity(Intent(this, WithdrawWalletActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "TemanTreasury" -> {startActivity(Intent(this, ActivityTT::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "MulaiPanenEmas" -> {startActivity(Intent(this, StakingGoldStartActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "MulaiJaminanEmas" -> {startActivity(Intent(this, JamimasStartActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "HadiahEmas" -> {startActivity(Intent(this, GiftcardActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "Voucher" -> {startActivity(Intent(this, VoucherActivity::class.java))
                    AppPreferences.setDeeplinkNextPage(null, this)}
                "DetailPanenEmas" -> {startActivity(Intent(this, StakingGoldDetailActivity::class.java).putExtra("stakingId", AppPreferences.getDeeplinkData(this)))
                    AppPreferences.setDeeplinkNextPage(null, this)
                    AppPreferences.setDeeplinkData(null, this)}
                "Notification" -> {
                    val intent = Intent(this, NotificationActivity::class.java)
                    intent.putExtra("data", "notification")
                    // NEW_TASK with REORDER_TO_FRONT brings an existing notification screen
                    // forward instead of stacking a second copy.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    AppPreferences.setDeeplinkNextPage(null, this)
                }
                "KYCHome" -> {
                    // The KYC target opens no activity here; the general presenter decides whether
                    // the photo verification screen is needed.
                    mGeneralPresenter.openVerifyPhotosIfNeeded(this)
                    AppPreferences.setDeeplinkNextPage(null, this)
                }
                "DetailPerhiasan" -> {startActivity(Intent(this, JewelryDetailActivity::class.java).putExtra("hashedId", AppPreferences.getDeeplinkData(this)))
                    AppPreferences.setDeeplinkNextPage(null, this)
                    AppPreferences.setDeeplinkData(null, this)}
                "Profile" -> {
                    val intent = Intent(this, MainActivity::class.java)
                        .putExtra("fromDeeplink", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
                "WebView" -> {
                    // A WebView target without a stored URL falls back to the main screen; either
                    // way both stored values are cleared afterwards.
                    if (AppPreferences.getDeeplinkData(this).isNullOrEmpty()) {
                        startActivity(Intent(this, MainActivity::class.java).putExtra("fromDeeplink", false))
                    } else {
                        startActivity(Intent(this, WebviewActivity::class.java)
                            .putExtra("url", AppPreferences.getDeeplinkData(this))
                            .putExtra("title", "")
                            .putExtra("canClickBack", true))
                    }
                    AppPreferences.setDeeplinkData(null, this)
                    AppPreferences.setDeeplinkNextPage(null, this)
                }
                else -> startActivity(Intent(this, MainActivity::class.java).putExtra("fromDeeplink", false))
            }
        }
        // Runs after whichever screen was started, closing this activity and those under it so
        // back leads out of the flow rather than into the terms again.
        finishAffinity()
    }

    /**
     * Puts the follow-up document on screen, reusing the WebView, title and checkbox so the user
     * accepts it the same way.
     */
    private fun bindTermsContent() {
        // After this, the next approval sends 16, which showTermsId routes to navigation instead
        // of another fetch.
        location = 16
        findViewById<TextView>(ViewIds.tv_title).text = termsConditionResponse?.title.toString()
        findViewById<WebView>(ViewIds.wv_terms).loadUrl(termsConditionResponse?.url.toString())
        // The box is unticked for the new document, so the user has to agree again.
        findViewById<CheckBox>(ViewIds.check_agree).isChecked = false
        findViewById<CheckBox>(ViewIds.check_agree).setCheckBoxHtml(
            termsConditionResponse?.agreementText.toString()
        )
        // Unticking in code already fires the checked-change listener, but the disabled background
        // is set directly as well.
        findViewById<TextView>(ViewIds.tv_approve).background = UiUtils.getDrawable(this, R.drawable.bg_button_disable)
        // The popup is filled from the new response, so it shows the new document's title,
        // description and button text.
        showUpdateDialog()
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener { view ->
            showLogoutDialog(this)
        }
        // Ticking the box only restyles the approve button; the real check on the box happens in
        // the approve click handler below.
        findViewById<CheckBox>(ViewIds.check_agree).setOnCheckedChangeListener { checkbox, isChecked ->
            if (isChecked) {
                findViewById<TextView>(ViewIds.tv_approve).background = UiUtils.getDrawable(this, R.drawable.bg_button_gold2)
            } else {
                findViewById<TextView>(ViewIds.tv_approve).background = UiUtils.getDrawable(this, R.drawable.bg_button_disable)
            }
        }
        // Approval is blocked unless the box is ticked; otherwise the response's warning text is
        // shown in an information dialog with a single dismiss action.
        findViewById<TextView>(ViewIds.tv_approve).setOnClickListener { view ->
            if (findViewById<CheckBox>(ViewIds.check_agree).isChecked) {
                // Uses location as it is now: the intent value for the first document, or 16 once
                // bindTermsContent has run.
                mTnCUpdatePresenter.fetchTermsById(location!!)
            } else {
                mGeneralPresenter.showInformationDialog(
                    this,
                    termsConditionResponse?.warningText.toString(),
                    null,
                    null,
                    1,
                    { dialog: Dialog? -> dialog?.dismiss() },
                    {},
                    {},
                    false,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Error path for presenter calls: hides loading and shows only the title in a dialog.
     */
    override fun showMessage(title: String?, code: Int?, message: String?) {
        mGeneralPresenter.attachView(this)
        // Code and message are joined into one string, for example code 500 and message "Server
        // error" give "(500) Server error".
        mGeneralPresenter.loadIcons(title, "($code) $message")
        hideLoading()
        mGeneralPresenter.showInformationDialog(
            this,
            title,
            null,
            null,
            1,
            { dialog: Dialog? -> dialog?.dismiss() },
            {},
            {},
            false,
                    null,
                    null,
                    null
        )
    }

    // Location 15 is followed by the privacy policy; any other goes on to the deeplink target.
    override fun showTermsId(location: Int) {
        // Fetching by code leads to showTerms, which either shows the privacy policy or navigates.
        if (location == 15) mTnCUpdatePresenter.fetchTermsByCode("privacy-policy")
        else navigateToDeeplink()
    }

    /**
     * Order matters: the layout must exist before injection and view lookups, and both presenters
     * must be attached before setupViews and setupListeners wire calls to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tnc_update)
        activityComponent.inject(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        mGeneralPresenter.attachView(this)
        mTnCUpdatePresenter.attachView(this)
        setupViews()
        setupListeners()
        // The update popup opens over the terms as soon as the screen appears.
        showUpdateDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Every menu item is reported as handled, including items that match no branch.
        return true
    }

    override fun hideLoading() {
        // Showing or dismissing a dialog on a finishing or destroyed activity can throw, so both
        // loading helpers skip it then.
        if (!isFinishing && !isDestroyed) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Called with the document fetched by code; a null response or a false status skips the extra
     * document and navigates as if accepted.
     */
    override fun showTerms(type: String, generalTermsConditionResponse: GeneralTermsConditionResponse) {
        termsConditionResponse = generalTermsConditionResponse
        if ( termsConditionResponse != null && termsConditionResponse?.status == true ) bindTermsContent()
        else navigateToDeeplink()
    }

    override fun showLoading() {
        if (!isFinishing && !isDestroyed) {
            progressDialog?.show()
        }
    }
}
