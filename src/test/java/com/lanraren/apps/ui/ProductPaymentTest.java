/*
 * Checks that products other than buying gold hand on to PaymentDetailActivity and are paid there
 * from the Celengan wallet with the PIN: staking, reseller vouchers, the KartaNU package, a big
 * order and a savings plan top-up. Each test sets up server state, walks the product screen until
 * it starts the review, then uses payFromTheWallet or pay to finish on the invoice and checks the
 * wallet, gold and product records on the server. summary and collect read the visible summary
 * text as in PaymentReviewTest.
 */
package com.lanraren.apps.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.PostBigOrder;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.GoldTradingRoutes;
import stubserver.ProductPaymentRoutes;
import stubserver.PaymentRoutes;
import stubserver.SavingsPlanRoutes;
import stubserver.StakingFinancingRoutes;
import stubserver.VoucherRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The payment review as the other products hand on to it: staking, reseller vouchers, KartaNU, big order and a savings plan. */
@RunWith(RobolectricTestRunner.class)
public class ProductPaymentTest extends LoggedInTestBase {

    private static String summary(PaymentDetailActivity review) {
        StringBuilder out = new StringBuilder();
        collect(review.findViewById(ViewIds.rv_payment_summary), out);
        return out.toString();
    }

    /**
     * Walks the tree depth-first and appends each visible TextView's text and a newline; only a
     * TextView's own visibility is checked.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Opens the review the screen handed on to, picks the wallet, pays with the PIN and opens the paid invoice. */
    private Intent payFromTheWallet(Activity from) throws Exception {
        // Uses the review intent the product screen recorded; a null intent means the screen never
        // handed on to the review.
        Intent handed = startedScreen(from, PaymentDetailActivity.class);
        assertNotNull(handed);
        return pay(start(PaymentDetailActivity.class, handed));
    }

