package com.lanraren.apps.ui.activity_payment_detail

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.giftcard.PostGiftcard
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.data.model.payment.TextAttribute
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.show2

/**
 * Dialog-style screen that shows a gift card gold transfer and its payment summary, and asks for
 * confirmation when a confirmation is pending.
 */
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {

    /**
     * Star-projected because only setItems is called on it here. Null until set up, in which case
     * the summary list is built but never handed to a view.
     */
    private var summaryAdapter: PaymentSummaryAdapter<*>? = null
    private val summaryItems = mutableListOf<PaymentSummary>()
    /**
     * Kept as the plain string form of CalculateBuyResponse.total. "0" until the first
     * recalculation arrives.
     */
    private var totalAmount: String = "0"
    /**
     * JSON copy of the latest recalculation. Overwritten on every call to showRecalculation.
     */
    private var calculateJson: String = ""
    /**
     * When true, showRecalculation replaces the plain summary with the confirmation summary and
     * opens the confirmation dialog.
     */
    private var showTransactionHeader: Boolean = false
    /**
     * Null means no method has been chosen yet. In that case the admin fee and booking fee rows
     * are left out.
     */
    private var paymentMethod: PaymentMethodResponse? = null

    // Fills the gift card details and the payment summary list after a recalculation.
    // When a confirmation is pending, the list is rebuilt as the confirmation summary.
    override fun showRecalculation(data: CalculateBuyResponse) {
        // Clears any earlier error: hides the message and makes the method card stroke
        // transparent.
        findViewById<TextView>(ViewIds.paymentErrorText)?.hide()
        findViewById<MaterialCardView>(ViewIds.paymentMethodCard)?.setStrokeColor(resources.getColor(R.color.zxing_transparent))
        calculateJson = Gson().toJson(data)
        // The "calculateData" extra must hold PostGiftcard JSON. If the extra is absent, the cast
        // to a non-null PostGiftcard throws.
        val postGiftcard = Gson().fromJson<Any>(intent.getStringExtra("calculateData"), object : TypeToken<PostGiftcard>() {}.type) as PostGiftcard
        totalAmount = data.total.toString()
        findViewById<TextView>(ViewIds.goldWeightText)?.run { text = data.unitValue.toString().formatFourDecimals() + " Gram" }
        // Only the first recipient is shown. If the recipient list is null or has no description,
        // the text is set to null.
        findViewById<TextView>(ViewIds.recipientDescriptionText)?.run { text = postGiftcard.recipients?.get(0)?.description }
        // A null or empty name leaves the text view as it was, rather than blanking it.
        if (!postGiftcard.name.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.giftcardNameText)?.run { text = postGiftcard.name }
        }
        findViewById<ProgressBar>(ViewIds.loadingProgress)?.hide()
        findViewById<ImageView>(ViewIds.recipientImage)?.let {
            loadImageWithPlaceholder(
                it,
                postGiftcard.recipients?.get(0)?.image,
                R.drawable.ic_sad_goldie
            )
        }
        findViewById<CardView>(ViewIds.detailCard)?.show2()

        // Cleared first so that repeated recalculations replace the rows instead of appending to
        // them.
        summaryItems.clear()
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Rincian Transaksi",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                null,
                color = null
            )
        )
        // The !! throws when the first recipient or its destination is missing, so a recalculation
        // requires a recipient destination.
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Penerima",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    postGiftcard.recipients?.get(0)?.destination!!,
                    13,
                    R.color.blue_treasury,
                    "medium"
                ),
                color = null
            )
        )
        // A text-less type 0 entry placed between the recipient section and the amounts section.
        summaryItems.add(PaymentSummary(0))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Berat Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    data.unitValue.toString().formatFourDecimals() + " Gram",
                    13,
                    R.color.blue_treasury,
                    "medium"
                ),
                color = null
            )
        )
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Nilai Hadiah Emas",
                    13,
                    R.color.colorText2,
                    "medium"
                ),
                TextAttribute(
                    data.currencyValue.toString().formatRupiah(),
                    13,
                    R.color.blue_treasury,
                    "medium"
                ),
                color = null
            )
        )
        // The !! throws when tax is null. A zero or negative tax leaves the tax row out entirely.
        // When the row is shown, the third attribute carries the profile's npwpText.
        if (data.tax!! > 0) {
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Pajak",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        data.tax.toString().formatRupiah(),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    TextAttribute(
                        AppPreferences.profile?.userCard?.npwpText.toString(),
                        12,
                        R.color.colorText2,
                        "regular"
                    ),
                    color = null
                )
            )
        }
        // Fee rows depend on a chosen method. updatePaymentMethodState gets the same true/false
        // result before any rows are added.
        if (paymentMethod != null) {
            updatePaymentMethodState(true)
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Biaya Admin",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        data.adminFee.toString().formatRupiah(),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    color = null
                )
            )
            // The booking fee is listed only for these two type strings. The comparison is exact,
            // so the spelling must match what PaymentMethodResponse.type carries.
            if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Biaya Pemesanan",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            data.bookingFee.toString().formatRupiah(),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ),
                        color = null
                    )
                )
            }
        } else {
            updatePaymentMethodState(false)
        }
        // Separator before the total. The total uses data.total, the same value stored in
        // totalAmount.
        summaryItems.add(PaymentSummary(0))
        summaryItems.add(
            PaymentSummary(
                1,
                TextAttribute(
                    "Total Pembayaran",
                    14,
                    R.color.colorText2,
                    "bold"
                ),
                TextAttribute(
                    data.total.toString().formatRupiah(),
                    13,
                    R.color.blue_treasury,
                    "bold"
                ),
                color = null
            )
        )
        // This hands over summaryItems, the same list object that the confirmation branch below
        // clears and refills.
        summaryAdapter?.setItems(summaryItems)
        // The confirmation variant repeats the same amount and fee rules, but adds a question
        // header and a separate "Transaksi" section title.
        if (showTransactionHeader) {
            summaryItems.clear()
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Kamu yakin Kirim Amal dengan : ",
                        16,
                        R.color.colorText2,
                        "bold"
                    ),
                    null,
                    color = null
                )
            )
            // Type 0 entry with a transparent color, giving spacing under the question header
            // without a visible line.
            summaryItems.add(
                PaymentSummary(
                    0,
                    color = R.color.zxing_transparent
                )
            )
            // The !! has the same requirement as the earlier recipient row: the first recipient
            // must have a destination.
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Penerima",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        postGiftcard.recipients?.get(0)?.destination!!,
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    color = null
                )
            )
            summaryItems.add(PaymentSummary(0))
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Transaksi",
                        14,
                        R.color.colorText2,
                        "bold"
                    ),
                    null,
                    color = null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Berat Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        data.unitValue.toString().formatFourDecimals() + " Gram",
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    color = null
                )
            )
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Nilai Hadiah Emas",
                        13,
                        R.color.colorText2,
                        "medium"
                    ),
                    TextAttribute(
                        data.currencyValue.toString().formatRupiah(),
                        13,
                        R.color.blue_treasury,
                        "medium"
                    ),
                    color = null
                )
            )
            // Same rule as the first list: tax must be non-null, and the row appears only when tax
            // is positive.
            if (data.tax!! > 0) {
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Pajak",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            data.tax.toString().formatRupiah(),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ),
                        TextAttribute(
                            AppPreferences.profile?.userCard?.npwpText.toString(),
                            12,
                            R.color.colorText2,
                            "regular"
                        ),
                        color = null
                    )
                )
            }
            // Calls updatePaymentMethodState again with the same result as the first pass, since
            // paymentMethod has not changed in between.
            if (paymentMethod != null) {
                updatePaymentMethodState(true)
                summaryItems.add(
                    PaymentSummary(
                        1,
                        TextAttribute(
                            "Biaya Admin",
                            13,
                            R.color.colorText2,
                            "medium"
                        ),
                        TextAttribute(
                            data.adminFee.toString().formatRupiah(),
                            13,
                            R.color.blue_treasury,
                            "medium"
                        ),
                        color = null
                    )
                )
                // Same exact type strings as the first list, so both summaries show the booking
                // fee under the same conditions.
                if (paymentMethod?.type == "va" || paymentMethod?.type == "convinience") {
                    summaryItems.add(
                        PaymentSummary(
                            1,
                            TextAttribute(
                                "Biaya Pemesanan",
                                13,
                                R.color.colorText2,
                                "medium"
                            ),
                            TextAttribute(
                                data.bookingFee.toString().formatRupiah(),
                                13,
                                R.color.blue_treasury,
                                "medium"
                            ),
                            color = null
                        )
                    )
                }
            } else {
                updatePaymentMethodState(false)
            }
            summaryItems.add(PaymentSummary(0))
            summaryItems.add(
                PaymentSummary(
                    1,
                    TextAttribute(
                        "Total Pembayaran",
                        14,
                        R.color.colorText2,
                        "bold"
                    ),
                    TextAttribute(
                        data.total.toString().formatRupiah(),
                        13,
                        R.color.blue_treasury,
                        "bold"
                    ),
                    color = null
                )
            )
            // Opened only after the list has been fully rebuilt, so the dialog starts from the
            // confirmation rows.
            showConfirmationDialog(null)
        }
    }
}
