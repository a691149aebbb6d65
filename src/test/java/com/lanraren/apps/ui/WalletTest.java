/*
 * Runs the wallet screens under Robolectric against the test server, whose state the tests read
 * and change directly. Before each test, logIn registers and logs in a fresh account and stores
 * the session in AppPreferences. Each test then seeds server state, either by setting fields such
 * as the wallet balance or by calling the api client. It starts activities in the order the app
 * chains them and asserts on view text and on the Intents those screens start. open walks the
 * splash, PIN and target screens through a deeplink page; fill, topupWith, pick and amountAndPin
 * drive the forms and wait on their progress views; history builds a HistoryActivity and waits for
 * its list to settle.
 */
package com.lanraren.apps.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.PostDirectTransaction;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.giftcard.PostGiftcard;
import com.lanraren.apps.data.model.giftcard.RecipientsItem;
import com.lanraren.apps.data.model.jamimas.JamimasCreate;
import com.lanraren.apps.data.model.zakat.PostZakatTransfer;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase;
import com.lanraren.apps.data.model.profile.PostBankAccount;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;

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
import java.util.List;
import java.util.concurrent.CountDownLatch;


import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.ProfileRoutes;
import stubserver.HomeRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.WalletRoutes;
import stubserver.StakingFinancingRoutes;
import stubserver.GiftDonationZakatRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static org.robolectric.Shadows.shadowOf;