    private Intent pay(PaymentDetailActivity review) throws Exception {
        // Matches any row containing "Total " followed by a space, since the products label their
        // totals differently, for example "Nilai Big Order" for a big order.
        await(() -> summary(review).contains("Total "));
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan).performClick();
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("Celengan"));
        review.findViewById(ViewIds.btnPay).performClick();
        Dialog pin = dialogWith(ViewIds.etPin);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("123456");
        // After the PIN is set, the invoice is opened and its price is awaited, so the payment is
        // settled before the caller checks the server. The invoice intent is returned so its
        // transId can be looked up.
        Intent paid = startedScreen(review, InvoiceDetailActivity.class);
        InvoiceDetailActivity invoice = start(InvoiceDetailActivity.class, paid);
        await(() -> text(invoice, ViewIds.tvPrice).length() > 0);
        return paid;
    }

    /** The profile stored after login, with the identity card and selfie verified. */
    private Profile verified() {
        // Replaces the fetched profile's card with one whose KTP and selfie statuses are 1, stores
        // it, and returns it so that callers can change it further.
        Profile profile = api.fetchProfile().blockingFirst().getData();
        UserCard card = new UserCard();
        card.setKtpStatus(1);
        card.setSelfieStatus(1);
        profile.setUserCard(card);
        AppPreferences.setProfile(profile);
        return profile;
    }

    @Test
    public void goldStakingIsPaidFromTheWallet() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 10_000_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        StakingGoldStartActivity start = fromTheStart("MulaiPanenEmas", StakingGoldStartActivity.class);
        // The period menu gets its listener only after loading, so picking a period waits for it.
        await(() -> start.findViewById(ViewIds.tvPeriod).hasOnClickListeners());
        type(start.findViewById(ViewIds.et_gram), "1");
        StakingTest.pickMenuItem(start.findViewById(ViewIds.tvPeriod), 1);
        // The gram typed before the period shows "(+0.000 % p.a.)"; the calculation's answer ends in "%".
        await(() -> text(start, ViewIds.tvPercentage).endsWith("%"));
        start.findViewById(ViewIds.checkbox).performClick();
        start.findViewById(ViewIds.btnNext).performClick();
        // The staking form is the checkbox plus Next, and it hands on to the review.
        payFromTheWallet(start);
        StakingFinancingRoutes.Staking staking = StakingFinancingRoutes.book(user).stakings.get(0);
        assertEquals(1.0, staking.grams, 0);
        // The wallet is charged the staking's recorded total for 1 gram.
        assertEquals(10_000_000 - staking.total, GoldTradingRoutes.holding(user).wallet, 0.001);
    }

    @Test
    public void digitalResellerVouchersArePaidFromTheWallet() throws Exception {
        VoucherRoutes.Vouchers vouchers = server.state(VoucherRoutes.Vouchers.class);
        vouchers.add(new VoucherRoutes.Product("digi25", "Voucher Digital 25rb", "digital", 24_000, 25_000, 5, 5));
        // Listing the user among the sellers lets the reseller screen sell to them.
        vouchers.sellers.add(user.hashedId);
        GoldTradingRoutes.holding(user).wallet = 100_000;
        verified();
        start(MainActivity.class, new Intent());
        BuyVoucherResellerActivity buy = start(BuyVoucherResellerActivity.class, new Intent());
        View digital = null;
        for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
            // Finds the fragment whose page type is "digital"; the list is read from its view.
            if (f instanceof BuyVoucherResellerFragment && "digital".equals(((BuyVoucherResellerFragment) f).getPageType())) digital = f.getView();
        }
        RecyclerView list = digital.findViewById(ViewIds.rv_voucher);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list creates its item views, so getChildAt(0) exists to be
        // tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(ViewIds.btnAddQty).performClick();
        // Two taps order two vouchers.
        list.getChildAt(0).findViewById(ViewIds.btnAddQty).performClick();
        digital.findViewById(ViewIds.tv_order).performClick();
        payFromTheWallet(buy);
        // Two vouchers at 24,000 each leave 100,000 − 48,000 = 52,000, and the stock drops from 5
        // to 3.
        assertEquals(100_000 - 2 * 24_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        assertEquals(3, vouchers.products.get("digi25").stock);
    }

    @Test
    public void theKartanuPackageOfferedOnBuyingGoldIsPaidFromTheWallet() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 100_000;
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView menu = main.findViewById(ViewIds.swipeHome).findViewById(ViewIds.rvMenu);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        GoldTradingTest.awaitLoaded();
        Profile nu = verified();
        nu.set_nu(true);
        // verified stores the profile, then it is stored again with the NU flag set before the
        // menu is tapped.
        AppPreferences.setProfile(nu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // The first home menu item leads through an OK dialog and the btnBeliEmas dialog to the
        // review.
        menu.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.llMenu).performClick();
        dialogWith(ViewIds.btn_ok).findViewById(ViewIds.btn_ok).performClick();
        dialogWith(ViewIds.btnBeliEmas).findViewById(ViewIds.btnBeliEmas).performClick();
        payFromTheWallet(main);
        // The package costs 25,000 from the wallet, credits some gold, and adds the user to the
        // card holders.
        assertEquals(100_000 - 25_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        assertTrue(GoldTradingRoutes.holding(user).gold.signum() > 0);
        assertTrue(server.state(ProductPaymentRoutes.Cards.class).holders.contains(user.hashedId));
    }

    /** The review of a big order of the amount, as the review reads it ("bigorder"); no screen in the build hands one on. */
    private static PaymentDetailActivity bigOrder(String amount) {
        // The review decides it is showing a big order from the stored "bigorder" value, and it
        // reads the amount from calculateData as JSON, with every other field null.
        AppPreferences.setFromX("bigorder", RuntimeEnvironment.getApplication());
        PostBigOrder order = new PostBigOrder(amount, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        return start(PaymentDetailActivity.class, new Intent().putExtra("calculateData", new Gson().toJson(order)));
    }

    @Test
    public void aBigOrderIsPaidFromTheWalletAndOneUnderTheMinimumIsRefused() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 200_000_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        bigOrder("50000000");
        // 50,000,000 is refused with a dialog that names the 100,000,000 minimum.
        assertTrue(textOf(dialogWith(ViewIds.text_title)).contains("Minimum Big Order Rp100000000"));

        PaymentDetailActivity review = bigOrder("150000000");
        await(() -> summary(review).contains("Nilai Big Order\nRp 150.000.000"));
        Intent invoice = pay(review);
        // 200,000,000 − 150,000,000 leaves 50,000,000, and the transaction is stored with the type
        // "bigorder".
        assertEquals(50_000_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        assertEquals("bigorder", server.state(PaymentRoutes.Transactions.class).byId.get(invoice.getStringExtra("transId")).getType());
    }

    @Test
    public void aSavingsPlanShortOfGoldIsToppedUpThroughTheReview() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 1_000_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        AppPreferences.INSTANCE.setGreetingRencanaEmas(true, RuntimeEnvironment.getApplication());
        SavingsPlanRoutes.Plan p = new SavingsPlanRoutes.Plan();
        p.hashedId = "sv1";
        p.listId = SavingsPlanRoutes.CHALLENGE;
        p.name = "Tantangan Sari";
        p.image = "images/saver/x.png";
        p.balance = 0.2;
        p.goldTarget = 1.0;
        p.goldDeduce = 0.1;
        p.status = 3;
        p.pending = 0.3;
        p.start = p.lastDeduct = LocalDate.now();
        p.end = LocalDate.now().plusDays(14);
        p.periodDays = 1;
        // A challenge plan holding 0.2 of a 1.0 gram target, with 0.3 pending, is added for the
        // user before the saver screen loads it.
        server.state(SavingsPlanRoutes.Plans.class).of(user).add(p);
        SaverActivity saver = fromTheStart("RencanaEmas", SaverActivity.class);
        RecyclerView list = saver.findViewById(ViewIds.rvSaver);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // An exact 1000 by 30000 size lays out the first item, so its change-plan button exists to
        // be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.atv_changePlan_isLas).performClick();
        payFromTheWallet(saver);
        // The gold held after paying equals the plan's pending 0.3 gram, within 0.0002, and the
        // wallet has been charged for it.
        assertEquals(0.3, GoldTradingRoutes.holding(user).gold.doubleValue(), 0.0002);
        assertTrue(GoldTradingRoutes.holding(user).wallet < 1_000_000);
    }
}
