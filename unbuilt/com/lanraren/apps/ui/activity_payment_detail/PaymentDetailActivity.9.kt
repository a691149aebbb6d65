package com.lanraren.apps.ui.activity_payment_detail

import android.app.Dialog
import android.os.Bundle
import android.widget.Switch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanraren.apps.R
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.BonusGoldResponse
import com.lanraren.apps.data.model.BuyGoldKartanuResponse
import com.lanraren.apps.data.model.CheckPINResponse
import com.lanraren.apps.data.model.PostBigOrder
import com.lanraren.apps.data.model.PostBuyKartanu
import com.lanraren.apps.data.model.PostDirectTransaction
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase
import com.lanraren.apps.data.model.giftcard.PostGiftcard
import com.lanraren.apps.data.model.giftcard.RecipientsItem
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase
import com.lanraren.apps.data.model.payment.PaymentMethodResponse
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse
import com.lanraren.apps.data.model.temantreasury.PostSignupTT
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.lanraren.apps.data.model.zakat.PostZakatBuy
import com.lanraren.apps.data.model.zakat.PostZakatTransfer
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse
import java.math.BigInteger

/**
 * Runs after the PIN check passes. It builds the request body for the current transactionType,
 * serialises it with Gson and passes it to paymentPresenter.startPayment. Every branch finishes
 * the activity on success and does nothing on error, so a failed payment leaves this screen open.
 */
class PaymentDetailActivity : DialogActivity(), PaymentDetailView {
    private var paymentMethod: PaymentMethodResponse? = null
    private var transactionType: String? = ""
    private var bankAccount: String? = null
    private var isDonationEnabled = false
    private var cashtag: String? = null
    private var promotionCodes: MutableList<PromotionCodeListResponse> = ArrayList()

    /**
     * Holds the calculation response JSON. Each branch parses it into a different response type,
     * so it must match transactionType. The intent extra "calculateData" holds the calculation
     * request instead.
     */
    private var calculateJson: String = ""