/** Wallet withdrawal and the withdrawal, top-up and transaction details, started as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTestBase {
    /**
     * Server-side record of the logged-in account, found by its login token, so tests can set its
     * balance and read the withdrawals and top-ups the server kept for it.
     */
    private Accounts.User user;

    /**
     * Runs before every test, so each test starts with a newly registered account and a stored
     * session.
     */
    @Before
    public void logIn() {
        // The repeated 123456 is the value the tests later type as the PIN, while 654321 is the
        // wrong one.
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        // Logs in through the keyed login route; the returned token is what the api client and the
        // user lookup below go by.
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        // Stored as the app stores it, because the screens and later api calls take the session
        // from AppPreferences.
        AppPreferences.setLogin(login);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        // Stamps the idle time with the current clock before any screen starts.
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        // Both showcase flags are off so the withdrawal and top-up screens start without their
        // showcase.
        AppPreferences.setShowcaseWithdraw(false, RuntimeEnvironment.getApplication());
        AppPreferences.setShowcaseTopup(false, RuntimeEnvironment.getApplication());
        // Looks the account up by the same token that was just stored, so balances set on user
        // belong to the logged-in session.
        user = server.state(Accounts.class).user(login.getToken());
    }

    /** A wallet balance and a saved bank account, kept as the app keeps them after login. */
    private void walletWithBank(double balance) {
        // Sets the balance on the server directly, with no top-up needed.
        GoldTradingRoutes.holding(user).wallet = balance;
        // Registers the holder name under a "bank code/account number" key, matching the account
        // submitted on the next line.
        server.state(ProfileRoutes.Banks.class).holders.put("0140397/1234567890", "Sari");
        // Submitted and then fetched back, because the withdrawal screen reads bank accounts and
        // the profile (with its balance) from AppPreferences rather than from the server.
        api.submitBankAccount(new PostBankAccount("Sari", "1234567890", "0140397", "Jakarta")).blockingFirst();
        AppPreferences.setBankAccounts(api.fetchBankAccounts("").blockingFirst().getData());
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
    }

    /** From the launcher through the PIN screen, which opens the withdrawal of a pending deeplink page. */
    private WithdrawWalletActivity openWithdraw() throws InterruptedException {
        // TarikCelengan is the deeplink page that leads to the withdrawal screen.
        return open("TarikCelengan", WithdrawWalletActivity.class);
    }

    /**
     * Generic launcher: the page name picks where the PIN screen goes, and screen is the activity
     * class expected at the end of that chain.
     */
    private <T extends Activity> T open(String page, Class<T> screen) throws InterruptedException {
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        // Marks a prior login, so the splash screen goes on to PinActivity, the screen
        // startedScreen expects on the next line.
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        // The page the PIN screen opens once the right PIN is typed.
        AppPreferences.INSTANCE.setDeeplinkNextPage(page, RuntimeEnvironment.getApplication());
        // Started with ACTION_MAIN as the launcher starts it.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Each screen is built from the Intent its predecessor actually started, so any extras it
        // added reach the next screen.
        Activity pin = Robolectric.buildActivity(PinActivity.class, startedScreen(splash, PinActivity.class)).setup().get();
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        // Typing the six digits is what makes the PIN screen start the target, so no button is
        // clicked in between.
        T shown = Robolectric.buildActivity(screen, startedScreen(pin, screen)).setup().get();
        // Waits until no ProgressDialog is showing, so callers begin from a screen whose first
        // loads have finished.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return shown;
    }

    /** Types the amount, picks the first bank account and types the PIN. */
    private void fill(WithdrawWalletActivity withdraw, String amount, String pin) throws InterruptedException {
        // The field is focused before typing, as a user would focus it, and then the typed amount
        // is calculated.
        EditText field = withdraw.findViewById(ViewIds.edRupiah);
        field.requestFocus();
        field.setText(amount);
        // Waits for the amount's calculation to finish before the bank is chosen.
        await(() -> withdraw.findViewById(ViewIds.pb_calculate).getVisibility() == View.GONE);
        // Clicking the bank card opens the chooser only if the amount passes the checks; otherwise
        // an alert with msgAlertDialog appears instead, as the second test shows.
        withdraw.findViewById(ViewIds.cardBankAccount).performClick();
        // dialogWith finds the shown dialog that holds this view; its first choose button picks
        // the first saved account.
        Dialog banks = dialogWith(R.id.btnChooseBank);
        banks.findViewById(R.id.btnChooseBank).performClick();
        // choosing the bank calculates again; the fee row may still show from the last calculation
        await(() -> withdraw.findViewById(ViewIds.ll_fee_admin).getVisibility() == View.VISIBLE
                && withdraw.findViewById(ViewIds.pb_calculate).getVisibility() == View.GONE);
        ((PinView) withdraw.findViewById(ViewIds.pin_view)).setText(pin);
    }

    @Test
    public void withdrawSendsTheAmountToTheChosenAccountAndOpensTheInvoice() throws Exception {
        // 100000 in the wallet covers the 50000 withdrawal below.
        walletWithBank(100_000);
        WithdrawWalletActivity withdraw = openWithdraw();
        // With no withdrawals yet, the history part shows its empty state.
        assertEquals(View.VISIBLE, withdraw.findViewById(ViewIds.noData).getVisibility());
        assertEquals("Belum ada transaksi", text(withdraw, ViewIds.tv_no_data));

        fill(withdraw, "50000", "123456");
        assertEquals("1234567890", text(withdraw, ViewIds.tv_rekening_nomor));
        // The submit button, despite its id, sends the wallet withdrawal.
        withdraw.findViewById(ViewIds.btn_submit_sell_gold).performClick();

        Intent invoice = startedScreen(withdraw, InvoiceDetailActivity.class);
        assertNotNull(invoice);
        // The "value" extra tells the invoice screen which kind of transaction it shows.
        assertEquals("withdraw-wallet", invoice.getStringExtra("value"));
        // 100000 minus 50000 leaves 50000 on the server.
        assertEquals(50_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        // The invoice is opened for the withdrawal the server recorded first.
        assertEquals(invoice.getStringExtra("transId"), WalletRoutes.wallet(user).withdrawals.get(0).getTransactionId());
        Activity shown = Robolectric.buildActivity(InvoiceDetailActivity.class, invoice).setup().get();
        // The invoice loads its data after starting, so the price is awaited rather than read at
        // once.
        await(() -> text(shown, ViewIds.tvPrice).equals("50000"));
    }

    @Test
    public void withdrawRefusesUnderTheMinimumAndAWrongPinAndOffersTheWholeBalanceOverIt() throws Exception {
        // A 30000 balance makes 20000 fit and 40000 exceed it below.
        walletWithBank(30_000);
        WithdrawWalletActivity withdraw = openWithdraw();

        EditText field = withdraw.findViewById(ViewIds.edRupiah);
        field.requestFocus();
        // 5000 is under the 10000 minimum.
        field.setText("5000");
        await(() -> withdraw.findViewById(ViewIds.pb_calculate).getVisibility() == View.GONE);
        // with no stored profile the balance counts as empty
        AppPreferences.clearProfile();
        // The balance check comes before the minimum check, so with the profile gone this click
        // reports too small a balance instead of the minimum.
        withdraw.findViewById(ViewIds.cardBankAccount).performClick();
        assertEquals("Saldo celengan kamu tidak mencukupi..", text(withdraw, R.id.msgAlertDialog));
        // With the profile restored, the same 5000 passes the balance check and fails the minimum,
        // giving the second message.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        withdraw.findViewById(ViewIds.cardBankAccount).performClick();
        assertEquals("Minimum nilai tarikan celengan adalah Rp 10.000.", text(withdraw, R.id.msgAlertDialog));

        // 20000 is within the balance and over the minimum, so only the wrong PIN can make the
        // server refuse it.
        fill(withdraw, "20000", "654321");
        withdraw.findViewById(ViewIds.btn_submit_sell_gold).performClick();
        Dialog refusal = dialogWith(R.id.text_title);
        assertEquals("Wrong PIN", ((TextView) refusal.findViewById(R.id.text_title)).getText().toString());
        refusal.dismiss();
        // The refused withdrawal left the 30000 balance untouched.
        assertEquals(30_000, GoldTradingRoutes.holding(user).wallet, 0.001);

        // 40000 exceeds the 30000 balance, so submitting offers the whole balance instead of
        // failing.
        fill(withdraw, "40000", "123456");
        withdraw.findViewById(ViewIds.btn_submit_sell_gold).performClick();
        Dialog whole = dialogWith(R.id.tvHarga);
        // The offer shows the whole 30000 in its tvGram field.
        assertEquals("Rp 30.000", ((TextView) whole.findViewById(R.id.tvGram)).getText().toString());
        whole.findViewById(R.id.btn_ok).performClick();
        assertNotNull(startedScreen(withdraw, InvoiceDetailActivity.class));
        // Accepting the offer withdraws everything: 30000 minus 30000 leaves 0.
        assertEquals(0, GoldTradingRoutes.holding(user).wallet, 0.001);
    }

    @Test
    public void withdrawalHistoryOpensItsDetail() throws Exception {
        walletWithBank(100_000);
        // The server identifies the bank account by this hashed id, not by its number.
        String bank = AppPreferences.getBankAccounts().get(0).getHashedId();
        // A 25000 withdrawal is made through the api before the screen opens, so its history has
        // exactly one row.
        api.submitSellGold(25_000.0, "123456", null, null, bank).blockingFirst();

        WithdrawWalletActivity withdraw = openWithdraw();
        RecyclerView history = withdraw.findViewById(ViewIds.rv_history);
        // Rows bind after the history request answers, hence the wait for the single child.
        await(() -> history.getChildCount() == 1);
        // The click target is the row's rlItem view.
        history.getChildAt(0).findViewById(ViewIds.rlItem).performClick();
        Intent detail = startedScreen(withdraw, WithdrawHistoryDetailActivity.class);
        assertNotNull(detail);

        Activity shown = Robolectric.buildActivity(WithdrawHistoryDetailActivity.class, detail).setup().get();
        assertEquals("Diproses", text(shown, ViewIds.statusText));
        assertEquals("1234567890", text(shown, ViewIds.accountNumberText));
        // The detail screen reads the withdrawal passed as the serialized JSONDATADETAIL extra, so
        // the bank name is taken from that same object; the description states 18500 for the 25000
        // submitted.
        assertEquals("Rp18500 dikirim ke " + ((WithdrawHistoryResponse) detail.getSerializableExtra("JSONDATADETAIL")).getBank().getBankName(),
                text(shown, ViewIds.descriptionText));
    }

    @Test
    public void topupDetailShowsTheKeptOrderAndAnUnknownOneIsRefused() throws Exception {
        // The top-up is created through the api, and its detail screen is opened directly with
        // only the transaction id.
        String transId = api.submitTopupWallet(50_000.0, "bca", null, null, null).blockingFirst().getData().getTransId();
        TopupHistoryDetailActivity detail = Robolectric.buildActivity(TopupHistoryDetailActivity.class,
                new Intent().putExtra("transId", transId)).setup().get();
        // The detail fetches the order by id, so the test waits until the id appears before
        // reading the other fields.
        await(() -> text(detail, ViewIds.tvTransId).equals(transId));
        assertEquals("Menunggu Pembayaran", text(detail, ViewIds.tvStatus));
        assertEquals("Virtual Account BCA", text(detail, ViewIds.tvPaymentName));

        // TOP0 is an id the server does not hold, so the screen shows the not-found dialog instead
        // of details.
        Robolectric.buildActivity(TopupHistoryDetailActivity.class, new Intent().putExtra("transId", "TOP0")).setup();
        Dialog refusal = dialogWith(R.id.text_title);
        assertEquals("Transaksi tidak ditemukan", ((TextView) refusal.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void transactionDetailLabelsTheHistoryEntryByItsType() {
        // The history entry arrives as a JSON string extra; the screen picks its label from "type"
        // and reformats created_at to day, short month, year, hours and minutes, dropping the
        // seconds.
        String json = "{\"type\":\"topup\",\"description\":\"Isi Celengan Rp50000\",\"created_at\":\"2026-01-02 03:04:05\"}";
        Activity detail = Robolectric.buildActivity(DetailTransactionActivity.class,
                new Intent().putExtra("ACTION_FROM", "ALL_HISTORY").putExtra("EXTRA_HISTORY_DATA", json)).setup().get();
        assertEquals("Isi Ulang", text(detail, ViewIds.typeLabel));
        assertEquals("Isi Celengan Rp50000", text(detail, ViewIds.descriptionText));
        assertEquals("02 Jan 2026 03:04", text(detail, ViewIds.dateText));
    }

    /** Opens the top-up, picks the channel of the group (rows of the stand-in's channel list) and waits for its calculation. */
    private TopupWalletActivity topupWith(int group, int channel) throws InterruptedException {
        // IsiCelengan is the deeplink page that leads to the top-up screen.
        TopupWalletActivity topup = open("IsiCelengan", TopupWalletActivity.class);
        // The payment method card opens a dialog; the first pick chooses a group row and the
        // second a channel row in the list shown after that.
        topup.findViewById(ViewIds.cvPaymentMethod).performClick();
        pick(group);
        pick(channel);
        return topup;
    }

    private static void pick(int row) throws InterruptedException {
        // The dialog is looked up again on each pick, so the second pick reads whichever list is
        // showing after the first.
        RecyclerView list = dialogWith(R.id.rvPaymentMethod).findViewById(R.id.rvPaymentMethod);
        // Waits until the list has bound more rows than the index, so getChildAt(row) cannot miss.
        await(() -> list.getChildCount() > row);
        // The click goes to the row's llMetodePembelian view, not to the row view itself.
        list.getChildAt(row).findViewById(ViewIds.llMetodePembelian).performClick();
    }

    /** Types the amount and waits for its calculation, then types the PIN. */
    private static void amountAndPin(TopupWalletActivity topup, String amount, String pin) throws InterruptedException {
        EditText field = topup.findViewById(ViewIds.edRupiah);
        field.requestFocus();
        field.setText(amount);
        // Both conditions are needed: the summary can be visible while its calculation is still
        // running.
        await(() -> topup.findViewById(ViewIds.llTopupSummary).getVisibility() == View.VISIBLE
                && topup.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        ((PinView) topup.findViewById(ViewIds.pinView)).setText(pin);
    }

    @Test
    public void topupThroughAnEWalletAsksAmountAndPinAndOpensThePayment() throws Exception {
        // Group 1, channel 0 is the e-wallet channel this test expects.
        TopupWalletActivity topup = topupWith(1, 0);
        assertEquals("Belum ada transaksi", text(topup, ViewIds.tvEmptyHistory));
        assertEquals("ShopeePay", text(topup, ViewIds.tvPaymentMethodName));

        amountAndPin(topup, "50000", "123456");
        // The 51.500 total is the 50000 amount plus a 1500 fee.
        assertEquals("Rp 51.500", text(topup, ViewIds.tvTotal));
        topup.findViewById(ViewIds.btnSubmit).performClick();

        // The screen finishes itself after starting both follow-up screens.
        await(topup::isFinishing);
        // Started intents come off in order: first the payment page at the order's redirect link,
        // then the invoice.
        Intent payment = shadowOf(topup).getNextStartedActivity();
        Intent invoice = shadowOf(topup).getNextStartedActivity();
        TopupHistoryResponse order = WalletRoutes.wallet(user).topups.get(0);
        assertEquals(order.getRedirectLink(), payment.getDataString());
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(order.getTransId(), invoice.getStringExtra("transId"));
        // The server keeps the typed 50000 as the order amount, while the invoice below shows
        // 51500 including the fee.
        assertEquals("50000", order.getAmount());
        Activity shown = Robolectric.buildActivity(InvoiceDetailActivity.class, invoice).setup().get();
        await(() -> text(shown, ViewIds.tvPrice).equals("51500"));
        assertEquals("ShopeePay", text(shown, ViewIds.tvPaymentMethod));
    }

    @Test
    public void topupByVirtualAccountShowsTheAccountAndItsSteps() throws Exception {
        // Group 0, channel 0 is a virtual account channel, which shows an account number and no
        // PIN input.
        TopupWalletActivity topup = topupWith(0, 0);
        await(() -> topup.findViewById(ViewIds.llVirtualAccount).getVisibility() == View.VISIBLE);
        assertEquals("8808081234567890", text(topup, ViewIds.tvVirtualAccountNumber));
        assertEquals(View.GONE, topup.findViewById(ViewIds.llPinInput).getVisibility());
    }

    @Test
    public void topupRefusesUnderTheMinimumAndAWrongPin() throws Exception {
        TopupWalletActivity topup = topupWith(1, 0);
        // 5000 is under the 10000 deposit minimum, so the alert appears before any request is
        // sent.
        amountAndPin(topup, "5000", "123456");
        topup.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("Minimum nilai deposit celengan adalah Rp 10.000.", text(topup, R.id.msgAlertDialog));

        // With 20000 and the wrong PIN the server refuses the request, and no top-up is recorded.
        amountAndPin(topup, "20000", "654321");
        topup.findViewById(ViewIds.btnSubmit).performClick();
        Dialog refusal = dialogWith(R.id.text_title);
        assertEquals("Wrong PIN", ((TextView) refusal.findViewById(R.id.text_title)).getText().toString());
        assertEquals(0, WalletRoutes.wallet(user).topups.size());
    }

    /** A history screen as the app starts it, past its delayed first request. */
    /** The rows the history list shows, a "status: title" line each. */
    private static String rows(HistoryActivity history) {
        // Measuring and laying out in a 1000 by 4000 box makes the RecyclerView bind its children;
        // without a layout pass it has none to read.
        RecyclerView list = history.findViewById(ViewIds.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        StringBuilder rows = new StringBuilder();
        // Only rows that fit the layout box are read, one "status: title" line each, ending in a
        // newline.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(ViewIds.tvStatus)).getText()).append(": ").append(((TextView) row.findViewById(ViewIds.tvTitle)).getText()).append('\n');
        }
        return rows.toString();
    }

    /**
     * Builds the history screen from the given intent and returns it once its first load is done.
     */
    private static HistoryActivity history(Intent intent) throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(ViewIds.rv_content);
        // Moves the main looper one second ahead, past the delay before the screen's first
        // request.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loaded means an empty adapter or a last item whose view type is not 0; otherwise the
        // wait goes on.
        await(() -> list.getAdapter().getItemCount() == 0 || list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) != 0);
        return history;
    }

    @Test
    public void topupHistoryOpensThePagedListWhichLoadsTheNextPageAndOpensADetail() throws Exception {
        // PAGE_SIZE + 1 top-ups of 10000, 20000 and so on, one more than a page holds, so the list
        // must load a second page.
        for (int i = 1; i <= WalletRoutes.PAGE_SIZE + 1; i++) api.submitTopupWallet(10_000.0 * i, "bca", null, null, null).blockingFirst();
        TopupWalletActivity topup = open("IsiCelengan", TopupWalletActivity.class);
        RecyclerView recent = topup.findViewById(ViewIds.rvTopupHistory);
        await(() -> recent.getAdapter() != null);
        // The top-up screen lists only the five most recent.
        assertEquals(5, recent.getAdapter().getItemCount());
        topup.findViewById(ViewIds.tvSeeMoreHistory).performClick();

        HistoryActivity history = history(startedScreen(topup, HistoryActivity.class));
        RecyclerView list = history.findViewById(ViewIds.rv_content);
        // The first page holds exactly PAGE_SIZE rows.
        assertEquals(WalletRoutes.PAGE_SIZE, list.getAdapter().getItemCount());
        // Scrolling to the last row of the page and advancing the looper makes the list request
        // the next page, which adds the one remaining top-up.
        list.scrollToPosition(WalletRoutes.PAGE_SIZE - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == WalletRoutes.PAGE_SIZE + 1 && list.getAdapter().getItemViewType(WalletRoutes.PAGE_SIZE) != 0);

        // Scrolled back and idled so a view holder exists for position 0 before it is clicked.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = startedScreen(history, TopupHistoryDetailActivity.class);
        // The first row is the top-up the server lists first.
        assertEquals(WalletRoutes.wallet(user).topups.get(0).getTransId(), detail.getStringExtra("transId"));
    }

    @Test
    public void aTopupLeftWhileItsHistoryLoadsTakesNoLateAnswer() throws Exception {
        api.submitTopupWallet(50_000.0, "bca", null, null, null).blockingFirst();
        // held keeps the server's answer to that GET back until the latch is released, which
        // happens only after the first screen is destroyed.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966852715243847581L));
        ActivityController<TopupWalletActivity> left = Robolectric.buildActivity(TopupWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopupWalletActivity.class)).setup();
        // The screen goes through pause, stop and destroy while its history request is still
        // unanswered.
        left.pause().stop().destroy();
        answer.countDown();
        // A second top-up screen is opened and its list awaited, giving the released answer time
        // to arrive.
        RecyclerView recent = open("IsiCelengan", TopupWalletActivity.class).findViewById(ViewIds.rvTopupHistory);
        await(() -> recent.getAdapter() != null);
        // The destroyed screen never got an adapter from the late answer.
        assertNull(((RecyclerView) left.get().findViewById(ViewIds.rvTopupHistory)).getAdapter());
    }

    @Test
    public void allHistoryListsEveryKindNewestFirstTheWithdrawTabOnlyWithdrawalsAndAnEntryOpensItsDetail() throws Exception {
        // 150000 covers the gold purchase, the crypto buy and the withdrawal below.
        walletWithBank(150_000);
        // A gold buy order and a crypto buy, listed with their descriptions and amounts.
        api.submitDirectPurchase(new PostDirectTransaction("50000", null, null, null, null, null, "direct", null,
                null, null, null, null, null, null, null, null)).blockingFirst();
        api.submitCryptoBuy(50_000.0, null, "123456", "btc", 1).blockingFirst();
        api.submitTopupWallet(50_000.0, "bca", null, null, null).blockingFirst();
        api.submitSellGold(25_000.0, "123456", null, null, AppPreferences.getBankAccounts().get(0).getHashedId()).blockingFirst();
        // The top-up is dated back so it sorts last, leaving the withdrawal newest, which the
        // click on row 0 checks.
        WalletRoutes.wallet(user).topups.get(0).setCreatedAt("2020-01-01 00:00:00");

        HistoryActivity all = history(new Intent().putExtra("data", "historyAll"));
        RecyclerView list = all.findViewById(ViewIds.rv_content);
        // Gold buy, crypto buy, top-up and withdrawal make four entries.
        assertEquals(4, list.getAdapter().getItemCount());
        String titles = rows(all);
        // The gram amount comes from the order the server kept, so the expected title matches its
        // exact formatting.
        double grams = GoldTradingRoutes.holding(user).orders.values().iterator().next().getGoldDirectAmount();
        assertTrue(titles.contains("Beli Emas " + grams + " gram Rp50000\n"));
        assertTrue(titles.contains("Beli 0.0000499 BTC Rp50000\n"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = startedScreen(all, DetailTransactionActivity.class);
        assertEquals("ALL_HISTORY", detail.getStringExtra("ACTION_FROM"));
        // Row 0 passes its entry as JSON, and that entry is the withdrawal.
        assertTrue(detail.getStringExtra("EXTRA_HISTORY_DATA").contains("\"type\":\"withdraw\""));

        HistoryActivity withdrawals = history(new Intent().putExtra("data", "withdraw"));
        RecyclerView tab = withdrawals.findViewById(ViewIds.rv_content);
        // The withdraw tab holds only the one withdrawal out of the four entries.
        assertEquals(1, tab.getAdapter().getItemCount());
        assertEquals("Riwayat Tarik Celengan", text(withdrawals, ViewIds.toolbar_title));
    }

    @Test
    public void allHistoryListsZakatJamimasPaymentsAClaimedGiftAndAGoldVoucher() throws Exception {
        // A large balance and 10 grams of gold cover the zakat, the jamimas steps and the gift
        // below.
        walletWithBank(5_000_000);
        GoldTradingRoutes.holding(user).gold = BigDecimal.TEN;
        api.transferZakat(new PostZakatTransfer(150_000, null, "zakat-penghasilan", "123456")).blockingFirst();
        api.createJamimas(new JamimasCreate(0, 1.0, "period-3", AppPreferences.getBankAccounts().get(0).getHashedId())).blockingFirst();
        // The two payment calls differ only in the third argument, and the list below shows an
        // installment and a settlement.
        api.payJamimas(StakingFinancingRoutes.book(user).loans.get(0).pawnNumber, "treasury_wallet", 0, null, null).blockingFirst();
        api.payJamimas(StakingFinancingRoutes.book(user).loans.get(0).pawnNumber, "treasury_wallet", 1, null, null).blockingFirst();
        HomeRoutes.Vouchers.Voucher mitra = new HomeRoutes.Vouchers.Voucher("Mitra 50rb", 50_000);
        // Type 2 makes the redeemed voucher appear as a voucher gold purchase.
        mitra.type = 2;
        server.state(HomeRoutes.Vouchers.class).codes.put("MITRA50", mitra);
        api.fetchVoucher("MITRA50").blockingFirst();
        // A gift Budi sends to this account, claimed here.
        Login mine = AppPreferences.getLogin(), budi = new Login();
        // The second account gets its own holding with 1000000 to pay for the gift from its
        // wallet.
        GoldTradingRoutes.holding(server.state(Accounts.class).register("Budi", "budi@example.com", "081298765432", null, "rahasia1", "123456")).wallet = 1_000_000;
        budi.setToken(server.state(Accounts.class).login("budi@example.com", "rahasia1"));
        AppPreferences.setLogin(budi);
        PostGiftcard gift = new PostGiftcard();
        // The recipient is found by this account's phone number, for 0.1 gram.
        gift.setRecipients(List.of(new RecipientsItem(user.phone, "Selamat!", 0.1, "designs/1.png")));
        gift.setGold_amount(0.1);
        gift.setType("giftcard");
        gift.setPayment_code("treasury_wallet");
        gift.setPin("123456");
        api.submitGiftcard(gift).blockingFirst();
        AppPreferences.setLogin(mine);
        // Uses the claim id the server's ledger gave the gift, after which the list shows it as a
        // received gift.
        api.fetchDeleteAction(server.state(GiftDonationZakatRoutes.Ledger.class).gifts.get(0).claimId).blockingFirst();

        String shown = rows(history(new Intent().putExtra("data", "historyAll")));
        // The rows are passed as the failure message, so a failing check prints what the list
        // held.
        assertTrue(shown, shown.contains("Zakat: Bayar Zakat Rp150000\n"));
        assertTrue(shown, shown.contains(": Cicilan Jamimas Rp"));
        assertTrue(shown, shown.contains(": Pelunasan Jamimas Rp"));
        assertTrue(shown, shown.contains("Hadiah Emas: Hadiah Emas 0.1 gram dari Budi\n"));
        assertTrue(shown, shown.contains("Beli Emas (Voucher): Tukar Voucher Mitra 50rb Rp50000\n"));
    }

    @Test
    public void goldBuyAndStakingTabsListTheKeptOrdersAndOpenTheirDetails() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 10_000_000;
        String orderId = api.submitDirectPurchase(new PostDirectTransaction("50000", null, null, null, null, null, "direct", null,
                null, null, null, null, null, null, null, null)).blockingFirst().getData().getTransId();
        // The staking calculation runs before the purchase.
        api.calculateGoldStaking(new GoldStakingCalculate("tenor-6", true, 1.0)).blockingFirst();
        String stakingId = api.submitGoldStakingPurchase(new GoldStakingPurchase("treasury_wallet", null, null, 1.0)).blockingFirst().getData().getTransId();

        HistoryActivity bought = history(new Intent().putExtra("data", "direct_purchase"));
        RecyclerView buys = bought.findViewById(ViewIds.rv_content);
        assertEquals(1, buys.getAdapter().getItemCount());
        buys.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The buy row opens its detail with the order id the server returned.
        assertEquals(orderId, startedScreen(bought, BuyGoldHistoryDetailActivity.class).getStringExtra("transId"));

        HistoryActivity staked = history(new Intent().putExtra("data", "staking_gold"));
        RecyclerView stakings = staked.findViewById(ViewIds.rv_content);
        assertEquals(1, stakings.getAdapter().getItemCount());
        // A staking just bought shows as running.
        assertEquals("Berjalan", ((TextView) stakings.getChildAt(0).findViewById(ViewIds.tvStatus)).getText().toString());
        stakings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent invoice = startedScreen(staked, InvoiceDetailActivity.class);
        // The staking row opens the invoice screen, marked staking_gold, rather than a separate
        // detail.
        assertEquals("staking_gold", invoice.getStringExtra("value"));
        assertEquals(stakingId, invoice.getStringExtra("transId"));
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyState() throws Exception {
        // With no transactions, history returns as soon as the adapter is empty.
        HistoryActivity all = history(new Intent().putExtra("data", "historyAll"));
        assertEquals(0, ((RecyclerView) all.findViewById(ViewIds.rv_content)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, all.findViewById(ViewIds.layout_empty).getVisibility());
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
