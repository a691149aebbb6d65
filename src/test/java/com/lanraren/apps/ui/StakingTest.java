/*
 * Tests of the gold-staking screens and the API behind them, run under Robolectric against the
 * test server's state for `user`. `staked` funds the wallet, runs a calculation and then a
 * purchase through `api`, and returns the first staking in the user's book. The screen tests open
 * the landing, start, list, detail, mutation and history screens and compare what they show with
 * that record. Other tests check the start form's tenor and minimum rules, the refused purchase
 * when the wallet is short, early withdrawal with the PIN, and that a destroyed detail screen
 * ignores a late reply. Waiting, dialog and payment steps reuse helpers from GoldTradingTest and
 * PaymentReviewTest.
 */
package com.lanraren.apps.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;


import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;

import stubserver.GoldTradingRoutes;
import stubserver.StakingFinancingRoutes;
import stubserver.WalletRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gold staking: landing and start, as the app starts them, and the purchase's balance rule. */
@RunWith(RobolectricTestRunner.class)
public class StakingTest extends LoggedInTestBase {

    /** A staking of the grams bought from the wallet through the app's own service, as the payment screen does. */
    private StakingFinancingRoutes.Staking staked(double grams) {
        // The wallet is funded far above any price these tests use;
        // purchaseFromTheWalletNeedsTheBalance shows that 1,000 is not enough for one gram.
        GoldTradingRoutes.holding(user).wallet = 10_000_000;
        // The calculation for "tenor-6" runs before the purchase, in the same order the app uses.
        api.calculateGoldStaking(new GoldStakingCalculate("tenor-6", true, grams)).blockingFirst();
        api.submitGoldStakingPurchase(new GoldStakingPurchase("treasury_wallet", null, null, grams)).blockingFirst();
        // get(0) relies on the book being empty before the call, so the first entry is the staking
        // just bought.
        return StakingFinancingRoutes.book(user).stakings.get(0);
    }

