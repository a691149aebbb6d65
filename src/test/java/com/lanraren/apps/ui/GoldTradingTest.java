/*
 * Drives the gold buy, sell, transfer, history, bonus-gold and referral screens under Robolectric
 * against a test server. Screens are started either directly with an intent or from the launcher
 * through the PIN screen with a pending deeplink page. Before each test one account is registered
 * and logged in, and its server-side user is kept so tests can set wallet, gold, bonus or referral
 * state before opening screens. The static helpers poll while running the main looper for up to
 * ten seconds, and GiftZakatReviewTest reuses them. Expected prices are computed from the same
 * market rates the trading routes use.
 */
package com.lanraren.apps.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.profile.PostBankAccount;
import com.lanraren.apps.data.model.PostDirectTransaction;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.temantreasury.PostSignupTT;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.ProfileRoutes;
import stubserver.HomeRoutes;
import stubserver.GoldTradingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold trading screens (buy, sell, transfer, history details, bonus gold, referral) started as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoldTradingTest extends ServerTestBase {
    /**
     * The logged-in account's server-side user, as signUp returns it.
     */
    protected Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        LoggedInTestBase.clearOfTheHourTurn();
        user = signUp("Sari", "sari@example.com", "081234567890", null, true);
    }

    /** Registers and logs in an account; the one that stays logged in gets what the app keeps after login. */
    protected Accounts.User signUp(String name, String email, String phone, String referral, boolean stay) {
        // Every account gets the same password and the PIN 123456, which the tests later type.
        api.registerUser(new PostRegister(name, email, "rahasia1", "rahasia1", "123456", "123456", phone, referral, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin(email, "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        // With stay false, an account such as a transfer receiver or a referred friend is created
        // without replacing the logged-in session.
        if (stay) {
            AppPreferences.setLogin(login);
            AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
            // The PIN screen the user came through left its pause time as the start of idling.
            AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The login token looks up the live server-side user.
        return server.state(Accounts.class).user(login.getToken());
    }

    /** Stores the profile as the app does after login. */
    protected void keepProfile() {
        // The profile reflects server state at call time, so tests call this after setting the
        // holding.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
    }

    /** From the launcher through the PIN screen, which opens the screen of a pending deeplink page. */
    protected <T extends Activity> T fromTheStart(String page, Class<T> screen) throws InterruptedException {
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        // The queued page decides where the PIN screen goes; for example, "BeliEmas" leads to
        // BuyGoldActivity.
        AppPreferences.INSTANCE.setDeeplinkNextPage(page, RuntimeEnvironment.getApplication());
        // ACTION_MAIN starts the splash as the launcher would; the splash then starts the PIN
        // screen.
        SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        PinActivity pin = start(PinActivity.class, startedScreen(splash, PinActivity.class));
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        // Fails through start's assertion when the PIN screen did not open the expected screen
        // within ten seconds.
        return start(screen, startedScreen(pin, screen));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent means the previous screen never started this one; the message names the
        // screen.
        assertNotNull(type.getSimpleName() + " was not started", intent);
        // setup drives the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked on each unmet poll, so a condition that never holds fails with "timed out"
            // after ten seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs queued main-thread work; the sleep gives background calls time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work posted alongside the change the condition saw, before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started of the given type, waiting for it; null if none came. */
    protected static Intent startedScreen(Activity activity, Class<?> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Reading the next started intent consumes it, so intents of other screens are dropped
            // as the loop passes them.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // lets the clock run too: the PIN screen routes after a delayed terms check
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(10);
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // Returns null after ten seconds without a match; start turns that into a failure.
        return null;
    }

    /** The shown dialog holding a view with the id, waiting for it. */
    protected static Dialog dialogWith(int id) throws InterruptedException {
        // A one-element array lets the lambda hand out the dialog it found.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Later matches overwrite earlier ones, so the last showing dialog with the id
                // wins.
                if (dialog.isShowing() && dialog.findViewById(id) != null) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until no loading dialog shows. */
    protected static void awaitLoaded() throws InterruptedException {
        // Returns at once when no loading dialog was ever shown.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Today's rates of the gold tab's market, which the trading routes price with. */
    protected double buying() {
        return server.state(HomeRoutes.Market.class).buyingRate(LocalDateTime.now());
    }

    protected double selling() {
        // The selling rate is derived from the current buying rate.
        return server.state(HomeRoutes.Market.class).sellingRate(buying());
    }

    /** Whole rupiah grouped with dots, as the screens show them. */
    protected static String dotted(double value) {
        // German grouping uses dots, and the cast truncates; for example, 52500.9 gives "52.500".
        return NumberFormat.getInstance(Locale.GERMANY).format((long) value);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger's touch (down, then up, at its middle) on the amount chip whose label, spaces and dots aside, is the one given. */
    public static void touchChip(RecyclerView chips, String label) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            // Spaces and dots are removed before comparing, so a label "Rp 50.000" matches
            // "Rp50000".
            if (!((TextView) chip.findViewById(com.lanraren.apps.R.id.tvChips)).getText().toString().replaceAll("[ .]", "").equals(label)) continue;
            // The middle point needs the chip to be laid out already; only shown children are
            // searched.
            float x = chip.getWidth() / 2f, y = chip.getHeight() / 2f;
            chip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // Down at time 0 and up at 10 ms makes a short tap at one point.
            chip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the click work the touch posted before returning.
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // No shown chip carried the label.
        throw new AssertionError("no chip " + label);
    }

    /** The views stand in this order, top to bottom, in the form that holds them. */
    private static void assertReadsDown(Activity screen, int... ids) {
        // All later views are looked up in the first view's parent; any view outside it gets index
        // -1.
        ViewGroup form = (ViewGroup) screen.findViewById(ids[0]).getParent();
        for (int i = 1; i < ids.length; i++) assertTrue(form.indexOfChild(screen.findViewById(ids[i - 1])) < form.indexOfChild(screen.findViewById(ids[i])));
    }

    protected static void type(EditText field, String text) {
        // Focus is taken first, so the field is the one being edited as when a user types into it.
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void buyGoldFromTheStartPricesTheAmountAppliesThePromoAndHandsOnToPayment() throws Exception {
        // The wallet is filled so the review can later pick the wallet as the payment method.
        GoldTradingRoutes.holding(user).wallet = 100_000;
        keepProfile();
        BuyGoldActivity buy = fromTheStart("BeliEmas", BuyGoldActivity.class);
        RecyclerView promos = buy.findViewById(ViewIds.rvPromo);
        await(() -> promos.getAdapter() != null && promos.getChildCount() > 0);
        assertTrue(text(buy, ViewIds.tvBuyPrice).contains(dotted(buying())));
        // The expected weight is 52500 divided by the buying rate, cut down to four decimals; at a
        // rate of 1,000,000 it would be 0.0525.
        double grams = BigDecimal.valueOf(52500).divide(BigDecimal.valueOf(buying()), 4, RoundingMode.DOWN).doubleValue();

        type(buy.findViewById(ViewIds.et_nominal), "52500");
        await(() -> text(buy, ViewIds.tvTotal).contains("52.500"));
        // The gram field shows the double's String.valueOf form, e.g. "0.0525".
        assertEquals(String.valueOf(grams), text(buy, ViewIds.et_gram));

        promos.getChildAt(0).findViewById(ViewIds.txPromoSNK).performClick();
        String promoTerms = startedScreen(buy, WebviewActivity.class).getStringExtra("url");
        // The promo's terms page is fetched directly; its 10,000 discount matches the total
        // dropping from 52.500 to 42.500.
        assertTrue(new String(new java.net.URL(promoTerms).openStream().readAllBytes()).contains("Potongan Rp10000"));
        promos.getChildAt(0).findViewById(ViewIds.rlPromo).performClick();
        await(() -> text(buy, ViewIds.tvTotal).contains("42.500"));

        buy.findViewById(ViewIds.btnSubmit).performClick();
        Intent payment = startedScreen(buy, PaymentDetailActivity.class);
        assertNotNull(payment);
        // calculateData is the purchase as JSON, and it carries the computed weight and the promo
        // code.
        Calculate handed = new Gson().fromJson(payment.getStringExtra("calculateData"), Calculate.class);
        assertEquals(grams, handed.getUnitValue(), 1e-9);
        assertEquals("EMAS10", handed.getPromo_code());
        // getFromX records which flow opened payment: "Buy" here, "tebustt" and "tt" in the bonus
        // and referral tests.
        assertEquals("Buy", AppPreferences.getFromX(buy));

        // The terms pages the start loaded: the payment's PIN dialog and a Settings row open theirs.
        PaymentDetailActivity review = start(PaymentDetailActivity.class, payment);
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan).performClick();
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("Celengan"));
        review.findViewById(ViewIds.btnPay).performClick();
        dialogWith(ViewIds.etPin).findViewById(ViewIds.tvTnc).performClick();
        WebviewActivity terms = start(WebviewActivity.class, startedScreen(review, WebviewActivity.class));
        // The PIN dialog's terms link loads page 1 from the server.
        assertEquals(server.baseUrl() + "pages/1", shadowOf((WebView) terms.findViewById(ViewIds.webView)).getLastLoadedUrl());
        SettingActivity settings = start(SettingActivity.class, new Intent());
        settings.findViewById(ViewIds.faqLayout).performClick();
        // The FAQ row in Settings opens page 30.
        assertEquals(server.baseUrl() + "pages/30", startedScreen(settings, WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void buyGoldUnderTheMinimumIsRefusedAndNothingIsHandedOn() throws Exception {
        // Started directly, with "showBuyKartanu" false.
        BuyGoldActivity buy = start(BuyGoldActivity.class, new Intent().putExtra("showBuyKartanu", false));
        type(buy.findViewById(ViewIds.et_nominal), "2000");
        Dialog refusal = dialogWith(ViewIds.text_title);
        // 2000 is under the Rp5000 minimum, and the refusal appears while typing, before submit.
        assertEquals("Minimum pembelian emas Rp5000", ((TextView) refusal.findViewById(ViewIds.text_title)).getText().toString());

        buy.findViewById(ViewIds.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting after the refusal starts no screen.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void sellGoldConfirmsWithThePinPaysToTheChosenAccountAndOpensTheInvoice() throws Exception {
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1");
        // One gram is recorded as 800,000 paid; selling half is expected to leave 400,000.
        server.state(HomeRoutes.Holdings.class).paid.put(user.hashedId, 800_000.0);
        // Registers the holder name the bank check returns for this bank code and number, so the
        // account submission below succeeds.
        server.state(ProfileRoutes.Banks.class).holders.put("0140397/1234567890", "Sari");
        api.submitBankAccount(new PostBankAccount("Sari", "1234567890", "0140397", "Jakarta")).blockingFirst();
        keepProfile();

        SellGoldActivity sell = fromTheStart("JualEmas", SellGoldActivity.class);
        awaitLoaded();
        // Sells half of the one-gram balance.
        type(sell.findViewById(ViewIds.et_gram), "0.5");
        sell.findViewById(ViewIds.btnSubmit).performClick();

        // The steps run in a fixed order: PIN, then the bank chooser, then a confirmation naming
        // the destination account.
        Dialog pin = dialogWith(ViewIds.etPin);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("123456");
        Dialog banks = dialogWith(ViewIds.btnChooseBank);
        banks.findViewById(ViewIds.btnChooseBank).performClick();
        Dialog confirm = dialogWith(ViewIds.tvDestination);
        assertTrue(((TextView) confirm.findViewById(ViewIds.tvDestination)).getText().toString().contains("1234567890"));
        confirm.findViewById(ViewIds.btnOk).performClick();

        Intent invoice = startedScreen(sell, InvoiceDetailActivity.class);
        assertNotNull(invoice);
        assertEquals("sell-gold", invoice.getStringExtra("value"));
        assertNotNull(invoice.getStringExtra("transId"));
        // Half a gram remains.
        assertEquals(0, new BigDecimal("0.5").compareTo(GoldTradingRoutes.holding(user).gold));
        assertEquals(400_000, server.state(HomeRoutes.Holdings.class).paid.get(user.hashedId), 0.01);
        InvoiceDetailActivity shown = start(InvoiceDetailActivity.class, invoice);
        await(() -> text(shown, ViewIds.tvGram).equals("0.5"));
        // The invoice shows floor(0.5 × selling rate) without grouping dots.
        assertEquals(String.valueOf((long) Math.floor(0.5 * selling())), text(shown, ViewIds.tvPrice));
        assertTrue(text(shown, ViewIds.tvPaymentMethod).endsWith("1234567890"));
    }

    @Test
    public void sellingMoreThanTheBalanceOffersToSellAllOfItAndAWrongPinSellsNothing() throws Exception {
        // 0.3137 grams is less than the 0.5 about to be entered.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("0.3137");
        keepProfile();
        SellGoldActivity sell = start(SellGoldActivity.class, new Intent());
        awaitLoaded();
        assertEquals("0.3137 Gram", text(sell, ViewIds.tvGoldBalance));
        type(sell.findViewById(ViewIds.et_gram), "0.5");
        sell.findViewById(ViewIds.btnSubmit).performClick();

        Dialog all = dialogWith(ViewIds.tvHarga);
        // The offer prices the whole balance at floor(0.3137 × selling rate).
        assertTrue(((TextView) all.findViewById(ViewIds.tvHarga)).getText().toString().contains(dotted(Math.floor(0.3137 * selling()))));
        all.findViewById(ViewIds.btn_ok).performClick();
        Dialog pin = dialogWith(ViewIds.etPin);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("654321");
        Dialog refusal = dialogWith(ViewIds.text_title);
        assertEquals("Wrong PIN", ((TextView) refusal.findViewById(ViewIds.text_title)).getText().toString());
        // After the wrong PIN, the gold and the sales list are unchanged.
        assertEquals(0, new BigDecimal("0.3137").compareTo(GoldTradingRoutes.holding(user).gold));
        assertTrue(GoldTradingRoutes.holding(user).sales.isEmpty());
    }

    @Test
    public void transferChecksTheReceiverPricesTheGramsAndHandsOnToTheDesign() throws Exception {
        // The receiver is registered without logging in, so the session stays with the sender.
        signUp("Budi", "budi@example.com", "081298765432", null, false);
        GoldTradingRoutes.holding(user).gold = new BigDecimal("0.3137");
        keepProfile();
        TransferActivity transfer = fromTheStart("TransferEmas", TransferActivity.class);
        awaitLoaded();
        assertEquals("0.3137 Gram", text(transfer, ViewIds.txt_gold_balance));
        assertReadsDown(transfer, ViewIds.txt_gold_balance, ViewIds.et_trans_destination, ViewIds.et_rupiah, ViewIds.rv_gold, ViewIds.btn_transfer, ViewIds.tv_tnc);
        EditText phone = transfer.findViewById(ViewIds.et_trans_destination);
        EditText gram = transfer.findViewById(ViewIds.et_gram);
        // The chip fills the rupiah field at once; the gram field is filled later, so the test
        // waits for it.
        touchChip(transfer.findViewById(ViewIds.rv_gold), "Rp50000");
        assertEquals("50.000", text(transfer, ViewIds.et_rupiah));
        await(() -> gram.getText().length() > 0);

        type(phone, "089999999999");
        // Moving focus away from the phone field makes the screen check the number, which is
        // unregistered here.
        gram.requestFocus();
        await(() -> transfer.findViewById(ViewIds.txt_error_contact).getVisibility() == View.VISIBLE);
        assertTrue(text(transfer, ViewIds.txt_error_contact).contains("belum terdaftar"));

        type(phone, "081298765432");
        // 3000 grams is far above the balance, yet it is only priced and no refusal dialog shows.
        type(gram, "3000");
        await(() -> text(transfer, ViewIds.et_rupiah).equals(dotted(Math.floor(3000 * selling()))));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(ViewIds.text_title) != null));
        type(gram, "0.1");
        await(() -> text(transfer, ViewIds.et_rupiah).equals(dotted(Math.floor(0.1 * selling()))));
        // The error is hidden again for the registered number.
        assertEquals(View.GONE, transfer.findViewById(ViewIds.txt_error_contact).getVisibility());
        transfer.findViewById(ViewIds.btn_transfer).performClick();
        Intent design = startedScreen(transfer, SelectGiftcardActivity.class);
        assertNotNull(design);
        assertEquals("transfer", design.getStringExtra("from"));
        assertEquals("081298765432", design.getStringExtra("email"));
        assertEquals(0.1, design.getDoubleExtra("gram", 0), 1e-9);
        // currency_value is String.valueOf of the floored double; for example, 95000 becomes
        // "95000.0".
        assertEquals(String.valueOf(Math.floor(0.1 * selling())), design.getStringExtra("currency_value"));
    }

    @Test
    public void historyDetailsShowTheSaleFromTheSellListAndTheBuyOrderByItsId() throws Exception {
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1");
        server.state(ProfileRoutes.Banks.class).holders.put("0140397/1234567890", "Sari");
        api.submitBankAccount(new PostBankAccount("Sari", "1234567890", "0140397", "Jakarta")).blockingFirst();
        // The hashed id of the one account just added.
        String account = api.fetchBankAccounts("").blockingFirst().getData().get(0).getHashedId();
        PostTrancastion sale = new PostTrancastion("101000", "0.1");
        sale.setBank_account_id(account);
        // A 0.1-gram sale to that account, made through the API, so the sell screen's history
        // holds it.
        String saleId = api.sellGoldTransaction("sell/withdraw", sale).blockingFirst().getData().getTransId();
        keepProfile();

        SellGoldActivity sell = start(SellGoldActivity.class, new Intent());
        awaitLoaded();
        RecyclerView history = sell.findViewById(ViewIds.rvHistory);
        history.getChildAt(0).findViewById(ViewIds.llMetodePembelian).performClick();
        Intent detail = startedScreen(sell, BuySellHistoryDetailActivity.class);
        BuySellHistoryDetailActivity sold = start(BuySellHistoryDetailActivity.class, detail);
        assertEquals(saleId, text(sold, ViewIds.tvTransactionId));
        // A sale's detail hides both the invoice link and the payment method icon.
        assertTrue(!sold.findViewById(ViewIds.tvShowInvoice).isShown() && !sold.findViewById(ViewIds.ivPaymentMethod).isShown());

        // A direct purchase of 50000 that is still unpaid, so its detail shows the waiting status.
        String orderId = api.submitDirectPurchase(new PostDirectTransaction("50000", null, null, null, null, null, "direct", null,
                null, null, null, null, null, null, null, null)).blockingFirst().getData().getTransId();
        BuyGoldHistoryDetailActivity bought = start(BuyGoldHistoryDetailActivity.class, new Intent().putExtra("transId", orderId));
        await(() -> text(bought, ViewIds.tvDetailTransId).equals(orderId));
        assertEquals("Menunggu Pembayaran", text(bought, ViewIds.tvStatus));
        assertEquals("Rp 50.000", text(bought, ViewIds.currencyDirectAmount));
    }

    @Test
    public void bonusGoldIsClaimedWithAPurchaseThatGoesOnToPayment() throws Exception {
        // The server's bonus and the screen's "bonusEmas" extra are both 0.5.
        GoldTradingRoutes.holding(user).ttBonus = 0.5;
        TebusBonusEmasActivity bonus = start(TebusBonusEmasActivity.class, new Intent().putExtra("bonusEmas", 0.5));
        assertReadsDown(bonus, ViewIds.tx_nominal_bonus, ViewIds.et_rupiah, ViewIds.btn1, ViewIds.btAmbilBonus, ViewIds.tv_tnc_bt);
        bonus.findViewById(ViewIds.btn1).performClick();
        // btn1 fills 20.000, which is also the value handed on to payment.
        assertEquals("20.000", text(bonus, ViewIds.et_rupiah));
        await(() -> !text(bonus, ViewIds.et_gram).isEmpty());
        bonus.findViewById(ViewIds.btAmbilBonus).performClick();
        Dialog confirm = dialogWith(ViewIds.btnBeliEmas);
        confirm.findViewById(ViewIds.btnBeliEmas).performClick();
        Intent payment = startedScreen(bonus, PaymentDetailActivity.class);
        assertNotNull(payment);
        assertEquals(20_000, new Gson().fromJson(payment.getStringExtra("calculateData"), CalculateBuyResponse.class).getCurrencyValue(), 1e-9);
        assertEquals("tebustt", AppPreferences.getFromX(bonus));
    }

    @Test
    public void bonusScreenLeftWhileItsBonusLoadsShowsNoLateDialog() throws Exception {
        GoldTradingRoutes.holding(user).ttBonus = 0.5;
        // The controller is kept so the test can end this screen's lifecycle itself.
        ActivityController<TebusBonusEmasActivity> left = Robolectric.buildActivity(TebusBonusEmasActivity.class, new Intent().putExtra("bonusEmas", 0.5)).setup();
        left.get().findViewById(ViewIds.btn1).performClick();
        await(() -> !text(left.get(), ViewIds.et_gram).isEmpty());
        // The request on this POST path waits on the returned latch until it is counted down.
        CountDownLatch answer = held(server, "POST", StringTable.getString(7966866678182526877L));
        left.get().findViewById(ViewIds.btAmbilBonus).performClick();
        // The screen is destroyed while its request is still open, and the answer is released only
        // afterwards.
        left.pause().stop().destroy();
        answer.countDown();
        TebusBonusEmasActivity bonus = start(TebusBonusEmasActivity.class, new Intent().putExtra("bonusEmas", 0.5));
        bonus.findViewById(ViewIds.btn1).performClick();
        await(() -> !text(bonus, ViewIds.et_gram).isEmpty());
        bonus.findViewById(ViewIds.btAmbilBonus).performClick();
        dialogWith(ViewIds.btnBeliEmas);
        // Exactly one confirm dialog shows, the new screen's; the destroyed screen added none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(ViewIds.btnBeliEmas) != null).count());
    }

    @Test
    public void bonusGoldBeyondWhatWasEarnedIsRefused() throws Exception {
        GoldTradingRoutes.holding(user).ttBonus = 0.2;
        TebusBonusEmasActivity bonus = start(TebusBonusEmasActivity.class, new Intent().putExtra("bonusEmas", 0.2));
        type(bonus.findViewById(ViewIds.et_gram), "0.5");
        // The rupiah value for a gram entry is ceil(grams × buying rate).
        await(() -> text(bonus, ViewIds.et_rupiah).equals(dotted(Math.ceil(0.5 * buying()))));
        bonus.findViewById(ViewIds.btAmbilBonus).performClick();
        Dialog refusal = dialogWith(ViewIds.text_title);
        // 0.5 grams is more than the 0.2 earned.
        assertEquals("Bonus emas kamu tidak mencukupi", ((TextView) refusal.findViewById(ViewIds.text_title)).getText().toString());
    }

    @Test
    public void referralSignUpHandsTheSignUpPurchaseOnToPayment() throws Exception {
        keepProfile();
        ActivityTT referral = fromTheStart("TemanTreasury", ActivityTT.class);
        // A user who is not yet a member is offered the sign-up purchase in a dialog.
        Dialog signUp = dialogWith(ViewIds.btnBeliEmas);
        signUp.findViewById(ViewIds.btnBeliEmas).performClick();
        Intent payment = startedScreen(referral, PaymentDetailActivity.class);
        assertNotNull(payment);
        PostSignupTT handed = new Gson().fromJson(payment.getStringExtra("calculateData"), PostSignupTT.class);
        // The sign-up purchase is 0.01 grams, bought directly.
        assertEquals("0.01", handed.getGold_amount());
        assertEquals("direct", handed.getBuy_type());
        assertEquals("tt", AppPreferences.getFromX(referral));
    }

    @Test
    public void referralMemberCreatesACodeAndSeesPointsAndFriends() throws Exception {
        GoldTradingRoutes.holding(user).ttMember = true;
        keepProfile();
        ActivityTT referral = start(ActivityTT.class, new Intent());
        Dialog code = dialogWith(ViewIds.edUname);
        ((EditText) code.findViewById(ViewIds.edUname)).setText("SA");
        code.findViewById(ViewIds.btn_ok).performClick();
        assertNull(GoldTradingRoutes.holding(user).ttCode);
        ((EditText) code.findViewById(ViewIds.edUname)).setText("SARIEMAS");
        code.findViewById(ViewIds.btn_ok).performClick();
        // The dialog after the second code shows that it was accepted.
        dialogWith(ViewIds.text_title);
        assertEquals("SARIEMAS", GoldTradingRoutes.holding(user).ttCode);

        // Two friends sign up with the code, and only the first holds gold, so one of two counts
        // as active.
        Accounts.User friend = signUp("Budi", "budi@example.com", "081298765432", "SARIEMAS", false);
        GoldTradingRoutes.holding(friend).gold = new BigDecimal("0.1");
        signUp("Citra", "citra@example.com", "081211112222", "SARIEMAS", false);
        keepProfile();
        ActivityTT member = start(ActivityTT.class, new Intent());
        await(() -> text(member, ViewIds.tvReferralCode).equals("SARIEMAS"));
        // Points are int(0.1 × selling rate / 1000); at a selling rate of 950,000 that gives 95.
        // The non-breaking space is removed before comparing.
        assertEquals(String.valueOf((int) (0.1 * selling() / 1000)), text(member, ViewIds.tvAccumulatedPoints).replace("\u00a0", "").trim());

        member.findViewById(ViewIds.cardTracking).performClick();
        ListTTActivity friends = start(ListTTActivity.class, startedScreen(member, ListTTActivity.class));
        RecyclerView list = friends.findViewById(ViewIds.rvTracking);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Teman Yang Aktif : 1 / 2 Teman", text(friends, ViewIds.tvTotalTeman));
        int points = (int) (0.1 * selling() / 1000);
        assertEquals(String.valueOf(points), text(friends, ViewIds.tvPoin));
        // The total repeats the points with dot grouping.
        assertEquals(dotted(points), text(friends, ViewIds.tvTotalPoin).trim());
    }
}
