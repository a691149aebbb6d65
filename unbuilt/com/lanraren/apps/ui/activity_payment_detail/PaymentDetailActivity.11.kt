package com.lanraren.apps.ui.activity_payment_detail

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.common.presenter.ActivityHelper
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.PaymentProcessor
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import javax.inject.Inject
import thirdparty.client.core.api.ClientManager

class PaymentDetailActivity : DialogActivity(), PaymentDetailView {
    @Inject
    lateinit var mPaymentPresenter: PaymentProcessor
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    private var summaryItems: MutableList<PaymentSummary> = mutableListOf()
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null
    @Inject
    lateinit var mPaymentDetailPresenter: PaymentDetailPresenter
    private var transactionType: String = ""
    private var paymentMethod: PaymentMethodResponse?=null
    private var progressDialog: ProgressDialog? = null
    /**
     * The total is kept as text and stays "0" until a calculation result arrives.
     */
    private var totalAmount = "0"
    private var calculateJson: String=""
    private var showTransactionHeader: Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_detail)
        // Injection runs before initViews and loadData, because reading a lateinit presenter
        // before it is set throws UninitializedPropertyAccessException.
        getActivityComponent().inject(this)
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the shared ClientManager instance each time this screen is destroyed.
        ClientManager.getInstance().release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ActivityHelper.onHomeSelected(this)
            navigateBack()
        }
        // Every menu item is reported as handled. Only home does anything: it calls ActivityHelper
        // and then navigates back.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The session timer starts on resume, stops in onStop and restarts on each user
        // interaction, so it only runs while the screen is visible.
        startSessionTimeout(this)
        logScreen("Payment Detail (PaymentDetailActivity) : $transactionType")
        AppPreferences.updateLastActive()
    }

    override fun onStop() {
        super.onStop()
        stopSessionTimeout(this)
    }

    override fun onUserInteraction() {
        resetSessionTimeout(this)
    }

    override fun hideLoading() {
        // Showing or dismissing a dialog on a finishing or destroyed activity can throw, so both
        // calls are skipped in that state.
        if (!isDestroyed && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (!isDestroyed && !isFinishing) {
            progressDialog?.show()
        }
    }

    override fun showGoldStakingResult(goldStakingCalculateResponse: GoldStakingCalculateResponse) {
        // A new result hides the error text and sets the highlight card's stroke to transparent.
        findViewById<TextView>(ViewIds.errorText)?.hide()
        findViewById<MaterialCardView>(ViewIds.highlightCard)?.strokeColor =
            resources.getColor(R.color.zxing_transparent)
        // The whole response is kept as Gson JSON in calculateJson, alongside totalAmount.
        calculateJson = Gson().toJson(goldStakingCalculateResponse)
        // Calling toString on a null value gives "null", so totalAmount becomes the text "null"
        // when transactionDetail or its total is missing. The same applies to every formatRupiah
        // argument below.
        totalAmount = goldStakingCalculateResponse.transactionDetail?.total.toString()
        // The list is cleared first so that calling this again rebuilds the rows instead of adding
        // a second copy after the first.
        summaryItems.clear()
            summaryItems.add(
                PaymentSummary(
                    1,TextAttribute(
                        text = "Rincian Transaksi",
                        textSize = 14,
                        textColorRes = R.color.colorText2,
                        fontWeight = "bold"
                    )
                )
            )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Berat Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute("${goldStakingCalculateResponse.transactionDetail?.unitValue} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            ))
        // Type-0 entries carry no text. They sit between the row groups.
        summaryItems.add(PaymentSummary(0))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Nilai Beli Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    formatRupiah(goldStakingCalculateResponse.transactionDetail?.currencyValue.toString()),
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        // The `!!` means this method needs both transactionDetail and its tax to be non-null, or
        // it throws a NullPointerException. The tax row, with the profile's NPWP text under it,
        // only appears when tax is above zero.
        if(goldStakingCalculateResponse.transactionDetail?.tax!!>0.0){
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Pajak",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(goldStakingCalculateResponse.transactionDetail?.tax.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    TextAttribute(
                        AppPreferences.getProfile()?.userCard?.npwpText.toString(),
                        12,
                        R.color.colorText2,
                        "regular"
                    )
                )
            )
        }
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Biaya Penyimpanan",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute("Rp 0",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        // Admin and booking fee rows need a chosen payment method. Without one, the admin fee area
        // is hidden and the total follows the storage fee row directly.
        if(paymentMethod!=null) {
            setAdminFeeVisibility(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute("Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        formatRupiah(goldStakingCalculateResponse.transactionDetail?.adminFee.toString()),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    )
                )
            )
            // The booking fee row shows only for these two type strings, and they must match the
            // values in the response exactly, including the spelling "convinience".
            if(paymentMethod?.type == "va" || paymentMethod?.type == "convinience"){
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute("Biaya Pemesanan",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            formatRupiah(goldStakingCalculateResponse.transactionDetail?.bookingFee.toString()),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        )
                    )
                )
            }
        }else{
            setAdminFeeVisibility(false)
        }
        summaryItems.add(PaymentSummary(0))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute("Total Pembayaran",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                TextAttribute(
                    formatRupiah(goldStakingCalculateResponse.transactionDetail?.total.toString()),
                    13,
                    R.color.blue_treasury,
                    "bold"
                )
            )
        )

        // The staking rows go into a separate list, which setStakingSummary shows on its own.
        val stakingItems = mutableListOf<PaymentSummary>()
        stakingItems.add(
            PaymentSummary(
                1,TextAttribute(
                    text = "Rincian Panen",
                    textSize = 14,
                    textColorRes = R.color.colorText2,
                    fontWeight = "bold"
                )
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Gramasi Pokok",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.gramWeight} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Tenor",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.period}",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Estimasi Bonus Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.estimate} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        stakingItems.add(PaymentSummary(0))
        stakingItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Hasil Emas di akhir periode",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    "${goldStakingCalculateResponse.stakingDetail?.total} Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                )
            )
        )
        summaryAdapter?.setItems(summaryItems)
        setStakingSummary(stakingItems)
        if(showTransactionHeader){
            // replace the first header row with a shorter "Transaksi" header
            var tmpSummaryItems = summaryItems.drop(1).toMutableList()
            tmpSummaryItems.add(0,PaymentSummary(
                1,TextAttribute(
                    text = "Transaksi",
                    textSize = 14,
                    textColorRes = R.color.colorText2,
                    fontWeight = "bold"
                )
            ))
            summaryItems = tmpSummaryItems
            // Staking info is shown only when showTransactionHeader is set.
            showStakingInfo(goldStakingCalculateResponse.stakingInfo)
        }
    }

}
