/*
 * Loads the cart through JewelryPresenter each time the screen comes to the front and fills a list
 * and the total fields from it. onResume shows the progress dialog and calls loadCart. The
 * presenter answers through showCart or showMessage, and both hide the dialog again.
 * GeneralPresenter handles the error and expired-session dialogs. The continue button opens the
 * checkout with an intent that carries no extras, and showProducts from the shared contract does
 * nothing here.
 */
package com.lanraren.apps.ui.activity_redeem_gold_summary

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.ResponseDataPaginate
import com.lanraren.apps.data.model.minting.ProductResponse
import com.lanraren.apps.data.model.redeem.cart.GetCartResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_redeem_gold.JewelryPresenter
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldView
import com.lanraren.apps.ui.activity_redeem_gold_checkout.ProductItemAdapter
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2

/**
 * Summary of the cart before the checkout: the pieces per product with their printing fee, the grams
 * against the gold balance (with the shortfall message when the balance is short), then on to the
 * checkout.
 */
class RedeemGoldSummaryActivity : DialogActivity(), RedeemGoldView {

    /**
     * Both presenters are lateinit and set by injection, so nothing may touch them before
     * activityComponent.inject runs in onCreate.
     */
    lateinit var mGeneralPresenter: GeneralPresenter

    lateinit var mRedeemGoldPresenter: JewelryPresenter

    /**
     * Created on the first showLoading and reused afterwards, so repeated resumes show the same
     * dialog instead of stacking new ones.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_gold_summary)
        // Injection has to come before attachView, because the lateinit presenters are unset until
        // it has run.
        activityComponent.inject(this)
        mGeneralPresenter.attachView(this)
        mRedeemGoldPresenter.attachView(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = "Ringkasan Cetak Emas"

        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            trackEvent("RedeemGoldSummaryActivity", "Click", "Button Lanjut ke Pembayaran")
            startActivity(Intent(this, RedeemGoldCheckoutActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Ringkasan Cetak Emas (RedeemGoldSummaryActivity)")
        // The cart is reloaded on every resume, so the totals are fetched again when the user
        // comes back from the checkout or any other screen.
        showLoading()
        mRedeemGoldPresenter.loadCart()
    }

    override fun showProducts(page: ResponseDataPaginate<ProductResponse>) {}

    override fun showCart(cart: GetCartResponse?) {
        hideLoading()
        findViewById<RecyclerView>(R.id.rvSummary).run {
            layoutManager = LinearLayoutManager(this@RedeemGoldSummaryActivity, RecyclerView.VERTICAL, false)
            // The cart groups its products by source, and flattening gives one row per product
            // across all sources. For example, two sources with 2 and 1 products give three rows.
            // A null source list or a null product list counts as empty.
            adapter = ProductItemAdapter(cart?.source.orEmpty().flatMap { it.products.orEmpty() }, this@RedeemGoldSummaryActivity)
        }
        val details = cart?.details
        // Missing details fall back to 0 or 0.0, so every field shows a number.
        findViewById<TextView>(R.id.tvTotalQuantity).text = "${details?.totalQuantity ?: 0} Buah"
        findViewById<TextView>(R.id.tvTotalUnit).text = "${details?.totalUnit ?: 0.0} Gram"
        findViewById<TextView>(R.id.tvTotalMintingFee).text = formatRupiah("${details?.totalMintingFee ?: 0}")
        findViewById<TextView>(R.id.tvGoldBalance).text = "${details?.goldBalance ?: 0.0} Gram"
        findViewById<TextView>(R.id.tvRemainBalance).text = "${details?.remainBalance ?: 0.0} Gram"
        // Comparing with true treats both null details and a null flag as "not short". Inside the
        // branch, details is known to be non-null.
        if (details?.insufficiency == true) {
            findViewById<TextView>(R.id.tvInsufficientMessage).setHtmlText(details.insufficientMessage)
            show2(findViewById(R.id.tvInsufficientMessage))
        } else {
            hide(findViewById(R.id.tvInsufficientMessage))
        }
        // Continue is enabled only when the cart holds at least one piece. A missing total counts
        // as 0 and disables the button.
        findViewById<Button>(R.id.btnContinue).isEnabled = (details?.totalQuantity ?: 0) > 0
    }

    override fun showLoading() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()
    }

    override fun hideLoading() {
        if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
    }

    override fun showMessage(message: String?, code: Int?, detail: String?) {
        hideLoading()
        mGeneralPresenter.loadIcons(message, "($code) $detail")
        // A 401 leads to the expired-token dialog. Any other code gets an information dialog whose
        // buttons only dismiss it.
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("RedeemGoldSummaryActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1,
                { it?.dismiss() }, { it?.dismiss() }, {}, false, null, null, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen, and every item is reported as handled.
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