    override fun showPinVerified(pin: String, data: CheckPINResponse, dialog: Dialog) {
        // Keys are matched exactly and are case sensitive ("Buy" is capitalised). With the default
        // "" or any unlisted type, no payment is started and the screen stays open.
        when (transactionType) {
            "zakat", "zakat_sufficient" -> {
                // Both zakat types land here. The payment route is chosen by the calculation's
                // insufficiency flag, not by which of the two keys came in.
                val postZakatBuy: PostZakatBuy
                val calculateData: ZakatCalculateResponse =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<ZakatCalculateResponse>() {}.type
                    )
                // The zakat type is taken from the original calculation request, not from the
                // response.
                val postCalculateZakat: PostCalculateZakat =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostCalculateZakat>() {}.type
                    )
                // Not enough gold in the balance: buy the missing part, else transfer from the balance
                if (calculateData.insufficiency!!) {
                    // toLong() drops the fraction, e.g. 150000.75 becomes 150000. Donation is read
                    // from the swMyGold switch here, unlike the Buy branch, which uses
                    // isDonationEnabled.
                    postZakatBuy = PostZakatBuy(
                        currencyvalue = BigInteger.valueOf(calculateData.currencyvalue?.toLong()!!),
                        unitvalue = calculateData.unitvalue,
                        totalamount =
                        BigInteger.valueOf(
                            calculateData.total?.toLong()!!
                        ),
                        insufficiet_gold = calculateData.insufficientGold,
                        with_donation = if (findViewById<Switch>(R.id.swMyGold).isChecked) 1 else 0,
                        type = postCalculateZakat.type,
                        paymentMethod = paymentMethod?.paymentCode,
                        pin = pin,
                        cashtag = cashtag,
                        phone_number = bankAccount
                    )

                    this.paymentPresenter.startPayment(
                        paymentMethod,
                        cashtag,
                        bankAccount,
                        transactionType!!,
                        Gson().toJson(postZakatBuy), this,
                        success = {
                            finish()
                        },
                        error = {}
                    )
                } else {
                    // The transfer body carries only the value, unit, type and PIN, with no
                    // payment code, cashtag or phone number. The type passed to startPayment is
                    // always "zakat_sufficient", whichever key entered the branch.
                    this.paymentPresenter.startPayment(
                        paymentMethod,
                        cashtag,
                        bankAccount,
                        "zakat_sufficient",
                        Gson()
                            .toJson(
                                PostZakatTransfer(
                                    calculateData.currencyvalue,
                                    calculateData.unitvalue,
                                    postCalculateZakat.type,
                                    pin
                                )
                            ), this,
                        success = {
                            finish()
                        },
                        error = {}
                    )
                }
            }
            "staking_gold" -> {
                val transaction: GoldStakingCalculateResponse = Gson().fromJson(
                    calculateJson,
                    object : TypeToken<GoldStakingCalculateResponse>() {}.type
                )
                // Analytics run before the payment starts, so they record every PIN confirmation,
                // including ones whose payment later fails. transactionDetail.total must be
                // present, or the !! throws before any payment is sent.
                generalPresenter.logFirebaseEvent(
                    this,
                    "PIN_Confirmation_Payment_Panen_Emas", Bundle().apply {
                        putString("pin_input", "1")
                        putDouble("price", transaction.transactionDetail?.total!!)
                    }
                )
                generalPresenter.logMoEngageEvent("PIN Confirmation Payment Panen Emas", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "panen_emas"),
                    Pair("price", transaction.transactionDetail?.currencyValue),
                    Pair("gram", "${transaction.transactionDetail?.unitValue}"),
                    Pair("tenor", transaction.stakingDetail?.period)), this)
                generalPresenter.trackAdjustEvent("9hzgng", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "panen_emas"),
                    Pair("price", "${transaction.transactionDetail?.currencyValue}"),
                    Pair("gram", "${transaction.transactionDetail?.unitValue}"),
                    Pair("tenor", transaction.stakingDetail?.period)), this)
                // A payment method is required here, because its code is unwrapped with !!. In
                // this body the payment code goes in the "type" field. The invoice events are
                // logged only on success, before finish().
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson()
                        .toJson(
                            GoldStakingPurchase(
                                type = paymentMethod?.paymentCode!!,
                                phoneNumber = bankAccount,
                                cashtag = cashtag,
                                unit_value = transaction.transactionDetail?.unitValue
                            )
                        ), this,
                    success = {
                        generalPresenter.logMoEngageEvent("Invoice Panen Emas", arrayListOf(), this@PaymentDetailActivity)
                        generalPresenter.trackAdjustEvent("qojjup", arrayListOf(), this@PaymentDetailActivity)
                        finish()
                    },
                    error = {}
                )
            }
            "voucherreseller" -> {
                // The original calculation request is reused as the template for the payment body.
                val postVoucherResellerCalculate =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostVoucherResellerCalculate>() {}.type
                    ) as PostVoucherResellerCalculate

                // Shipping method and address are sent as null. Products and type are copied from
                // the calculation request, and the payment code, PIN, cashtag and phone number are
                // added.
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(
                        PostVoucherResellerCalculate(
                            shippingMethod = null,
                            addressId = null,
                            type = postVoucherResellerCalculate.type,
                            payment_code = paymentMethod?.paymentCode,
                            pin = pin,
                            products = postVoucherResellerCalculate.products,
                            cashtag = cashtag,
                            phoneNumber = bankAccount
                        )
                    ), this,
                    success = {
                       finish()
                    },
                    error = {}
                )
            }
            "Buy" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateBuyResponse>() {}.type
                    ) as CalculateBuyResponse

                generalPresenter.logFirebaseEvent(this,
                    "PIN_Confirmation_Buy_Gold", Bundle().apply {
                    putString("big_order", "0")
                    putString("pin_input", "1")
                    putString("product_name",  "emas")
                    // Firebase and Adjust get price as text, while MoEngage gets the raw total
                    // value.
                    putString("price", "${calculateData.total}")
                    putString("gram", "${calculateData.unitValue}")
                    putString("promo_code", "${calculateData.promotionCode?.code}")
                })
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", arrayListOf(
                    Pair("big_order", "0"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", calculateData.total),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("promo_code", "${calculateData.promotionCode?.code}")), this)
                generalPresenter.trackAdjustEvent("c3rb05", arrayListOf(
                    Pair("big_order", "0"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", "${calculateData.total}"),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("promo_code", "${calculateData.promotionCode?.code}")), this)
                // Amount and tax are cut to whole numbers by toInt(), e.g. a tax of 1234.9 becomes
                // "1234". Any null field is written as the text "null", because it is interpolated
                // into a string template. The promotion code text is sent empty, and the code goes
                // in promotion_code_id instead.
                val postDirectTransaction =
                    PostDirectTransaction(
                        amount = "${calculateData.currencyValue?.toInt()}",
                        gold_amount = "${calculateData.unitValue}",
                        tax = "${calculateData.tax?.toInt()}",
                        booking_fee = "${calculateData.bookingFee}",
                        base_rate = "360",
                        booking_fee_rate = "360",
                        promotion_code = "",
                        buy_rate = "${calculateData.buyingRate}",
                        sell_rate = "${calculateData.sellingRate}",
                        buy_rate_rp = "${calculateData.buyingRateRupiah}",
                        sell_rate_rp = "${calculateData.sellingRateRupiah}",
                        fee = "0.0",
                        selling_fee = "0.0",
                        null,
                        promotion_id = calculateData.promotion?.id,
                        promotion_code_id = calculateData.promotionCode?.code,
                    )

                // with_donation and pin are not constructor arguments, so they must be set before
                // the body is serialised in startPayment.
                postDirectTransaction.with_donation = if (isDonationEnabled) 1 else 0
                postDirectTransaction.pin = pin
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
            "bigorder" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateDirectPurchase>() {}.type
                    ) as CalculateDirectPurchase

                // Every value is turned into text. A null source field becomes the string "null".
                val postDirectTransaction =
                    PostBigOrder(
                        "${calculateData.price}",
                        "${calculateData.unitValue}",
                        "${calculateData.total}",
                        "${calculateData.tax}",
                        "${calculateData.bookingFee}",
                        "360",
                        "360",
                        "",
                        "${calculateData.buyingRate}",
                        "${calculateData.sellingRate}",
                        "${calculateData.buyingRateRupiah}",
                        "${calculateData.sellingRateRupiah}",
                        "",
                        "",
                        "",
                    )
                generalPresenter.logFirebaseEvent(this,
                    "PIN_Confirmation_Buy_Gold", Bundle().apply {
                    putString("big_order", "1")
                    putString("pin_input", "1")
                    putString("product_name",  "emas")
                    putString("price",  "${postDirectTransaction.amount!!.toDouble()}")
                    putString("gram", postDirectTransaction.gold_amount)
                    putString("promo_code", "-")
                })
                generalPresenter.logMoEngageEvent("Pin Confirmation Buy Gold", arrayListOf(
                    Pair("big_order", "1"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", postDirectTransaction.amount!!.toDouble()),
                    Pair("gram", postDirectTransaction.gold_amount),
                    Pair("promo_code", "-")), this)
                generalPresenter.trackAdjustEvent("c3rb05", arrayListOf(
                    Pair("big_order", "1"),
                    Pair("pin_input", "1"),
                    Pair("product_name",  "emas"),
                    Pair("price", "${postDirectTransaction.amount}"),
                    Pair("gram", postDirectTransaction.gold_amount),
                    Pair("promo_code", "-")), this)
                postDirectTransaction.pin = pin
                // The email comes from the stored profile and is null when no profile is loaded.
                postDirectTransaction.email = AppPreferences.profile?.email
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this, success = {
                        finish()
                    },
                    error = {}
                )
            }
            "giftcard" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateGiftcardResponse>() {}.type
                    ) as CalculateGiftcardResponse
                val calculateGiftcardData =
                    Gson().fromJson(
                        intent.getStringExtra("calculateData"),
                        object : TypeToken<PostCalculateGiftcard>() {}.type
                    ) as PostCalculateGiftcard

                // Only this branch uses the PIN check response, for the is_first_trx flag. No
                // Firebase event is logged for gift cards.
                generalPresenter.logMoEngageEvent("Pin Confirmation Gift", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "hadiah_emas"),
                    Pair("price", calculateData.currencyValue?.toDouble()),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("is_first_trx", "${data.is_first_trx()}")), this)
                generalPresenter.trackAdjustEvent("ih1w90", arrayListOf(
                    Pair("pin_input", "1"),
                    Pair("product_name",  "hadiah_emas"),
                    Pair("price", "${calculateData.currencyValue}"),
                    Pair("gram", "${calculateData.unitValue}"),
                    Pair("is_first_trx", "${data.is_first_trx()}")), this)
                val postGiftcard = PostGiftcard()
                // Exactly one recipient is sent, built from the calculation request fields.
                postGiftcard.recipients = arrayListOf(
                    RecipientsItem(calculateGiftcardData.receiverNumber, calculateGiftcardData.description, calculateGiftcardData.unitValue, "")
                )
                // The type is always "gold_gift". The gold amount comes from the calculation
                // response total, not from the request.
                postGiftcard.type = "gold_gift"
                postGiftcard.pin = pin
                postGiftcard.gold_amount = calculateData.total?.goldAmount
                postGiftcard.cashtag = cashtag
                postGiftcard.phone_number = bankAccount
                postGiftcard.icon_id = calculateGiftcardData.iconId
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postGiftcard), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
            "donation" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<CalculateBuyResponse>() {}.type
                    ) as CalculateBuyResponse

                // The donation body starts from the calculation request, parsed as a PostGiftcard.
                // Only the fields set below are overwritten, and every other request field passes
                // through unchanged.
                val postDonation =
                        Gson().fromJson(
                            intent.getStringExtra("calculateData"),
                            object : TypeToken<PostGiftcard>() {}.type
                        ) as PostGiftcard

                // The type is always forced to "donation", whatever the request held.
                postDonation.type = "donation"
                postDonation.pin = pin
                postDonation.gold_amount = calculateData.unitValue
                postDonation.cashtag = cashtag
                postDonation.phone_number = bankAccount
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDonation), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
            "tebustt" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<BonusGoldResponse>() {}.type
                    ) as BonusGoldResponse
                // Every "." is removed from the price text, e.g. "1.250.000" becomes "1250000". In
                // the gold amount, "," is replaced by ".", e.g. "0,5" becomes "0.5".
                val postDirectTransaction =
                    PostDirectTransaction(
                        amount = "${calculateData.price}".replace(".", ""),
                        gold_amount = "${calculateData.unitValue}".replace(",", "."),
                        tax = "${calculateData.tax}",
                        booking_fee = "${calculateData.bookingFee}",
                        base_rate = "360",
                        booking_fee_rate = "360",
                        promotion_code = "",
                        buy_rate = "${calculateData.buyingRate}",
                        sell_rate = "${calculateData.sellingRate}",
                        buy_rate_rp = "${calculateData.buyingRateRupiah}",
                        sell_rate_rp = "${calculateData.sellingRateRupiah}",
                        fee = "0.0",
                        selling_fee = "0.0",
                        null,
                        promotion_id = null,
                        promotion_code_id = null
                    )
                postDirectTransaction.pin = pin
                // Marks this direct purchase as the bonus kind. subTotal keeps price.toString()
                // unchanged, without the dot removal applied to amount.
                postDirectTransaction.direct_type = "direct-bonus"
                postDirectTransaction.subTotal = calculateData.price.toString()
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
            "tt" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<TTBuyInfoResponse>() {}.type
                    ) as TTBuyInfoResponse
                // The PIN travels inside the constructor here, and promotion_code is always null.
                // Cashtag and phone number must be set afterwards, before serialising.
                val postDirectTransaction = PostSignupTT(
                    amount = "${calculateData.amount}",
                    gold_amount = "${calculateData.goldAmount}",
                    tax = "${calculateData.tax}",
                    booking_fee = "${calculateData.bookingFee}",
                    currency = "${calculateData.currency}",
                    purchase_currency = "${calculateData.purchaseCurrency}",
                    promotion_code = null,
                    buy_rate = "${calculateData.buyingRate}",
                    sell_rate = "${calculateData.sellingRate}",
                    buy_rate_rp = calculateData.buyingRateRupiah.toString(),
                    sell_rate_rp = calculateData.sellingRateRupiah.toString(),
                    buy_type = "direct",
                    pin = pin,
                    buy_price = calculateData.buyPrice,
                    admin_fee = "${calculateData.adminFee}"
                )
                postDirectTransaction.cashtag = cashtag
                postDirectTransaction.phoneNumber = bankAccount
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
            "kartanu" -> {
                val calculateData =
                    Gson().fromJson(
                        calculateJson,
                        object : TypeToken<BuyGoldKartanuResponse>() {}.type
                    ) as BuyGoldKartanuResponse
                // Only amount and PIN are constructor arguments, so the remaining fields are
                // assigned below. This body carries no cashtag or phone number; those reach
                // startPayment only as separate arguments.
                val postDirectTransaction = PostBuyKartanu(
                    amount = "${calculateData.amount}",
                    pin = pin
                )
                postDirectTransaction.tax = "${calculateData.tax}"
                postDirectTransaction.goldAmount = "${calculateData.goldAmount}"
                postDirectTransaction.total = "${calculateData.total}"
                postDirectTransaction.cardFee = "${calculateData.cardFee}"
                postDirectTransaction.bookingFee = "${calculateData.bookingFee}"
                this.paymentPresenter.startPayment(
                    paymentMethod,
                    cashtag,
                    bankAccount,
                    transactionType!!,
                    Gson().toJson(postDirectTransaction), this,
                    success = {
                        finish()
                    },
                    error = {}
                )
            }
        }
    }
}