    /** Picks an item of the popup menu that a click on the view opens, as a tap on it does. */
    static void pickMenuItem(View view, int position) throws Exception {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        for (java.lang.reflect.Field field : listener.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.get(listener) instanceof PopupMenu) {
                PopupMenu popup = (PopupMenu) field.get(listener);
                ((MenuBuilder) popup.getMenu()).performItemAction(popup.getMenu().getItem(position), 0);
                return;
            }
        }
        // Reached only when no field of the listener holds a PopupMenu.
        fail("no menu");
    }

    @Test
    public void landingShowsTheOnboardingThenTheStakingSummaryAndStartsAStaking() throws Exception {
        // Stakes 2 grams, which the landing summary must show as "2.0 Gram".
        staked(2);
        StakingGoldActivity landing = fromTheStart("PanenEmas", StakingGoldActivity.class);
        // The onboarding appears first, and its skip button must be tapped before the summary
        // shows.
        await(() -> landing.findViewById(ViewIds.btnSkip) != null);
        landing.findViewById(ViewIds.btnSkip).performClick();
        // The amount loads asynchronously, so the test waits for a non-empty value before
        // comparing it.
        await(() -> landing.findViewById(ViewIds.tvAmountOngoing) != null && text(landing, ViewIds.tvAmountOngoing).length() > 0);
        assertEquals("2.0 Gram", text(landing, ViewIds.tvAmountOngoing));
        landing.findViewById(ViewIds.btnCreateStaking).performClick();
        assertNotNull(startedScreen(landing, StakingGoldStartActivity.class));
    }

    @Test
    public void startCalculatesTheGramsOverTheTenorAndHandsOnToPayment() throws Exception {
        StakingGoldStartActivity start = fromTheStart("MulaiPanenEmas", StakingGoldStartActivity.class);
        // The period field gets its click listener only after the start data has loaded, so the
        // menu is not usable before then.
        await(() -> start.findViewById(ViewIds.tvPeriod).hasOnClickListeners());
        RecyclerView chips = start.findViewById(ViewIds.rvNominal);
        await(() -> chips.getChildCount() > 0);
        // The first preset chip is 0.5 gram.
        assertEquals("0.5 Gram", text(chips.getChildAt(0), ViewIds.tvChips));
        type(start.findViewById(ViewIds.et_gram), "1");
        // Menu position 1 selects the six-month tenor: the screen then shows "6%", and the
        // calculateData extra handed to payment contains "tenor-6".
        pickMenuItem(start.findViewById(ViewIds.tvPeriod), 1);
        await(() -> text(start, ViewIds.tvPercentage).endsWith("%"));
        assertEquals("6%", text(start, ViewIds.tvPercentage));
        // The checkbox must be ticked before Next starts PaymentDetailActivity.
        start.findViewById(ViewIds.checkbox).performClick();
        start.findViewById(ViewIds.btnNext).performClick();
        Intent payment = startedScreen(start, PaymentDetailActivity.class);
        assertTrue(payment.getStringExtra("calculateData").contains("tenor-6"));

        // Paid by LinkAja and its page left with back: the staking shows cancelled in its list and its detail.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = GoldTradingTest.start(PaymentDetailActivity.class, payment);
        PaymentReviewTest.chooseMethod(review, 1, 2);
        // The chosen method asks for a phone number in a dialog before continuing.
        type(dialogWith(ViewIds.edCashTag).findViewById(ViewIds.edCashTag), "081298765432");
        dialogWith(ViewIds.edCashTag).findViewById(ViewIds.btnLanjutkan).performClick();
        ((TextView) PaymentReviewTest.pay(review).findViewById(ViewIds.etPin)).setText("123456");
        WebviewActivity page = GoldTradingTest.start(WebviewActivity.class, startedScreen(review, WebviewActivity.class));
        // Leaving the payment web page with back leads to InvoiceDetailActivity, and the staking
        // then counts as cancelled.
        page.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(startedScreen(page, InvoiceDetailActivity.class));
        StakingGoldListActivity list = GoldTradingTest.start(StakingGoldListActivity.class, new Intent(RuntimeEnvironment.getApplication(), StakingGoldListActivity.class));
        RecyclerView rows = list.findViewById(ViewIds.recyclerView);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(ViewIds.cardView).performClick();
        StakingGoldDetailActivity detail = GoldTradingTest.start(StakingGoldDetailActivity.class, startedScreen(list, StakingGoldDetailActivity.class));
        // The list row and the detail both report the staking as "Dibatalkan".
        assertEquals("Dibatalkan", text(rows.getChildAt(0), ViewIds.statusText));
        // The (?s) flag lets `.` match across line breaks, so the detail's whole text must contain
        // "Status", one or more newlines, then "Dibatalkan".
        await(() -> textOf(detail.findViewById(ViewIds.rvStakingDetail)).matches("(?s).*Status\n+Dibatalkan\n.*"));
    }

    @Test
    public void startRefusesLessThanTheMinimum() throws Exception {
        StakingGoldStartActivity start = fromTheStart("MulaiPanenEmas", StakingGoldStartActivity.class);
        await(() -> start.findViewById(ViewIds.tvPeriod).hasOnClickListeners());
        // 0.01 gram is below the 0.1 gram minimum, and picking a period is what triggers the check
        // that shows the dialog.
        type(start.findViewById(ViewIds.et_gram), "0.01");
        pickMenuItem(start.findViewById(ViewIds.tvPeriod), 0);
        assertTrue(textOf(dialogWith(R.id.text_title)).contains("Minimal Panen Emas 0.1 gram"));
    }

    @Test
    public void purchaseFromTheWalletNeedsTheBalance() {
        // A wallet of 1,000 is too small for a one-gram purchase on "tenor-3".
        GoldTradingRoutes.holding(user).wallet = 1_000;
        api.calculateGoldStaking(new GoldStakingCalculate("tenor-3", true, 1.0)).blockingFirst();
        try {
            // The refused purchase surfaces as a RuntimeException from blockingFirst.
            api.submitGoldStakingPurchase(new GoldStakingPurchase("treasury_wallet", null, null, 1.0)).blockingFirst();
            fail("bought without the balance");
        } catch (RuntimeException refused) {
            // refused with 422
        }
        // A refused purchase must leave no staking behind and must leave the wallet at exactly
        // 1,000, within 0.001.
        assertTrue(StakingFinancingRoutes.book(user).stakings.isEmpty());
        assertEquals(1_000, GoldTradingRoutes.holding(user).wallet, 0.001);
    }


    @Test
    public void listFromTheLandingShowsTheStakingsAndOpensOne() throws Exception {
        StakingFinancingRoutes.Staking staking = staked(2);
        StakingGoldActivity landing = fromTheStart("PanenEmas", StakingGoldActivity.class);
        await(() -> landing.findViewById(ViewIds.btnSkip) != null);
        landing.findViewById(ViewIds.btnSkip).performClick();
        // The list button becomes usable only after its listener is attached, so the test waits
        // for both the button and its listener.
        await(() -> landing.findViewById(ViewIds.btnStakingList) != null && landing.findViewById(ViewIds.btnStakingList).hasOnClickListeners());
        landing.findViewById(ViewIds.btnStakingList).performClick();
        StakingGoldListActivity list = GoldTradingTest.start(StakingGoldListActivity.class, startedScreen(landing, StakingGoldListActivity.class));
        RecyclerView rows = list.findViewById(ViewIds.recyclerView);
        await(() -> rows.getChildCount() == 1);
        assertEquals(staking.number, text(rows.getChildAt(0), ViewIds.stakingNumberText));
        // A staking that has just been bought shows as "Berjalan".
        assertEquals("Berjalan", text(rows.getChildAt(0), ViewIds.statusText));
        rows.getChildAt(0).findViewById(ViewIds.cardView).performClick();
        // The list passes the staking's hashedId as the "stakingId" extra, the same extra the
        // `detail` helper sets.
        assertEquals(staking.hashedId, startedScreen(list, StakingGoldDetailActivity.class).getStringExtra("stakingId"));
    }

    /** The detail as the list opens it. */
    private static StakingGoldDetailActivity detail(StakingFinancingRoutes.Staking staking) {
        // Builds the same intent the list starts, so the detail tests can skip the list screen.
        return GoldTradingTest.start(StakingGoldDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StakingGoldDetailActivity.class).putExtra("stakingId", staking.hashedId));
    }

    /** A wrong PIN leaves the staking running, the right one gives the gold back less the fee. */
    @Test
    public void detailWithdrawsEarlyOnlyWithThePin() throws Exception {
        StakingFinancingRoutes.Staking staking = staked(2);
        // The gold holding is read before the withdrawal so that the amount returned can be
        // checked.
        double gold = GoldTradingRoutes.holding(user).gold.doubleValue();
        StakingGoldDetailActivity detail = detail(staking);
        await(() -> detail.findViewById(ViewIds.btnWithdraw).getVisibility() == View.VISIBLE);
        detail.findViewById(ViewIds.btnWithdraw).performClick();
        ((TextView) dialogWith(ViewIds.etPin).findViewById(ViewIds.etPin)).setText("111111");
        Dialog refused = dialogWith(R.id.text_title);
        // The wrong PIN "111111" is refused, and the refusal dialog is dismissed before retrying.
        assertTrue(textOf(refused).contains("Wrong PIN"));
        refused.dismiss();
        // Status 1 is the running staking, and the refused PIN leaves it unchanged.
        assertEquals(1, staking.statusCode);

        detail.findViewById(ViewIds.btnWithdraw).performClick();
        Dialog confirm = dialogWith(ViewIds.etPin);
        ((TextView) confirm.findViewById(ViewIds.etPin)).setText("123456");
        // The 2 grams staked come back as 1.96, so the fee is 0.04 gram, which is 2%.
        assertTrue(textOf(dialogWith(R.id.text_title)).contains("Emas 1.96 Gram sudah masuk"));
        // The staking's status becomes 2 after the withdrawal.
        assertEquals(2, staking.statusCode);
        // The holding grows by exactly the 1.96 returned, within 1e-9 to allow for floating-point
        // error.
        assertEquals(gold + 1.96, GoldTradingRoutes.holding(user).gold.doubleValue(), 1e-9);
    }

    @Test
    public void detailLeftWhileItLoadsTakesNoLateAnswer() throws Exception {
        StakingFinancingRoutes.Staking staking = staked(2);
        // held returns a latch that holds the server's reply to GET requests on that path until it
        // is counted down.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966849442478768029L));
        ActivityController<StakingGoldDetailActivity> left = Robolectric.buildActivity(StakingGoldDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StakingGoldDetailActivity.class).putExtra("stakingId", staking.hashedId)).setup();
        // The first detail screen is destroyed while its request is still waiting for the held
        // reply.
        left.pause().stop().destroy();
        // Releasing the reply now means it arrives after that screen is gone.
        answer.countDown();
        StakingGoldDetailActivity detail = detail(staking);
        // Once the second screen has its adapter, the reply has been delivered.
        await(() -> ((RecyclerView) detail.findViewById(ViewIds.rvStakingDetail)).getAdapter() != null);
        // The destroyed screen must not have built its list from the late reply.
        assertNull(((RecyclerView) left.get().findViewById(ViewIds.rvStakingDetail)).getAdapter());
    }

    @Test
    public void mutationsOfAStakingFromItsDetail() throws Exception {
        StakingFinancingRoutes.Staking staking = staked(1);
        // Older mutations after the first, enough for a second page.
        for (int i = 0; i < WalletRoutes.PAGE_SIZE; i++) {
            staking.mutations.add(new GoldStakingMutationResponse("+0.01 Gram", "Bonus emas", "2024-01-01 08:00:00", staking.hashedId + "-b" + i));
        }
        StakingGoldDetailActivity detail = detail(staking);
        detail.findViewById(ViewIds.btnMutation).performClick();
        StakingGoldMutationActivity mutations = GoldTradingTest.start(StakingGoldMutationActivity.class, startedScreen(detail, StakingGoldMutationActivity.class));
        RecyclerView rows = mutations.findViewById(ViewIds.rvMutationList);
        // Runs the tasks the screen posts with a delay, including its first load.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(ViewIds.txt_title) != null);
        // The first row is the staking's own starting mutation, one gram shown as "+1.0 Gram".
        assertEquals("Panen Emas dimulai", text(rows.getChildAt(0), ViewIds.txt_title));
        assertEquals("+1.0 Gram", text(rows.getChildAt(0), ViewIds.tvAmount));
        // Scrolling to the last row makes the screen load the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The count PAGE_SIZE + 1 means every mutation has loaded, and the row at position
        // PAGE_SIZE must have a view type other than 0.
        await(() -> rows.getAdapter().getItemCount() == WalletRoutes.PAGE_SIZE + 1 && rows.getAdapter().getItemViewType(WalletRoutes.PAGE_SIZE) != 0);
    }

    /** The history detail of a paid staking, opened by its invoice number, leads to the staking. */
    @Test
    public void historyDetailShowsThePurchaseAndOpensTheStaking() throws Exception {
        StakingFinancingRoutes.Staking staking = staked(1);
        // The history detail is opened by the staking's invoice number, passed as the "invoiceNo"
        // extra.
        StakingGoldHistoryDetailActivity history = GoldTradingTest.start(StakingGoldHistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StakingGoldHistoryDetailActivity.class).putExtra("invoiceNo", staking.invoice));
        // The test waits for the invoice number to show, since it is the sign that the load has
        // finished.
        await(() -> text(history, ViewIds.tvInvoiceNumber).length() > 0);
        assertEquals(staking.number, text(history, ViewIds.tvStakingId));
        // The label "Treasury Wallet" reflects the "treasury_wallet" method used in `staked`.
        assertEquals("Treasury Wallet", text(history, ViewIds.tvPaymentMethod));
        assertEquals("Lihat Panen", text(history, ViewIds.btnAction));
        history.findViewById(ViewIds.btnAction).performClick();
        // The action button opens the staking's detail, passing its hashedId as "stakingId".
        assertEquals(staking.hashedId, startedScreen(history, StakingGoldDetailActivity.class).getStringExtra("stakingId"));
    }

}
