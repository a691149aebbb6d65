/*
 * Shows a crypto product's greeting and only moves on once the agreement box is ticked and the
 * terms call succeeds. onCreate wires the views and then asks TnCCryptoPresenter for the greeting.
 * showGreeting stores the result in greeting, and the terms link and the approve button read that
 * field later. A successful accept comes back through showResultMessage, which routes on the
 * "from" extra and finishes. Errors come back through showMessage, which hides the loading dialog
 * and shows GeneralPresenter's information dialog.
 */
package com.lanraren.apps.ui.activity_tnc_crypto

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.TextView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.crypto.CryptoGreetingResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.setHtmlText
import javax.inject.Inject

/**
 * Crypto terms agreement before first use: shows the greeting (rates, copy text, terms link), and once the
 * box is ticked and the terms accepted, clears the agreement flag and goes on to the screen named by the
 * "from" extra (crypto tab, buy, sell or voucher reseller).
 */
class TnCAgreementActivity : DialogActivity(), TnCCryptoView {

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    @Inject
    lateinit var mTnCCryptoPresenter: TnCCryptoPresenter

    /**
     * Created once in onCreate and passed to the presenter on approve; showLoading and hideLoading
     * use the same instance.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until showGreeting runs. Until then the terms link does nothing, and approve
     * sends the text "null" as the product id.
     */
    private var greeting: CryptoGreetingResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tnc_crypto)
        // Injection must run before attachView and before the click handlers below, which use both
        // presenters.
        activityComponent.inject(this)
        setSupportActionBar(findViewById(ViewIds.id_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        mGeneralPresenter.attachView(this)
        mTnCCryptoPresenter.attachView(this)

        findViewById<TextView>(ViewIds.tv_snk).setOnClickListener {
            greeting?.snkUrl?.let { url -> startActivity(Intent(this, WebviewActivity::class.java).putExtra("url", url)) }
        }
        findViewById<TextView>(ViewIds.tv_approve).setOnClickListener {
            if (findViewById<CheckBox>(ViewIds.check_agree).isChecked) {
                // The non-null assertion holds because the progress dialog is built earlier in
                // this same onCreate.
                mTnCCryptoPresenter.acceptTerms(greeting?.productId.toString(), progressDialog!!)
            } else {
                showMessage("Centang persetujuan syarat dan ketentuan terlebih dahulu", 1, "")
            }
        }
        // The greeting loads last, after every view and listener exists, so showGreeting can fill
        // the views and the link can use the URL.
        mTnCCryptoPresenter.loadGreeting()
    }

    override fun showGreeting(payload: CryptoGreetingResponse) {
        greeting = payload
        // Each field is turned to text with toString, so a null field shows as "null"; both rates
        // go through formatRupiah before display.
        findViewById<TextView>(ViewIds.tv_title).text = payload.symbol.toString()
        findViewById<TextView>(ViewIds.tv_copytext).setHtmlText(payload.copytext.toString())
        findViewById<TextView>(ViewIds.tv_buy_rate).text = formatRupiah(payload.buyingRate.toString())
        findViewById<TextView>(ViewIds.tv_sell_rate).text = formatRupiah(payload.sellingRate.toString())
    }

    override fun showResultMessage(message: String) {
        // The message text is not used. Success sets the stored crypto terms status to false and
        // then reads the saved crypto position for the next screen.
        AppPreferences.setStatusSnKCrypto(false, this)
        val position = AppPreferences.getCryptoSelectedPosition(this)
        // Only three "from" values open a screen, and only buy and sell pass the stored position
        // on. Any other or missing value starts nothing and just finishes back to the caller.
        when (intent.getStringExtra("from")) {
            "buy_crypto" -> startActivity(Intent(this, BuyCryptoActivity::class.java).putExtra("selectedCryptoPosition", position))
            "sell_crypto" -> startActivity(Intent(this, SellCryptoActivity::class.java).putExtra("selectedCryptoPosition", position))
            "voucherreseller" -> startActivity(Intent(this, VoucherResellerActivity::class.java))
        }
        finish()
    }

    override fun dismissDialog(loadingDialog: Dialog) {
        // Skips the dismiss once the activity is finishing or destroyed, when its window may
        // already be gone.
        if (!isFinishing && !isDestroyed) loadingDialog.dismiss()
    }

    override fun showMessage(message: String?, categoryId: Int?, title: String?) {
        // Loading is hidden first so the error dialog is not left behind the progress spinner.
        // categoryId and title are ignored, and the dialog's button only dismisses it.
        hideLoading()
        mGeneralPresenter.showInformationDialog(
            this, message, null, null, 1,
            { dialog: Dialog? -> dialog?.dismiss() }, {}, {}, false, null, null, null
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // Returns true for every item, so every menu selection counts as handled here.
        return true
    }

    override fun showLoading() {
        if (!isFinishing && !isDestroyed) progressDialog?.show()
    }

    override fun hideLoading() {
        if (!isFinishing && !isDestroyed) progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTnCCryptoPresenter.detachView()
    }
}
