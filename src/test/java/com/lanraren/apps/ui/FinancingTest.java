/*
 * Robolectric tests drive the gold-backed financing screens against stub routes and check both the
 * UI and the route state, meaning the user's gold and wallet in GoldTradingRoutes and the loans in
 * StakingFinancingRoutes. The setup gives the user 10 grams, a saved bank account and a stored
 * verified profile. Loans are either made directly through the api (loan) or through the
 * disbursement screen. Screens are opened from the intents that the previous screen started, using
 * start, startedScreen, dialogWith, type and await from GoldTradingTest and pickMenuItem from
 * StakingTest. Several tests rebuild an activity with an ActivityController and destroy it
 * mid-request, to check that late answers and progress dialogs do not outlive it.
 */
package com.lanraren.apps.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.jamimas.JamimasCalculate;
import com.lanraren.apps.data.model.jamimas.JamimasCreate;
import com.lanraren.apps.data.model.profile.PostBankAccount;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import stubserver.ProfileRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.StakingFinancingRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static com.lanraren.apps.ui.StakingTest.pickMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold-backed financing (Jamimas): landing, start, disbursement, list, detail, mutations and paying all at once. */
@RunWith(RobolectricTestRunner.class)
public class FinancingTest extends LoggedInTestBase {

    /** A verified account holding 10 grams and a saved bank account, with the profile the app keeps. */
    @Before
    public void verifiedWithGold() {
        // Ten grams is the baseline for the gold checks below: 11 grams is refused, and a 1-gram
        // loan leaves 9 grams.
        GoldTradingRoutes.holding(user).gold = BigDecimal.TEN;
        // The holder name is keyed by bank code and account number joined with a slash, so the
        // submission on the next line finds this account.
        server.state(ProfileRoutes.Banks.class).holders.put("0140397/1234567890", "Sari");
        api.submitBankAccount(new PostBankAccount("Sari", "1234567890", "0140397", "Jakarta")).blockingFirst();
        // Verification runs after the bank account is added, so the stored profile is fetched with
        // it in place.
        verified();
    }

    /**
     * Fetches the server profile, marks the KTP and selfie statuses as 1 and stores it. Tests call
     * it again after they change the wallet, so the stored profile is fetched anew.
     */
    private void verified() {
        Profile profile = api.fetchProfile().blockingFirst().getData();
        UserCard card = new UserCard();
        card.setKtpStatus(1);
        card.setSelfieStatus(1);
        profile.setUserCard(card);
        AppPreferences.setProfile(profile);
    }

