/*
 * Every price comes from the server: each rupiah or gram watcher builds a Calculate and sends it
 * through calculate(), which adds the current promo code before the presenter request. The reply
 * comes back in showBuyCalculation, which stores it in calculateResponse and writes the field the
 * user is not typing in. calculateResponse is the only gate for submit: each edit and each error
 * clears it, so the payment screen is opened only with a price the server has confirmed. promoCode
 * is shared state that the promo list sets and every later request carries.
 */
package com.lanraren.apps.ui.activity_buy_gold

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse
import com.lanraren.apps.data.model.gold.GoldRateResponse
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_buy_gold.m1.PromoCodeAdapter
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.setHtmlText
import javax.inject.Inject

/**
 * Buy gold: an amount in rupiah (typed or picked from the quick amounts) or in grams is priced at
 * the current buying rate, a promotion code may be picked, and the calculation goes on to the
 * payment screen. The fields are filled in by BuyGoldActivityInjector, so they stay non-private.
 */
class BuyGoldActivity : DialogActivity(), BuyGoldView {

    @Inject
    lateinit var buyGoldPresenter: BuyGoldPresenter

    @Inject
    lateinit var generalPresenter: GeneralPresenter

    /**
     * Built once in initView and reused by showLoading and hideLoading, so the two always act on
     * the same dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Latest server price; null means no confirmed price, and submit then shows an inline alert
     * instead of opening payment.
     */
    private var calculateResponse: CalculateBuyResponse? = null
    /**
     * Promo code currently picked in the list, or null; it is added to every calculation and
     * passed on to the payment screen.
     */
    private var promoCode: String? = null
    /**
     * Position in this list equals chip position in the adapter, which is how a chip click finds
     * its amount.
     */
    private val nominalSuggestions = ArrayList<NominalSuggestionResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_gold)
        // Injection must come before initView, because initView attaches both presenters.
        activityComponent.inject(this)
        initView()
    }

    private fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(ViewIds.tvToolbarTitle).text = "Beli Emas"
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        buyGoldPresenter.attachView(this)
        generalPresenter.attachView(this)

        // Six quick amounts; 50000.0 becomes "50000" before formatRupiah, and the same label is
        // wrapped in black for the unselected chip and white for the selected one.
        for (amount in listOf(10000.0, 20000.0, 50000.0, 100000.0, 500000.0, 1000000.0)) {
            val label = formatRupiah(amount.toLong().toString())
            nominalSuggestions.add(
                NominalSuggestionResponse(
                    defaultAmount = amount,
                    inActiveText = "<font color='#000000'>$label</font>",
                    activeText = "<font color='#FFFFFF'>$label</font>"
                )
            )
        }
        val nominalAdapter = NominalChipAdapter(nominalSuggestions, this, 0.0)
        nominalAdapter.setClickListener(object : NominalChipAdapter.ChipClickListener {
            override fun onChipClicked(position: Int, isSelected: Boolean, selectedChipAmount: String?) {
                val nominal = findViewById<EditText>(ViewIds.et_nominal)
                // Focus is moved to the rupiah field first because its watcher ignores changes
                // while unfocused; this way the chip value triggers a calculation, and clearing a
                // chip ("") clears the gram field.
                nominal.requestFocus()
                nominal.setText(if (isSelected) nominalSuggestions[position].defaultAmount!!.toLong().toString() else "")
            }
        })
        findViewById<RecyclerView>(ViewIds.rvNominal).apply {
            // Three columns lay the six chips out in two rows.
            layoutManager = GridLayoutManager(this@BuyGoldActivity, 3)
            adapter = nominalAdapter
        }

        findViewById<EditText>(ViewIds.et_nominal).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only typing into the focused field asks for a price, so a reply written into
                // the other field does not ask again.
                if (!findViewById<EditText>(ViewIds.et_nominal).hasFocus()) return
                // Cleared before the new request, so submit cannot use the price from the previous
                // amount while the reply is pending.
                calculateResponse = null
                // Dots are treated as thousand separators, so "50.000" becomes 50000.0; text that
                // does not parse counts as 0.0.
                val amount = s.toString().replace(".", "").toDoubleOrNull() ?: 0.0
                // Amounts under 1000 send no request; "999" only empties the gram field and leaves
                // calculateResponse null.
                if (amount >= 1000) {
                    calculate(Calculate(unitValue = 0.0, currencyValue = amount, type = "direct"))
                } else {
                    findViewById<EditText>(ViewIds.et_gram).setText("")
                }
            }
        })
        findViewById<EditText>(ViewIds.et_gram).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!findViewById<EditText>(ViewIds.et_gram).hasFocus()) return
                calculateResponse = null
                // A comma is taken as the decimal mark, so "0,5" becomes 0.5; zero or text that
                // does not parse empties the rupiah field instead.
                val gram = s.toString().replace(",", ".").toDoubleOrNull() ?: 0.0
                if (gram > 0) {
                    calculate(Calculate(unitValue = gram, currencyValue = 0.0, type = "direct"))
                } else {
                    findViewById<EditText>(ViewIds.et_nominal).setText("")
                }
            }
        })

        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            // Copied to a local so the null check holds for the whole branch.
            val calculate = calculateResponse
            if (calculate == null) {
                trackEvent("BuyGoldActivity", "Click", "Button Submit Buy : Harap isi nominal terlebih dahulu")
                showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterBuy), "Harap isi nominal terlebih dahulu.")
            } else {
                trackEvent("BuyGoldActivity", "Click", "Button Submit Buy : Success")
                // The payment screen reads the source from the stored marker and the amount from
                // "calculateData", as it does for the other gold purchases.
                AppPreferences.setFromX("Buy", this)
                // Only the gram value from the reply goes on, with the currency set to 0.0: a
                // reply with unitValue 0.0123 is sent as 0.0123 grams even when the user typed
                // rupiah.
                startActivity(
                    Intent(this, PaymentDetailActivity::class.java).putExtra(
                        "calculateData",
                        Gson().toJson(Calculate(unitValue = calculate.unitValue, currencyValue = 0.0, type = "direct", promo_code = promoCode))
                    )
                )
            }
        }
    }

    private fun calculate(calculate: Calculate) {
        // Overwrites whatever the caller put in, so the promo code sent is always the current
        // selection.
        calculate.promo_code = promoCode
        buyGoldPresenter.calculateBuy(calculate)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Beli Emas (BuyGoldActivity)")
        scheduleExpiredPrompt(this)
        // Runs on every resume, including the return from the payment screen, so the data is
        // fetched again each time.
        buyGoldPresenter.loadInitialData()
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home behaves like the back key here; every item returns true.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    override fun showGoldRate(data: GoldRateResponse?) {
        // When data or updatedAt is missing, the update line shows "-".
        findViewById<TextView>(ViewIds.tvBuyPrice).text = formatRupiah(data?.buyingRate.toString()) + " /gram"
        findViewById<TextView>(ViewIds.tvLastUpdate).text = "Pembaharuan Terakhir " + (data?.updatedAt ?: "-")
    }

    override fun showPromotionCodes(promotions: List<PromotionCodeListResponse>) {
        val adapter = PromoCodeAdapter(promotions, this)
        adapter.setListener(object : PromoCodeAdapter.PromoActionListener {
            override fun onPromoSelected(promoCodeAdapter: PromoCodeAdapter, responses: List<PromotionCodeListResponse>, position: Int) {
                // Tapping the selected code clears it; any other code replaces it.
                val picked = !responses[position].isSelected
                // With three codes and the second selected, tapping the second gives picked false
                // and clears all of them; tapping the third selects only index 2.
                responses.forEachIndexed { index, promo -> promo.isSelected = picked && index == position }
                promoCode = if (picked) responses[position].promotionCode else null
                promoCodeAdapter.notifyDataSetChanged()
                val nominal = findViewById<EditText>(ViewIds.et_nominal).text.toString().replace(".", "").toDoubleOrNull() ?: 0.0
                // The new promo is priced from the rupiah field only; below 1000 nothing is
                // requested and the earlier reply stays in calculateResponse.
                if (nominal >= 1000) calculate(Calculate(unitValue = 0.0, currencyValue = nominal, type = "direct"))
            }

            override fun onSnkClicked(promoCodeAdapter: PromoCodeAdapter, snkLink: String) {
                startActivity(
                    Intent(this@BuyGoldActivity, WebviewActivity::class.java).putExtra("url", snkLink)
                        .putExtra("title", "Syarat Dan Ketentuan").putExtra("canClickBack", true)
                )
            }
        })
        findViewById<RecyclerView>(ViewIds.rvPromo).apply {
            layoutManager = LinearLayoutManager(this@BuyGoldActivity)
            // The receiver is named so that the RecyclerView property gets the local
            // PromoCodeAdapter, which has the same name.
            this.adapter = adapter
        }
    }

    override fun showBuyCalculation(data: CalculateBuyResponse) {
        calculateResponse = data
        // The reply fills the field the user is not typing in.
        if (!findViewById<EditText>(ViewIds.et_gram).hasFocus()) {
            findViewById<EditText>(ViewIds.et_gram).setText(data.unitValue.toString())
        }
        if (!findViewById<EditText>(ViewIds.et_nominal).hasFocus()) {
            // Both currencyValue here and total below are unwrapped with !!, so a reply without
            // them throws.
            findViewById<EditText>(ViewIds.et_nominal).setText(data.currencyValue!!.toLong().toString())
        }
        findViewById<TextView>(ViewIds.tvTotal).text = formatRupiah(data.total!!.toLong().toString())
        findViewById<TextView>(ViewIds.tvPromoInfo).setHtmlText(
            data.promotionCode?.let { "Promo <b>${it.code}</b>: potongan ${formatRupiah(it.amount.toString())}" } ?: ""
        )
        // The gold background marks submit as ready; showMessage turns it gray again.
        findViewById<Button>(ViewIds.btnSubmit).setBackgroundResource(R.drawable.bg_button_gold2)
    }

    override fun showMessage(message: String?, code: Int?, title: String?) {
        hideLoading()
        // An error drops the stored price, so submit shows the inline alert until a new reply
        // arrives.
        calculateResponse = null
        findViewById<Button>(ViewIds.btnSubmit).setBackgroundResource(R.drawable.bg_button_gray_real)
        generalPresenter.attachView(this)
        if (code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("BuyGoldActivity", "Click", "Button Close Force Logout")
            }
        } else {
            // Close and cancel both dismiss the dialog; the third callback does nothing.
            generalPresenter.showInformationDialog(this, message, null, null, 1, { it?.dismiss() }, { it?.dismiss() }, {}, false, null, null, null)
        }
    }

    override fun showLoading() {
        // Skipped once the activity is finishing or destroyed, because its window may already be
        // gone.
        if (!isFinishing && !isDestroyed) progressDialog?.show()
    }

    override fun hideLoading() {
        if (!isFinishing && !isDestroyed) progressDialog?.dismiss()
    }
}
