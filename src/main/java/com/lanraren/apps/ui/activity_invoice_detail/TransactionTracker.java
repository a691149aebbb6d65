/*
 * Sends analytics events for one transaction detail, doing all its work inside the constructor.
 * The constructor stores the context, presenter, transaction id and order type, then switches on
 * the response type and calls exactly one private track method, or none when the type is null or
 * not listed. Each track method turns the response status into an event title and an event token,
 * builds parameter lists from the response, and hands them to the presenter's logMoEngageEvent and
 * trackAdjustEvent, some also to logFirebaseEvent. Nothing is kept or changed after construction,
 * so building a new instance is the only way to send events again.
 */
package com.lanraren.apps.ui.activity_invoice_detail;

import android.content.Context;
import android.os.Bundle;

import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionTracker {
    private final Context context;
    private final GeneralPresenter presenter;
    /**
     * Sent as the invoice_number parameter, and read only by trackJewelry.
     */
    private final String transId;
    /**
     * Not null-checked, unlike the other arguments; only trackGoldBuy reads it, and any value
     * other than "bigorder", null included, yields big_order "0".
     */
    private final String orderType;

    /**
     * The four checked arguments make Intrinsics.checkNotNullParameter throw when null, before any
     * field is set or any event is sent; orderType is left unchecked.
     */
    public TransactionTracker(TransactionDetailResponse data, String transId, GeneralPresenter mGeneralPresenter, Context context, String orderType) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(transId, "transId");
        Intrinsics.checkNotNullParameter(mGeneralPresenter, "mGeneralPresenter");
        Intrinsics.checkNotNullParameter(context, "context");
        this.transId = transId;
        this.presenter = mGeneralPresenter;
        this.context = context;
        this.orderType = orderType;

        // Initialize tracking based on transaction type
        String type = data.getType();
        // A null type skips the switch, so no event is sent; the switch has no default and matches
        // case-sensitively, so a type such as "Gold-Buy" or any unlisted value also sends nothing.
        if (type != null) {
            switch (type) {
                case "jewelry":
                    trackJewelry(data);
                    break;
                case "gold-pawn":
                    trackGoldPawn(data);
                    break;
                case "gold-sell":
                    trackGoldSell(data);
                    break;
                case "gold-pawn-create":
                    trackGoldPawnCreate(data);
                    break;
                case "wallet":
                    trackWalletDeposit(data);
                    break;
                case "gold-redeem":
                    trackGoldRedeem(data);
                    break;
                case "gold-staking":
                    trackGoldStaking(data);
                    break;
                case "gold-buy":
                    trackGoldBuy(data);
                    break;
                case "wallet-withdraw":
                    trackWalletWithdraw(data);
                    break;
            }
        }
    }

    /**
     * Gold-buy events branch three ways on status: "success", "pending", and every other value,
     * null included, which gets the failure names. On success with isFirstTrx "1" the calls run in
     * this order: two logFirebaseEvent calls sharing one bundle, the first-transaction
     * trackAdjustEvent, logMoEngageEvent, then the general success trackAdjustEvent, five events
     * in all.
     */
    private void trackGoldBuy(TransactionDetailResponse response) {
        // For example orderType "bigorder" gives "1"; "normal" or null gives "0", since
        // Intrinsics.areEqual returns false rather than throwing on null.
        String bigOrder = Intrinsics.areEqual(orderType, "bigorder") ? "1" : "0";

        Bundle bundleTracker = new Bundle();
        bundleTracker.putString("big_order", bigOrder);
        bundleTracker.putString("product_name", "emas");
        bundleTracker.putString("price", response.getPrice());
        bundleTracker.putString("gram", response.getGram());
        // When getPromotionCode returns null, String.valueOf sends the text "null" rather than
        // leaving the value out.
        bundleTracker.putString("promo_code", String.valueOf(response.getPromotionCode()));

        // is_first_trx goes into the bundle only on success, so the pending and failure Firebase
        // events carry no is_first_trx key.
        if (Intrinsics.areEqual(response.getStatus(), "success")) {
            bundleTracker.putString("is_first_trx", response.isFirstTrx());
        }

        String status = response.getStatus();
        if (Intrinsics.areEqual(status, "success")) {
            presenter.logFirebaseEvent(context, "Beli_Emas_Berhasil", bundleTracker);
            // Only the exact text "1" counts as a first transaction; "0", null or "true" do not.
            if (Intrinsics.areEqual(response.isFirstTrx(), "1")) {
                presenter.logFirebaseEvent(context, "Beli_Emas_Berhasil_First_Trx", bundleTracker);

                // This first-transaction token fires in addition to, not instead of, the success
                // token sent further down.
                presenter.trackAdjustEvent("qhxmdn", CollectionsKt.listOf(
                        new Pair<String, String>("big_order", bigOrder),
                        new Pair<String, String>("product_name", "emas"),
                        new Pair<String, String>("price", response.getPrice()),
                        new Pair<String, String>("gram", String.valueOf(response.getGram())),
                        new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx())),
                        new Pair<String, String>("promo_code", String.valueOf(response.getPromotionCode()))
                ), context);
            }
            // Only the MoEngage list carries is_first_trx_buy_gold; a null isFirstTrx is sent as
            // the text "null" because of String.valueOf.
            presenter.logMoEngageEvent("Beli Emas - Berhasil", CollectionsKt.listOf(
                    new Pair<String, Object>("big_order", bigOrder),
                    new Pair<String, Object>("product_name", "emas"),
                    new Pair<String, Object>("price", response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response.getGram())),
                    new Pair<String, Object>("is_first_trx", String.valueOf(response.isFirstTrx())),
                    new Pair<String, Object>("is_first_trx_buy_gold", String.valueOf(response.isFirstTrxGoldBuy())),
                    new Pair<String, Object>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
            // Sent on every success, whether or not it is a first transaction.
            presenter.trackAdjustEvent("jjxi5u", CollectionsKt.listOf(
                    new Pair<String, String>("big_order", bigOrder),
                    new Pair<String, String>("product_name", "emas"),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response.getGram())),
                    new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx())),
                    new Pair<String, String>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
        } else if (Intrinsics.areEqual(status, "pending")) {
            // Pending events carry no is_first_trx to any destination, since the bundle gets it
            // only on success and these lists leave it out.
            presenter.logFirebaseEvent(context, "Beli_Emas_Diproses", bundleTracker);

            presenter.logMoEngageEvent("Beli Emas - Sedang Diproses", CollectionsKt.listOf(
                    new Pair<String, Object>("big_order", bigOrder),
                    new Pair<String, Object>("product_name", "emas"),
                    new Pair<String, Object>("price", response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response.getGram())),
                    new Pair<String, Object>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
            presenter.trackAdjustEvent("2hygqu", CollectionsKt.listOf(
                    new Pair<String, String>("big_order", bigOrder),
                    new Pair<String, String>("product_name", "emas"),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response.getGram())),
                    new Pair<String, String>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
        } else {
            // Any status besides "success" and "pending", including null or "cancelled", lands
            // here and is logged under the failure names.
            presenter.logFirebaseEvent(context, "Beli_Emas_Gagal", bundleTracker);

            presenter.logMoEngageEvent("Beli Emas - Gagal", CollectionsKt.listOf(
                    new Pair<String, Object>("big_order", bigOrder),
                    new Pair<String, Object>("product_name", "emas"),
                    new Pair<String, Object>("price", response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response.getGram())),
                    new Pair<String, Object>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
            presenter.trackAdjustEvent("jvmh26", CollectionsKt.listOf(
                    new Pair<String, String>("big_order", bigOrder),
                    new Pair<String, String>("product_name", "emas"),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response.getGram())),
                    new Pair<String, String>("promo_code", String.valueOf(response.getPromotionCode()))
            ), context);
        }
    }

    /**
     * Gold-pawn creation always sends one MoEngage and one Adjust event, chosen from three
     * outcomes where anything other than "success" or "pending" counts as failure; a Firebase
     * event is added only when the status is "pending".
     */
    private void trackGoldPawnCreate(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        String status = response.getStatus();
        if (Intrinsics.areEqual(status, "success")) eventTitle = "Mulai Jaminan Emas - Berhasil";
        else if (Intrinsics.areEqual(status, "pending")) eventTitle = "Mulai Jaminan Emas - Diproses";
        else eventTitle = "Mulai Jaminan Emas - Gagal";

        // The token uses the same three-way test as the title, so "pending" pairs the Diproses
        // title with "vfyhh6", and a null status pairs the Gagal title with "g5wviv".
        String tokenStatus = response.getStatus();
        if (Intrinsics.areEqual(tokenStatus, "success")) eventToken = "9s6h8f";
        else if (Intrinsics.areEqual(tokenStatus, "pending")) eventToken = "vfyhh6";
        else eventToken = "g5wviv";

        // gram and nilai_jaminan go to MoEngage as the raw getter values, possibly null, while the
        // Adjust list below wraps them in String.valueOf, turning a null into the text "null".
        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("product_name", "jaminan_emas"),
                new Pair<String, Object>("gram", response.getGram()),
                new Pair<String, Object>("nilai_jaminan", response.getPrice()),
                new Pair<String, Object>("tenor", String.valueOf(response.getTenor())),
                new Pair<String, Object>("is_first_trx", String.valueOf(response.isFirstTrx())),
                new Pair<String, Object>("is_first_trx_jamimas", String.valueOf(response.isFirstTrxGoldPawn()))
        ), context);
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("product_name", "jaminan_emas"),
                new Pair<String, String>("gram", String.valueOf(response.getGram())),
                new Pair<String, String>("nilai_jaminan", String.valueOf(response.getPrice())),
                new Pair<String, String>("tenor", String.valueOf(response.getTenor())),
                new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx())),
                new Pair<String, String>("is_first_trx_jamimas", String.valueOf(response.isFirstTrxGoldPawn()))
        ), context);

        // This bundle is built only for pending, after the other two calls have been made;
        // putString keeps a null getter value as a null entry.
        if (Intrinsics.areEqual(response.getStatus(), "pending")) {
            Bundle bundleTrx = new Bundle();

            bundleTrx.putString("product_name", "jaminan_emas");
            bundleTrx.putString("gram", response.getGram());
            bundleTrx.putString("nilai_jaminan", response.getPrice());
            bundleTrx.putString("tenor", response.getTenor());
            bundleTrx.putString("is_first_trx", String.valueOf(response.isFirstTrx()));

            presenter.logFirebaseEvent(context, "Mulai_Jamimas_Diproses", bundleTrx);
        }
    }

    /**
     * Pawn payment events split on two things: whether the invoice type is exactly
     * "gold-pawn-pay-all" (the Lunasi names and tokens) or anything else (the Bayar Tagihan ones),
     * and the status, where "success", "pending" and "cancelled" each have their own event and any
     * other value, null included, falls to Expired. The parameter lists start empty and gain
     * entries only when conditions hold, so a non-pay-all invoice with a null price sends both
     * events with no parameters.
     */
    private void trackGoldPawn(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        // A null response or null invoice type makes isPayAll false.
        boolean isPayAll = Intrinsics.areEqual(response == null ? null : response.getInvoiceType(), "gold-pawn-pay-all");
        List<Pair<String, Object>> params = new ArrayList<>();
        List<Pair<String, String>> adjustParams = new ArrayList<>();

        // A null status takes the else branch, because switching on a null String would throw; it
        // gets the same Expired title as the switch default.
        String titleStatus = response == null ? null : response.getStatus();
        if (titleStatus != null) {
            switch (titleStatus) {
                case "success":
                    eventTitle = isPayAll ? "Lunasi Jaminan Emas - Sukses" : "Bayar Tagihan Jaminan Emas - Sukses";
                    break;
                case "pending":
                    eventTitle = isPayAll ? "Lunasi Jaminan Emas - Sedang Diproses" : "Bayar Tagihan Jaminan Emas - Sedang Diproses";
                    break;
                case "cancelled":
                    eventTitle = isPayAll ? "Lunasi Jaminan Emas - Dibatalkan" : "Bayar Tagihan Jaminan Emas - Dibatalkan";
                    break;
                default:
                    eventTitle = isPayAll ? "Lunasi Jaminan Emas - Expired" : "Bayar Tagihan Jaminan Emas - Expired";
                    break;
            }
        } else eventTitle = isPayAll ? "Lunasi Jaminan Emas - Expired" : "Bayar Tagihan Jaminan Emas - Expired";

        // Worked case: a pay-all invoice with status "cancelled" gives title "Lunasi Jaminan Emas
        // - Dibatalkan" and token "7srd1f"; the same status on any other invoice type gives
        // "a9dj4u".
        String status = response == null ? null : response.getStatus();
        if (status != null) {
            switch (status) {
                case "success":
                    eventToken = isPayAll ? "n9yzol" : "noo99q";
                    break;
                case "pending":
                    eventToken = isPayAll ? "a84pu1" : "c2h0hc";
                    break;
                case "cancelled":
                    eventToken = isPayAll ? "7srd1f" : "a9dj4u";
                    break;
                default:
                    eventToken = isPayAll ? "97tmtp" : "1uizfx";
                    break;
            }
        } else eventToken = isPayAll ? "97tmtp" : "1uizfx";

        // product_name is added only for pay-all invoices, so other payments send no product name.
        if (isPayAll) {
            params.add(new Pair<>("product_name", "jaminan_emas"));
            adjustParams.add(new Pair<>("product_name", "jaminan_emas"));
        }
        // total_payment is added only when getPrice is non-null, so String.valueOf here never
        // produces the text "null".
        if ((response == null ? null : response.getPrice()) != null) {
            params.add(new Pair<>("total_payment", response.getPrice()));
            adjustParams.add(new Pair<>("total_payment", String.valueOf(response.getPrice())));
        }
        // On pending a Firebase bundle is sent as well; each field is put only when its getter is
        // non-null, so a missing value leaves the key out instead of storing null.
        if (Intrinsics.areEqual(response == null ? null : response.getStatus(), "pending")) {
            Bundle bundleTrx = new Bundle();

            bundleTrx.putString("product_name", "jaminan_emas");
            if (response.getGram() != null) {
                bundleTrx.putString("gram", response.getGram());
            }
            if (response.getPrice() != null) {
                bundleTrx.putString("nilai_jaminan", response.getPrice());
            }
            if (response.getTenor() != null) {
                bundleTrx.putString("tenor", response.getTenor());
            }
            if (response.isFirstTrx() != null) {
                bundleTrx.putString("is_first_trx", String.valueOf(response.isFirstTrx()));
            }

            presenter.logFirebaseEvent(context, "Mulai_Jamimas_Diproses", bundleTrx);
        }
        // These two calls run for every status, after any Firebase call, with whatever the lists
        // gathered above.
        presenter.logMoEngageEvent(eventTitle, params, context);
        presenter.trackAdjustEvent(eventToken, adjustParams, context);
    }

    /**
     * Gold-sell sends one MoEngage and one Adjust event with price, gram and destination, naming
     * them from "success", "pending", or anything else as failure; no Firebase event is sent.
     */
    private void trackGoldSell(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        String status = response.getStatus();
        if (Intrinsics.areEqual(status, "success")) eventTitle = "Jual Emas - Berhasil";
        else if (Intrinsics.areEqual(status, "pending")) eventTitle = "Jual Emas - Sedang Diproses";
        else eventTitle = "Jual Emas - Gagal";

        String tokenStatus = response.getStatus();
        if (Intrinsics.areEqual(tokenStatus, "success")) eventToken = "c6ztgc";
        else if (Intrinsics.areEqual(tokenStatus, "pending")) eventToken = "4rafeq";
        else eventToken = "m3uz6a";

        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("price", response.getPrice()),
                new Pair<String, Object>("gram", response.getGram()),
                new Pair<String, Object>("destination", response.getDestination())
        ), context);
        // Unlike the methods that wrap values in String.valueOf, this list passes the raw getter
        // values, so a null stays null instead of becoming "null".
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("price", response.getPrice()),
                new Pair<String, String>("gram", response.getGram()),
                new Pair<String, String>("destination", response.getDestination())
        ), context);
    }

    /**
     * Gold-staking follows the gold-buy flow with tenor in place of big_order and promo_code:
     * three branches on status, a second Firebase event and an extra Adjust token on success when
     * isFirstTrx is exactly "1", and is_first_trx in the bundle only on success.
     */
    private void trackGoldStaking(TransactionDetailResponse response) {
        Bundle bundleTracker = new Bundle();
        bundleTracker.putString("product_name", "panen_emas");
        bundleTracker.putString("gram", response == null ? null : response.getGram());
        bundleTracker.putString("price", response == null ? null : response.getPrice());
        // tenor goes through String.valueOf, so a missing tenor is stored as the text "null",
        // while gram and price above keep a real null.
        bundleTracker.putString("tenor", String.valueOf(response == null ? null : response.getTenor()));
        if (Intrinsics.areEqual(response == null ? null : response.getStatus(), "success")) {
            bundleTracker.putString("is_first_trx", response.isFirstTrx());
        }

        String status = response == null ? null : response.getStatus();
        if (Intrinsics.areEqual(status, "success")) {
            presenter.logFirebaseEvent(context, "Mulai_Panen_Emas_Berhasil", bundleTracker);
            // Reaching this branch means status equals "success", so response is non-null and the
            // getters below need no null guards.
            if (Intrinsics.areEqual(response.isFirstTrx(), "1")) {
                presenter.logFirebaseEvent(context, "Mulai_Panen_Emas_Berhasil_First_Trx", bundleTracker);

                presenter.trackAdjustEvent("xffenx", CollectionsKt.listOf(
                        new Pair<String, String>("product_name", "panen_emas"),
                        new Pair<String, String>("price", response.getPrice()),
                        new Pair<String, String>("gram", String.valueOf(response.getGram())),
                        new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx())),
                        new Pair<String, String>("tenor", String.valueOf(response.getTenor()))
                ), context);
            }

            presenter.logMoEngageEvent("Mulai Panen Emas - Berhasil", CollectionsKt.listOf(
                    new Pair<String, Object>("product_name", "panen_emas"),
                    new Pair<String, Object>("price", response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response.getGram())),
                    new Pair<String, Object>("is_first_trx", String.valueOf(response.isFirstTrx())),
                    new Pair<String, Object>("is_first_trx_panen_gold", String.valueOf(response.isFirstTrxGoldStaking())),
                    new Pair<String, Object>("tenor", String.valueOf(response.getTenor()))
            ), context);
            presenter.trackAdjustEvent("e1s2pq", CollectionsKt.listOf(
                    new Pair<String, String>("product_name", "panen_emas"),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response.getGram())),
                    new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx())),
                    new Pair<String, String>("tenor", String.valueOf(response.getTenor()))
            ), context);
        } else if (Intrinsics.areEqual(status, "pending")) {
            presenter.logFirebaseEvent(context, "Mulai_Panen_Emas_Diproses", bundleTracker);

            presenter.logMoEngageEvent("Mulai Panen Emas - Sedang Diproses", CollectionsKt.listOf(
                    new Pair<String, Object>("product_name", "panen_emas"),
                    new Pair<String, Object>("price", response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response.getGram())),
                    new Pair<String, Object>("tenor", String.valueOf(response.getTenor()))
            ), context);
            presenter.trackAdjustEvent("hcd1ip", CollectionsKt.listOf(
                    new Pair<String, String>("product_name", "panen_emas"),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response.getGram())),
                    new Pair<String, String>("tenor", String.valueOf(response.getTenor()))
            ), context);
        } else {
            // This failure branch is the one taken when response is null, which is why its lists
            // guard every getter call.
            presenter.logFirebaseEvent(context, "Mulai_Panen_Emas_Gagal", bundleTracker);

            presenter.logMoEngageEvent("Mulai Panen Emas - Gagal", CollectionsKt.listOf(
                    new Pair<String, Object>("product_name", "panen_emas"),
                    new Pair<String, Object>("price", response == null ? null : response.getPrice()),
                    new Pair<String, Object>("gram", String.valueOf(response == null ? null : response.getGram())),
                    new Pair<String, Object>("tenor", String.valueOf(response == null ? null : response.getTenor()))
            ), context);
            presenter.trackAdjustEvent("5b6w6z", CollectionsKt.listOf(
                    new Pair<String, String>("product_name", "panen_emas"),
                    new Pair<String, String>("price", response == null ? null : response.getPrice()),
                    new Pair<String, String>("gram", String.valueOf(response == null ? null : response.getGram())),
                    new Pair<String, String>("tenor", String.valueOf(response == null ? null : response.getTenor()))
            ), context);
        }
    }

    /**
     * Jewelry purchase events carry the transaction id as invoice_number, the price and
     * is_first_trx; title and token come from "success", "pending", or anything else as failure,
     * and a first-transaction Adjust token is sent before the others when isFirstTrx is exactly
     * "1". No Firebase event is sent.
     */
    private void trackJewelry(TransactionDetailResponse response) {
        String status = response == null ? null : response.getStatus();
        String eventTitle;
        if (Intrinsics.areEqual(status, "success")) eventTitle = "Beli Perhiasan - Berhasil";
        else if (Intrinsics.areEqual(status, "pending")) eventTitle = "Beli Perhiasan - Sedang Diproses";
        else eventTitle = "Beli Perhiasan - Gagal";

        String tokenStatus = response == null ? null : response.getStatus();
        String eventToken;
        if (Intrinsics.areEqual(tokenStatus, "success")) eventToken = "38aa77";
        else if (Intrinsics.areEqual(tokenStatus, "pending")) eventToken = "5i9rh9";
        else eventToken = "kqj5sp";

        // With isFirstTrx "1" and status "success", trackAdjustEvent runs twice, "o0xf87" then
        // "38aa77", with logMoEngageEvent between them.
        if (Intrinsics.areEqual(response == null ? null : response.isFirstTrx(), "1")) {
            presenter.trackAdjustEvent("o0xf87", CollectionsKt.listOf(
                    new Pair<String, String>("invoice_number", transId),
                    new Pair<String, String>("price", response.getPrice()),
                    new Pair<String, String>("is_first_trx", String.valueOf(response.isFirstTrx()))
            ), context);
        }

        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("invoice_number", transId),
                new Pair<String, Object>("price", response == null ? null : response.getPrice()),
                new Pair<String, Object>("is_first_trx", String.valueOf(response == null ? null : response.isFirstTrx()))
        ), context);
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("invoice_number", transId),
                new Pair<String, String>("price", response == null ? null : response.getPrice()),
                new Pair<String, String>("is_first_trx", String.valueOf(response == null ? null : response.isFirstTrx()))
        ), context);
    }

    /**
     * Gold-redeem events have four outcomes: "success", "pending", "cancelled", and Expired for
     * any other status or a null one; both destinations receive only total_payment.
     */
    private void trackGoldRedeem(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        String status = response == null ? null : response.getStatus();
        if (status != null) {
            switch (status) {
                case "success":
                    eventTitle = "Cetak Emas - Berhasil";
                    break;
                case "pending":
                    eventTitle = "Cetak Emas - Sedang Diproses";
                    break;
                case "cancelled":
                    eventTitle = "Cetak Emas - Dibatalkan";
                    break;
                default:
                    eventTitle = "Cetak Emas - Expired";
                    break;
            }
        } else {
            eventTitle = "Cetak Emas - Expired";
        }
        // Example: status "pending" gives title "Cetak Emas - Sedang Diproses" and token "n9ghvf";
        // status "failed" gives the Expired title and "kpwhva".
        String tokenStatus = response == null ? null : response.getStatus();
        if (tokenStatus != null) {
            switch (tokenStatus) {
                case "success":
                    eventToken = "u3yjn1";
                    break;
                case "pending":
                    eventToken = "n9ghvf";
                    break;
                case "cancelled":
                    eventToken = "b7582o";
                    break;
                default:
                    eventToken = "kpwhva";
                    break;
            }
        } else {
            eventToken = "kpwhva";
        }
        // total_payment goes through String.valueOf, so a null price is sent as the text "null".
        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("total_payment", String.valueOf(response == null ? null : response.getPrice()))
        ), context);
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("total_payment", String.valueOf(response == null ? null : response.getPrice()))
        ), context);
    }

    /**
     * Wallet deposits send one MoEngage and one Adjust event with price, product_name "celengan"
     * and deposit_method as raw getter values; the three-way status test treats everything but
     * "success" and "pending" as failure.
     */
    private void trackWalletDeposit(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        String status = response.getStatus();
        if (Intrinsics.areEqual(status, "success")) eventTitle = "Isi Celengan - Berhasil";
        else if (Intrinsics.areEqual(status, "pending")) eventTitle = "Isi Celengan - Sedang Diproses";
        else eventTitle = "Isi Celengan - Gagal";

        String tokenStatus = response.getStatus();
        // For each status the token chosen here is the same text as the title above, so "pending"
        // gives "Isi Celengan - Sedang Diproses" to both calls.
        if (Intrinsics.areEqual(tokenStatus, "success")) eventToken = "Isi Celengan - Berhasil";
        else if (Intrinsics.areEqual(tokenStatus, "pending")) eventToken = "Isi Celengan - Sedang Diproses";
        else eventToken = "Isi Celengan - Gagal";

        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("price", response.getPrice()),
                new Pair<String, Object>("product_name", "celengan"),
                new Pair<String, Object>("deposit_method", response.getDepositMethod())
        ), context);
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("price", response.getPrice()),
                new Pair<String, String>("product_name", "celengan"),
                new Pair<String, String>("deposit_method", response.getDepositMethod())
        ), context);
    }

    /**
     * Wallet withdrawals send one MoEngage and one Adjust event with price and destination as raw
     * getter values; "success" and "pending" get their own names and tokens, and any other status,
     * null included, gets the failure ones.
     */
    private void trackWalletWithdraw(TransactionDetailResponse response) {
        String eventTitle;
        String eventToken;
        String status = response.getStatus();
        if (Intrinsics.areEqual(status, "success")) eventTitle = "Tarik Celengan - Berhasil";
        else if (Intrinsics.areEqual(status, "pending")) eventTitle = "Tarik Celengan - Sedang Diproses";
        else eventTitle = "Tarik Celengan - Gagal";

        String tokenStatus = response.getStatus();
        if (Intrinsics.areEqual(tokenStatus, "success")) eventToken = "izj5yp";
        else if (Intrinsics.areEqual(tokenStatus, "pending")) eventToken = "ighu3g";
        else eventToken = "t5zazx";

        presenter.logMoEngageEvent(eventTitle, CollectionsKt.listOf(
                new Pair<String, Object>("price", response.getPrice()),
                new Pair<String, Object>("destination", response.getDestination())
        ), context);
        presenter.trackAdjustEvent(eventToken, CollectionsKt.listOf(
                new Pair<String, String>("price", response.getPrice()),
                new Pair<String, String>("destination", response.getDestination())
        ), context);
    }
}