    /** A financing of the grams over 3 months, paid out to the saved account, as the disbursement screen creates it. */
    private StakingFinancingRoutes.Loan loan(double grams) {
        // Uses the hashed id of the first saved bank account, which is the only one the setup
        // adds.
        String bank = api.fetchBankAccounts("").blockingFirst().getData().get(0).getHashedId();
        api.createJamimas(new JamimasCreate(0, grams, "period-3", bank)).blockingFirst();
        // Returns the first loan in the user's book, which is the only one when a test calls this
        // once.
        return StakingFinancingRoutes.book(user).loans.get(0);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass changes the given intent and returns it, so the caller's intent is the one
        // started.
        return GoldTradingTest.start(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static Intent detailOf(StakingFinancingRoutes.Loan loan) {
        // The pawn number is the key by which the detail and mutation screens load a loan.
        return new Intent().putExtra("pawnNumber", loan.pawnNumber);
    }

    /** Picks the wallet on the payment-method sheet. */
    private static void payWithTheWallet() throws InterruptedException {
        TextView wallet = dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan);
        // The label reads Pilih when the wallet covers the amount and Isi Ulang when it does not,
        // as the test of the short wallet shows.
        assertEquals("Pilih", wallet.getText().toString());
        wallet.performClick();
    }

    @Test
    public void landingShowsTheOnboardingThenTheSummaryAndOpensStartAndList() throws Exception {
        // A 2-gram loan is what the summary then shows as 2.0 Gram.
        loan(2);
        JamimasActivity landing = fromTheStart("JaminanEmas", JamimasActivity.class);
        await(() -> landing.findViewById(ViewIds.tvBtnLanding) != null);
        // The onboarding button has to be passed before the summary views exist.
        landing.findViewById(ViewIds.tvBtnLanding).performClick();
        await(() -> landing.findViewById(ViewIds.tvTotalEmas) != null);
        assertEquals("2.0 Gram", text(landing, ViewIds.tvTotalEmas));
        landing.findViewById(ViewIds.llStartJamimas).performClick();
        // startedScreen returns the started intent for that class, or null, so assertNotNull
        // checks that the tap opened it.
        assertNotNull(startedScreen(landing, JamimasStartActivity.class));
        landing.findViewById(ViewIds.llListJamimas).performClick();
        assertNotNull(startedScreen(landing, JamimasListActivity.class));
    }

    /** Rupiah first, then grams; the period and the amount calculate the loan, which goes on to the disbursement. */
    @Test
    public void startCalculatesInRupiahOrGramsOverThePeriod() throws Exception {
        JamimasStartActivity start = fromTheStart("MulaiJaminanEmas", JamimasStartActivity.class);
        await(() -> start.findViewById(ViewIds.tv_choose_period).hasOnClickListeners());
        // A period must be picked before an amount can be calculated, and index 0 is the 3-month
        // period.
        pickMenuItem(start.findViewById(ViewIds.tv_choose_period), 0);
        type(start.findViewById(ViewIds.et_amount), "500000");
        await(() -> start.getCalculateResponse() != null);
        // In rupiah mode the calculation answers with the same currency value that was typed, here
        // 500,000.
        assertEquals(500_000, (int) start.getCalculateResponse().getCurrencyValue());
        assertEquals(View.VISIBLE, start.findViewById(ViewIds.card_calculate).getVisibility());
        // 3,000,000,000 rupiah needs more than the 10 grams held, so the insufficient-gold dialog
        // appears.
        type(start.findViewById(ViewIds.et_amount), "3000000000");
        assertTrue(textOf(dialogWith(R.id.text_title)).contains("Saldo emas tidak mencukupi"));

        ((Switch) start.findViewById(ViewIds.in_unit_type)).setChecked(false);
        type(start.findViewById(ViewIds.et_amount), "1");
        // The test waits for a result in grams, because the previous rupiah result is still held
        // until the new one arrives.
        await(() -> start.getCalculateResponse().getUnitValue() == 1.0);
        assertTrue(text(start, ViewIds.tv_amount).endsWith("1.0000 Gram"));
        start.findViewById(ViewIds.btn_submit).performClick();
        // The calculation passes to the disbursement screen as JSON in an extra, and Gson reads it
        // back to check the grams and the period.
        JamimasCalculate sent = new Gson().fromJson(startedScreen(start, DisbursementDetailActivity.class).getStringExtra("calculateJamimas"), JamimasCalculate.class);
        assertEquals(1.0, sent.getUnit_value(), 0);
        assertEquals("period-3", sent.getPeriod_hashed_id());
    }

    /** An amount cut below the minimum after its result is not submitted with the old result. */
    @Test
    public void startSubmitsNoStaleResultForAnAmountTooShortToCalculate() throws Exception {
        JamimasStartActivity start = fromTheStart("MulaiJaminanEmas", JamimasStartActivity.class);
        await(() -> start.findViewById(ViewIds.tv_choose_period).hasOnClickListeners());
        pickMenuItem(start.findViewById(ViewIds.tv_choose_period), 0);
        type(start.findViewById(ViewIds.et_amount), "500000");
        await(() -> start.getCalculateResponse() != null);
        // 500 is too short to be calculated, so the 500,000 result still held must not be used for
        // the submission.
        type(start.findViewById(ViewIds.et_amount), "500");
        start.findViewById(ViewIds.btn_submit).performClick();
        // A null here means that the disbursement screen was not started.
        assertNull(startedScreen(start, DisbursementDetailActivity.class));
    }

    /** A lone decimal point in grams is left alone when the period is picked. */
    @Test
    public void startPicksThePeriodWithOnlyAPointInGrams() throws Exception {
        JamimasStartActivity start = fromTheStart("MulaiJaminanEmas", JamimasStartActivity.class);
        await(() -> start.findViewById(ViewIds.tv_choose_period).hasOnClickListeners());
        ((Switch) start.findViewById(ViewIds.in_unit_type)).setChecked(false);
        // The lone decimal point is typed before a period is chosen, so the pick has to cope with
        // an amount that does not parse.
        type(start.findViewById(ViewIds.et_amount), ".");
        pickMenuItem(start.findViewById(ViewIds.tv_choose_period), 0);
        // The pick stores the period's hashed id in getAmount, even with only a point in the
        // amount field.
        assertEquals("period-3", start.getAmount());
    }

    /** The account is picked, a wrong PIN is refused in the dialog, the right one pays out and holds the gold. */
    @Test
    public void disbursementToABankAccountAfterThePin() throws Exception {
        DisbursementDetailActivity disbursement = open(DisbursementDetailActivity.class,
                new Intent().putExtra("calculateJamimas", new Gson().toJson(new JamimasCalculate(0, 1.0, "period-3", ""))));
        RecyclerView summary = disbursement.findViewById(ViewIds.rvDisbursementSummary);
        // The summary rows appear once the calculation has returned.
        await(() -> summary.getChildCount() > 0);
        disbursement.findViewById(ViewIds.tvSelectBank).performClick();
        dialogWith(R.id.btnChooseBank).findViewById(R.id.btnChooseBank).performClick();
        // The chosen account shows its number once it is selected.
        await(() -> text(disbursement, ViewIds.tvBankAccount).contains("1234567890"));
        disbursement.findViewById(ViewIds.btnContinue).performClick();
        Dialog confirm = dialogWith(ViewIds.rvConfirmSummary);
        ((TextView) confirm.findViewById(ViewIds.etPin)).setText("111111");
        // With the wrong PIN the dialog stays open and shows the error, and no loan is made.
        await(() -> confirm.isShowing() && text(confirm.findViewById(ViewIds.tvError), ViewIds.tvError).contains("Wrong PIN"));
        assertTrue(StakingFinancingRoutes.book(user).loans.isEmpty());

        ((TextView) confirm.findViewById(ViewIds.etPin)).setText("123456");
        // The right PIN starts the invoice screen, which is opened from that intent.
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class, startedScreen(disbursement, InvoiceDetailActivity.class));
        StakingFinancingRoutes.Loan loan = StakingFinancingRoutes.book(user).loans.get(0);
        // The invoice shows the loan amount recorded by the stub server.
        await(() -> text(invoice, ViewIds.tvPrice).equals(String.valueOf(loan.amount)));
        assertTrue(loan.bankAccount.endsWith("1234567890"));
        // The 1 gram pledged is held, so 10 minus 1 leaves 9 grams available.
        assertEquals(9.0, GoldTradingRoutes.holding(user).gold.doubleValue(), 1e-9);
    }

