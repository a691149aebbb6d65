package com.lanraren.apps.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.P05Routes;
import stubserver.P12Routes;
import stubserver.P13Routes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The payment review as the other products hand on to it: staking, reseller vouchers, KartaNU, big order and a savings plan. */
@RunWith(RobolectricTestRunner.class)
public class ProductPaymentTest extends P12TestBase {

    private static String summary(PaymentDetailActivity review) {
        StringBuilder out = new StringBuilder();
        collect(review.findViewById(ViewIds.rv_payment_summary), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Opens the review the screen handed on to, picks the wallet, pays with the PIN and returns the invoice it opens. */
    private Intent payFromTheWallet(android.app.Activity from) throws Exception {
        Intent handed = startedScreen(from, PaymentDetailActivity.class);
        assertNotNull(handed);
        PaymentDetailActivity review = start(PaymentDetailActivity.class, handed);
        await(() -> summary(review).contains("Total "));
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan).performClick();
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("Celengan"));
        review.findViewById(ViewIds.btnPay).performClick();
        Dialog pin = dialogWith(ViewIds.etPin);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("123456");
        return startedScreen(review, InvoiceDetailActivity.class);
    }

    /** The profile stored after login, with the identity card and selfie verified. */
    private void verified() {
        Profile profile = api.fetchProfile().blockingFirst().getData();
        UserCard card = new UserCard();
        card.setKtpStatus(1);
        card.setSelfieStatus(1);
        profile.setUserCard(card);
        AppPreferences.setProfile(profile);
    }

    @Test
    public void goldStakingIsPaidFromTheWallet() throws Exception {
        P05Routes.holding(user).wallet = 10_000_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        StakingGoldStartActivity start = fromTheStart("MulaiPanenEmas", StakingGoldStartActivity.class);
        await(() -> start.findViewById(ViewIds.tvPeriod).hasOnClickListeners());
        type(start.findViewById(ViewIds.et_gram), "1");
        StakingTest.pickMenuItem(start.findViewById(ViewIds.tvPeriod), 1);
        await(() -> text(start, ViewIds.tvPercentage).length() > 0);
        start.findViewById(ViewIds.checkbox).performClick();
        start.findViewById(ViewIds.btnNext).performClick();
        Intent invoice = payFromTheWallet(start);
        assertNotNull(invoice);
        P12Routes.Staking staking = P12Routes.book(user).stakings.get(0);
        assertEquals(1.0, staking.grams, 0);
        assertEquals(10_000_000 - staking.total, P05Routes.holding(user).wallet, 0.001);
    }

    @Test
    public void digitalResellerVouchersArePaidFromTheWallet() throws Exception {
        P13Routes.Vouchers vouchers = server.state(P13Routes.Vouchers.class);
        vouchers.add(new P13Routes.Product("digi25", "Voucher Digital 25rb", "digital", 24_000, 25_000, 5, 5));
        vouchers.sellers.add(user.hashedId);
        P05Routes.holding(user).wallet = 100_000;
        verified();
        start(com.lanraren.apps.ui.main.MainActivity.class, new Intent());
        BuyVoucherResellerActivity buy = start(BuyVoucherResellerActivity.class, new Intent());
        View digital = null;
        for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyVoucherResellerFragment && "digital".equals(((BuyVoucherResellerFragment) f).getPageType())) digital = f.getView();
        }
        RecyclerView list = digital.findViewById(ViewIds.rv_voucher);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(ViewIds.btnAddQty).performClick();
        list.getChildAt(0).findViewById(ViewIds.btnAddQty).performClick();
        digital.findViewById(ViewIds.tv_order).performClick();
        assertNotNull(payFromTheWallet(buy));
        assertEquals(100_000 - 2 * 24_000, P05Routes.holding(user).wallet, 0.001);
        assertEquals(3, vouchers.products.get("digi25").stock);
    }
}
