/*
 * Dialog callback that dismisses the dialog and, when the message contains a fixed phrase, also
 * resets the activity's promo code.
 */
package com.lanraren.apps.ui.activity_payment_detail

internal class PromoExhaustedDismissHandler(
    private val message: String,
    private val activity: PaymentDetailActivity
) : Function1<android.app.Dialog?, Unit> {

    fun handlePromoExhausted(dialog: android.app.Dialog?) {
        // The message reports that the promo quota has been used up
        if (message.lowercase().contains("kuota promo yang kamu pakai sudah habis")) {
            dialog?.dismiss()
            PaymentDetailActivity.resetPromoCode(activity)
        } else {
            dialog?.dismiss()
        }
    }

    override fun invoke(dialog: android.app.Dialog?) {
        handlePromoExhausted(dialog)
    }
}