    @Test
    public void aLoanNeedsTheGoldBalance() throws Exception {
        // 11 grams exceeds the 10 held, so the screen refuses at once with the insufficient-gold
        // dialog.
        open(DisbursementDetailActivity.class,
                new Intent().putExtra("calculateJamimas", new Gson().toJson(new JamimasCalculate(0, 11.0, "period-3", ""))));
        assertTrue(textOf(dialogWith(R.id.text_title)).contains("Saldo emas tidak mencukupi"));
    }

    @Test
    public void listShowsTheFinancingsAndOpensOne() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        JamimasListActivity list = open(JamimasListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(ViewIds.rvJamimasList);
        // Advancing the main looper clock by one second lets any delayed work on the list run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(ViewIds.pawnNumberText) != null);
        assertEquals(loan.pawnNumber, text(rows.getChildAt(0), ViewIds.pawnNumberText));
        // A loan that has just been made is listed as Berjalan.
        assertEquals("Berjalan", text(rows.getChildAt(0), ViewIds.statusText));
        rows.getChildAt(0).findViewById(ViewIds.historyCard).performClick();
        assertEquals(loan.pawnNumber, startedScreen(list, JamimasListDetailActivity.class).getStringExtra("pawnNumber"));
    }

    /** The next instalment paid from the wallet after the PIN; the detail then shows the one after it. */
    @Test
    public void detailPaysTheNextInstalmentFromTheWallet() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        // A wallet of 5,000,000 covers one instalment, and re-verifying stores a profile fetched
        // after the change.
        GoldTradingRoutes.holding(user).wallet = 5_000_000;
        verified();
        JamimasListDetailActivity detail = open(JamimasListDetailActivity.class, detailOf(loan));
        // The detail screen offers the first stage of repayment as the next instalment.
        await(() -> text(detail, ViewIds.tv_installment).equals("Pembelian Kembali Tahap 1"));
        detail.findViewById(ViewIds.tv_pay).performClick();
        payWithTheWallet();
        Dialog confirm = dialogWith(ViewIds.value_detail_transaksi);
        ((TextView) confirm.findViewById(ViewIds.etPin)).setText("123456");
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class, startedScreen(detail, InvoiceDetailActivity.class));
        // The invoice price equals one instalment, and the loan records exactly one payment.
        await(() -> text(invoice, ViewIds.tvPrice).equals(String.valueOf(loan.instalment)));
        assertEquals(1, loan.paid.size());
        // The wallet drops by exactly one instalment, within 0.1 for floating-point rounding.
        assertEquals(5_000_000 - loan.instalment, GoldTradingRoutes.holding(user).wallet, 0.1);
    }

    /** With less in the wallet than the instalment, the sheet offers a top-up instead, and nothing is paid. */
    @Test
    public void anInstalmentNeedsTheWalletBalance() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        // A wallet of 1,000 is less than the instalment, so the sheet labels its wallet button for
        // a top-up.
        GoldTradingRoutes.holding(user).wallet = 1_000;
        verified();
        JamimasListDetailActivity detail = open(JamimasListDetailActivity.class, detailOf(loan));
        await(() -> text(detail, ViewIds.tv_installment).length() > 0);
        detail.findViewById(ViewIds.tv_pay).performClick();
        assertEquals("Isi Ulang", text(dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan), ViewIds.btnCelengan));
        // Nothing is recorded as paid, because opening the sheet does not pay.
        assertTrue(loan.paid.isEmpty());
    }

    @Test
    public void mutationsShowTheHeldGoldThePaidAndTheNextInstalment() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        GoldTradingRoutes.holding(user).wallet = 5_000_000;
        // The first instalment is paid straight through the api from the wallet, so the mutations
        // include one paid stage.
        api.payJamimas(loan.pawnNumber, "treasury_wallet", 0, null, null).blockingFirst();
        JamimasListDetailActivity detail = open(JamimasListDetailActivity.class, detailOf(loan));
        await(() -> detail.findViewById(ViewIds.card_history).hasOnClickListeners());
        detail.findViewById(ViewIds.card_history).performClick();
        JamimasMutationActivity mutations = open(JamimasMutationActivity.class, startedScreen(detail, JamimasMutationActivity.class));
        RecyclerView rows = mutations.findViewById(ViewIds.rvMutation);
        // Three rows are expected: the gold held, the paid stage 1, and the next instalment with
        // its pay button.
        await(() -> rows.getChildCount() == 3);
        assertEquals("Emas dijual sementara", text(rows.getChildAt(0), ViewIds.tvName));
        assertEquals("Pembelian Kembali Tahap 1", text(rows.getChildAt(1), ViewIds.tvName));
        assertEquals("Bayar Sekarang", text(rows.getChildAt(2), ViewIds.btnPay));
    }

    /** Screens left while they load take no late answer: the disbursement's calculation and the mutations. */
    @Test
    public void screensLeftWhileTheyLoadTakeNoLateAnswer() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        // held pauses each request that matches this method and path until its latch is counted
        // down, so the answer comes only after the screens are gone.
        CountDownLatch calculation = held(server, "POST", StringTable.getString(7966843880496119709L));
        CountDownLatch mutationList = held(server, "GET", StringTable.getString(7966843519718866845L));
        ActivityController<DisbursementDetailActivity> disbursement = Robolectric.buildActivity(DisbursementDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisbursementDetailActivity.class)
                        .putExtra("calculateJamimas", new Gson().toJson(new JamimasCalculate(0, 1.0, "period-3", "")))).setup();
        ActivityController<JamimasMutationActivity> mutations = Robolectric.buildActivity(JamimasMutationActivity.class,
                detailOf(loan).setClass(RuntimeEnvironment.getApplication(), JamimasMutationActivity.class)).setup();
        // Both screens are taken through pause, stop and destroy while their requests are still
        // held.
        disbursement.pause().stop().destroy();
        mutations.pause().stop().destroy();
        // The held answers are released only after destruction.
        calculation.countDown();
        mutationList.countDown();
        // Waiting for a fresh mutation screen's list gives the released answers time to be
        // delivered before the destroyed screens are checked.
        RecyclerView rows = open(JamimasMutationActivity.class, detailOf(loan)).findViewById(ViewIds.rvMutation);
        await(() -> rows.getAdapter() != null);
        // The destroyed disbursement keeps an empty summary, and the destroyed mutation list never
        // gets an adapter, so neither screen took the late answer.
        assertEquals(0, ((RecyclerView) disbursement.get().findViewById(ViewIds.rvDisbursementSummary)).getAdapter().getItemCount());
        assertNull(((RecyclerView) mutations.get().findViewById(ViewIds.rvMutation)).getAdapter());
    }

    /** All instalments left, paid at once from the wallet after the PIN: the loan is paid off and the gold comes back. */
    @Test
    public void payAllBillsAtOnceGivesTheGoldBack() throws Exception {
        StakingFinancingRoutes.Loan loan = loan(1);
        GoldTradingRoutes.holding(user).wallet = 5_000_000;
        verified();
        JamimasListDetailActivity detail = open(JamimasListDetailActivity.class, detailOf(loan));
        await(() -> detail.findViewById(ViewIds.tv_buyback_all).hasOnClickListeners());
        // Leaving while the PIN is checked ends that check and its loading: only the payment below is made.
        detail.findViewById(ViewIds.tv_buyback_all).performClick();
        // The first bulk screen is built through a controller so that it can be destroyed while
        // the PIN check runs.
        ActivityController<JamimasPayBulkActivity> left = Robolectric.buildActivity(JamimasPayBulkActivity.class, startedScreen(detail, JamimasPayBulkActivity.class)).setup();
        await(() -> ((RecyclerView) left.get().findViewById(ViewIds.rvPayBulkSummary)).getChildCount() > 0);
        left.get().findViewById(ViewIds.btnPayBulk).performClick();
        payWithTheWallet();
        ((TextView) dialogWith(ViewIds.value_detail_transaksi).findViewById(ViewIds.etPin)).setText("123456");
        left.destroy();
        // After destruction no progress dialog is still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // The second run opens a fresh bulk screen from a new tap and makes the one real payment.
        detail.findViewById(ViewIds.tv_buyback_all).performClick();
        JamimasPayBulkActivity bulk = open(JamimasPayBulkActivity.class, startedScreen(detail, JamimasPayBulkActivity.class));
        RecyclerView summary = bulk.findViewById(ViewIds.rvPayBulkSummary);
        await(() -> summary.getChildCount() > 0);
        bulk.findViewById(ViewIds.btnPayBulk).performClick();
        payWithTheWallet();
        Dialog confirm = dialogWith(ViewIds.value_detail_transaksi);
        ((TextView) confirm.findViewById(ViewIds.etPin)).setText("123456");
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class, startedScreen(bulk, InvoiceDetailActivity.class));
        // A 3-month loan has 3 instalments, so paying them all at once costs 3 times one
        // instalment.
        await(() -> text(invoice, ViewIds.tvPrice).equals(String.valueOf(3 * loan.instalment)));
        assertTrue(loan.paidOff());
        assertEquals(5_000_000 - 3 * loan.instalment, GoldTradingRoutes.holding(user).wallet, 0.1);
        // Paying off the loan frees the pledged gram, which brings the holding back to 10 grams.
        assertEquals(10.0, GoldTradingRoutes.holding(user).gold.doubleValue(), 1e-9);
    }
}
