/*
 * Drives PaymentDetailActivity under Robolectric the way product screens open it, then checks both
 * what the screen shows and what the test server recorded (wallet, gold, orders, devices). Before
 * each test, logIn registers and logs in a new user and keeps that user's server-side record,
 * which tests change through GoldTradingRoutes.holding(user). A typical path is reviewOfBuying,
 * then chooseWallet or chooseMethod, then pay, then typing the PIN, then the started screen (an
 * invoice or a web page). summary and total read the visible summary text as "label\nvalue\n"
 * rows, so the assertions depend on the order of those rows. Launching, typing and waiting come
 * from the static helpers borrowed from GoldTradingTest.
 */
package com.lanraren.apps.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calveria.android.ShieldSdk;
import com.google.gson.JsonParser;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.DeletePaymentMethod;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.moengage.core.MoEngage;
import com.moengage.core.internal.model.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.MoEngageRoutes;
import stubserver.HomeRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.ShieldRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.text;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment review (PaymentDetailActivity) as the product screens start it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentReviewTest extends ServerTestBase {
    /**
     * The server's record for the logged-in token; tests set its wallet, bonus and other holdings
     * through GoldTradingRoutes.holding(user) and read them back after paying.
     */
    private Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        // Runs before each test, so every test starts with a newly registered and logged-in user
        // whose login and idle time are already stored in AppPreferences.
        LoggedInTestBase.clearOfTheHourTurn();
        // The 123456 pair registered here is the PIN the payment steps type later; any other PIN,
        // such as 654321, gets "Wrong PIN".
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        // Stores the current time as the idle time, so the stored session starts with no idle time
        // elapsed.
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        user = server.state(Accounts.class).user(login.getToken());
    }

    /** The texts of the payment summary rows, joined. */
    private static String summary(PaymentDetailActivity review) {
        // Takes only the summary list rv_payment_summary, so the text read here excludes the
        // toolbar, the promo field and the method label.
        StringBuilder out = new StringBuilder();
        collect(review.findViewById(ViewIds.rv_payment_summary), out);
        return out.toString();
    }

    /** The total to pay the summary shows, in rupiah. */
    private static long total(PaymentDetailActivity review) {
        // Callers first wait until "Total Pembayaran" appears, because indexOf would otherwise
        // return -1 and the substring would start at the wrong place.
        String rows = summary(review);
        // Skips the label and its newline, 16 + 1 = 17 characters, so the substring starts at the
        // value row that follows.
        String after = rows.substring(rows.indexOf("Total Pembayaran\n") + 17);
        // Keeps only the digits of the next line, so a value shown as "Rp 52.500" parses to 52500.
        return Long.parseLong(after.substring(0, after.indexOf('\n')).replaceAll("[^0-9]", ""));
    }

    /**
     * Walks the tree depth-first and appends every visible TextView's text followed by a newline,
     * so each label lands just before its value row.
     */
    private static void collect(View view, StringBuilder out) {
        // Only a TextView's own visibility is checked, so a visible text inside a hidden parent
        // group is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Buy gold for the amount and open the payment review it hands on to. */
    private PaymentDetailActivity reviewOfBuying(String amount) throws Exception {
        // Starts the buy screen with showBuyKartanu set to false.
        BuyGoldActivity buy = start(BuyGoldActivity.class, new Intent().putExtra("showBuyKartanu", false));
        type(buy.findViewById(ViewIds.et_nominal), amount);
        // The gram field is filled from the typed rupiah amount, so submitting waits until it is
        // no longer empty.
        await(() -> !text(buy, ViewIds.et_gram).isEmpty());
        buy.findViewById(ViewIds.btnSubmit).performClick();
        // Robolectric only records the intent the buy screen starts, so the review is launched
        // from that recorded intent on the next line.
        Intent payment = startedScreen(buy, PaymentDetailActivity.class);
        assertNotNull(payment);
        PaymentDetailActivity review = start(PaymentDetailActivity.class, payment);
        // Waits for the total row, which total() needs in order to find its value.
        await(() -> summary(review).contains("Total Pembayaran"));
        return review;
    }

    /**
     * Returns the title of the dialog shown with text_title, which the tests use for notices and
     * refusals.
     */
    private static String dialogText() throws Exception {
        return ((TextView) dialogWith(ViewIds.text_title).findViewById(ViewIds.text_title)).getText().toString();
    }

    /**
     * Opens the method sheet, taps the Celengan wallet, and waits until the review's method label
     * shows it.
     */
    private static void chooseWallet(PaymentDetailActivity review) throws Exception {
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan).performClick();
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("Celengan"));
    }

    /**
     * Taps pay and returns the PIN dialog; the tests only set six digits in etPin and then expect
     * the next screen, with no confirm tap.
     */
    public static Dialog pay(PaymentDetailActivity review) throws Exception {
        review.findViewById(ViewIds.btnPay).performClick();
        return dialogWith(ViewIds.etPin);
    }

    @Test
    public void goldBoughtWithAPromoCodeIsPaidFromTheWalletWithThePinAndLeadsToTheInvoice() throws Exception {
        // 100,000 in the wallet covers the discounted total of at most 42,500.
        GoldTradingRoutes.holding(user).wallet = 100_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = reviewOfBuying("52500");
        assertEquals("Beli Emas", text(review, ViewIds.tvToolbarTitle));
        long price = total(review);
        // The total for the typed 52,500 may come out slightly lower, but it stays above 52,000
        // and never exceeds 52,500.
        assertTrue(summary(review).contains("Berat Emas") && price > 52_000 && price <= 52_500);

        type(review.findViewById(ViewIds.etPromoCode), "EMAS10");
        review.findViewById(ViewIds.btnApplyPromo).performClick();
        // EMAS10 takes 10,000 off; for example a total of 52,500 becomes 42,500.
        await(() -> total(review) == price - 10_000);
        assertTrue(summary(review).contains("Kode Promo EMAS10"));

        chooseWallet(review);
        Dialog pin = pay(review);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("123456");
        // Setting the PIN pays from the wallet and starts the invoice, with "Buy" as its value
        // extra.
        Intent invoice = startedScreen(review, InvoiceDetailActivity.class);
        assertNotNull(invoice);
        assertEquals("Buy", invoice.getStringExtra("value"));
        // For example, 100,000 − 42,500 leaves 57,500 in the wallet.
        assertEquals(100_000 - (price - 10_000), GoldTradingRoutes.holding(user).wallet, 0.001);
        assertTrue(GoldTradingRoutes.holding(user).gold.compareTo(BigDecimal.ZERO) > 0);
        InvoiceDetailActivity shown = start(InvoiceDetailActivity.class, invoice);
        // The invoice shows the discounted total as plain digits, such as "42500".
        await(() -> text(shown, ViewIds.tvPrice).equals(String.valueOf(price - 10_000)));
    }

    @Test
    public void theAppsStartFetchesTheInAppCampaignThatTheReviewShows() throws Exception {
        // Adds one in-app campaign to the server, which the review later shows as a WebView.
        MoEngageRoutes.State moengage = server.state(MoEngageRoutes.State.class);
        moengage.inAppCampaigns.add(JsonParser.parseString("{\"id\":\"c-review\",\"html\":\"<p>Promo</p>\"}").getAsJsonObject());
        // The three system properties point the MoEngage and Shield SDKs at the test server and
        // set the MoEngage app id before the application's onCreate reads them.
        System.setProperty(SdkConfig.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(TreasuryApplication.MOENGAGE_APP_ID_SETTING, "APP-REVIEW");
        System.setProperty(ShieldSdk.BASE_URL_PROPERTY, server.baseUrl());
        try {
            RuntimeEnvironment.getApplication().onCreate();
            // Waits up to 10 seconds for the MoEngage initialisation to report true.
            assertTrue(MoEngage.getInitialisation().get(10, TimeUnit.SECONDS));
        } finally {
            // Cleared in the finally block so that later tests in the same JVM do not see these
            // settings.
            System.clearProperty(SdkConfig.BASE_URL_PROPERTY);
            System.clearProperty(TreasuryApplication.MOENGAGE_APP_ID_SETTING);
            System.clearProperty(ShieldSdk.BASE_URL_PROPERTY);
        }
        // The application's start registers exactly one device with the MoEngage routes.
        assertEquals(1, moengage.devices.size());
        await(() -> !server.state(ShieldRoutes.State.class).fingerprints.isEmpty());
        // Exactly one Shield fingerprint is sent.
        assertEquals(1, server.state(ShieldRoutes.State.class).fingerprints.size());
        // The session id the fingerprint answered with is stored, and the login screen's update check sends it.
        await(() -> !AppPreferences.getShieldId(RuntimeEnvironment.getApplication()).isEmpty());
        start(LoginActivity.class, new Intent());
        await(() -> server.state(AuthRoutes.Versions.class).shieldId != null);
        // The update check carries the key of that single fingerprint as its shieldId.
        assertEquals(server.state(ShieldRoutes.State.class).fingerprints.keySet().iterator().next(), server.state(AuthRoutes.Versions.class).shieldId);
        ViewGroup content = reviewOfBuying("52500").findViewById(android.R.id.content);
        // The campaign is added as the last child of the content root, and a WebView is its first
        // child.
        assertTrue(((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0) instanceof WebView);
    }

    @Test
    public void theDonationIsAddedAnUnknownPromoCodeIsRefusedAndPayingNeedsAMethod() throws Exception {
        // Donations and promo codes are checked against a review with no method chosen yet.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = reviewOfBuying("52500");
        long price = total(review);
        ((android.widget.CompoundButton) review.findViewById(ViewIds.switchDonation)).setChecked(true);
        // The donation switch adds 1,000 to the total; for example 52,500 becomes 53,500.
        await(() -> total(review) == price + 1000);
        assertTrue(summary(review).contains("Amal"));

        type(review.findViewById(ViewIds.etPromoCode), "SALAH1");
        review.findViewById(ViewIds.btnApplyPromo).performClick();
        // The server refuses SALAH1, and the refusal is shown as the dialog title.
        assertEquals("Kode promo tidak berlaku", dialogText());

        review.findViewById(ViewIds.btnPay).performClick();
        // Paying with no method shows paymentMethodError and starts no screen.
        assertEquals(View.VISIBLE, review.findViewById(ViewIds.paymentMethodError).getVisibility());
        assertNull(shadowOf(review).getNextStartedActivity());

        // The virtual account, which asks for no phone number, is chosen at once.
        chooseMethod(review, 0, 0);
        // Group 0, item 0 is the BCA virtual account, so its label shows without any further
        // dialog.
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("BCA Virtual Account"));
    }

    /** Opens the method sheet and picks the method at the index of its group (virtual account, e-wallet, debit). */
    public static void chooseMethod(PaymentDetailActivity review, int group, int index) throws Exception {
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        RecyclerView groups = dialogWith(ViewIds.rvPaymentCategory).findViewById(ViewIds.rvPaymentCategory);
        // The sheet lists three groups: virtual account, e-wallet and debit. The nested method
        // list is filled only after a group's header is tapped.
        await(() -> groups.getChildCount() == 3);
        groups.getChildAt(group).findViewById(ViewIds.layoutCategoryHeader).performClick();
        RecyclerView methods = groups.getChildAt(group).findViewById(ViewIds.rvPaymentMethods);
        // Waits until the group has more items than the index, so that getChildAt(index) exists.
        await(() -> methods.getChildCount() > index);
        methods.getChildAt(index).findViewById(ViewIds.layoutMethodItem).performClick();
    }

    @Test
    public void eachMethodKindTakesItsInputAndLeavesTheOrderPendingAtItsPaymentLinkWithItsFee() throws Exception {
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        // code, group and place in the sheet, fee, the cashtag or phone number typed, what the review then shows
        Object[][] kinds = {{"bca_va", 0, 0, 4000, null, "BCA Virtual Account "}, {"jenius", 1, 0, 2000, "sari", "Jenius Pay - $sari"},
                {"ovoe", 1, 1, 2500, "081234567890", "OVO - 081234567890"}, {"linkaja", 1, 2, 1500, "081298765432", "LinkAja - 081298765432"},
                {"bnisma", 2, 0, 1000, null, "BNI SmartPay "}};
        // Each row buys again, so every method kind gets its own review and its own order.
        for (Object[] kind : kinds) {
            PaymentDetailActivity review = reviewOfBuying("52500");
            long price = total(review);
            chooseMethod(review, (int) kind[1], (int) kind[2]);
            // OVO first shows a notice, and its OK must be tapped before the phone dialog appears.
            if (kind[0].equals("ovoe")) {
                assertTrue(dialogText().startsWith("Pastikan kamu segera membuka aplikasi OVO"));
                dialogWith(ViewIds.btn_ok).findViewById(ViewIds.btn_ok).performClick();
            }
            if (kind[4] != null) {
                // Jenius asks a cashtag; OVO and LinkAja a phone number under their message, refusing an empty one.
                Dialog input = dialogWith(ViewIds.edCashTag);
                if (!kind[0].equals("jenius")) {
                    // The title names the first word of the expected label; for example "OVO -
                    // 081234567890" gives "Nomor HP yang terdaftar di OVO".
                    assertEquals("Nomor HP yang terdaftar di " + ((String) kind[5]).split(" ")[0],
                            ((TextView) input.findViewById(ViewIds.text_title)).getText().toString());
                    input.findViewById(ViewIds.btnLanjutkan).performClick();
                    // An empty number gets a toast, and the dialog stays open for typing.
                    assertEquals("Nomor handphone tidak boleh kosong", ShadowToast.getTextOfLatestToast());
                    assertTrue(input.isShowing());
                }
                type(input.findViewById(ViewIds.edCashTag), (String) kind[4]);
                input.findViewById(ViewIds.btnLanjutkan).performClick();
            }
            if (kind[0].equals("bnisma")) {
                // Not linked yet: the register prompt opens the linking screen of Metode Pembayaran.
                assertEquals("Kamu belum registrasi metode pembayaran BNI SmartPay.", dialogText());
                dialogWith(ViewIds.btn_ok).findViewById(ViewIds.btn_ok).performClick();
                // The prompt's OK starts BNISmartpayActivity from the review; linking a debit
                // number finishes that screen.
                BNISmartpayActivity link = start(BNISmartpayActivity.class, startedScreen(review, BNISmartpayActivity.class));
                type(link.findViewById(ViewIds.etDebitNumber), "5264220012345678");
                link.findViewById(ViewIds.btnLink).performClick();
                await(link::isFinishing);
                // Now that the card is linked, choosing SmartPay again selects it and shows no
                // prompt.
                chooseMethod(review, 2, 0);
            }
            // The label adds what was typed; a Jenius cashtag gets a leading $ ("Jenius Pay -
            // $sari"), while methods with no input end in a space.
            await(() -> text(review, ViewIds.paymentMethodText).equals(kind[5]));
            // The fee is added to the total; for example bca_va turns 52,500 into 56,500.
            await(() -> total(review) == price + (int) kind[3]);

            ((EditText) pay(review).findViewById(ViewIds.etPin)).setText("123456");
            // Methods other than the wallet start WebviewActivity with the order's url and transId
            // extras.
            Intent page = startedScreen(review, WebviewActivity.class);
            // The order's own payment page asks its total with the fee from the method it names.
            String name = ((String) kind[5]).split(" - ")[0].trim();
            // Reads the payment page straight from its url on the server.
            String shown = new String(new java.net.URL(page.getStringExtra("url")).openStream().readAllBytes());
            // The page writes the amount with no separator, as in "Rp56500".
            assertTrue(shown.contains("Rp" + (price + (int) kind[3])) && shown.contains(name));
            InvoiceDetailActivity invoice = start(InvoiceDetailActivity.class,
                    new Intent().putExtra("value", "Buy").putExtra("transId", page.getStringExtra("transId")));
            // Until it is paid, the order stays pending, and the invoice keeps its pay button
            // visible.
            await(() -> text(invoice, ViewIds.tvStatus).equals("pending"));
            assertEquals(String.valueOf(price + (int) kind[3]), text(invoice, ViewIds.tvPrice));
            assertEquals(name, text(invoice, ViewIds.tvPaymentMethod));
            assertEquals(View.VISIBLE, invoice.findViewById(ViewIds.btnPay).getVisibility());
            if (kind[0].equals("linkaja")) {
                // Leaving the e-wallet's page cancels the order, as its invoice and its history show.
                WebviewActivity web = start(WebviewActivity.class, page);
                // Pressing back on the LinkAja page starts a new invoice, which then shows the
                // order as cancelled.
                web.getOnBackPressedDispatcher().onBackPressed();
                InvoiceDetailActivity cancelled = start(InvoiceDetailActivity.class, startedScreen(web, InvoiceDetailActivity.class));
                await(() -> text(cancelled, ViewIds.tvStatus).equals("cancelled"));
            }
            // The buy history detail shows the fee, the total with it and the method.
            BuyGoldHistoryDetailActivity detail = start(BuyGoldHistoryDetailActivity.class, new Intent().putExtra("transId", page.getStringExtra("transId")));
            await(() -> text(detail, ViewIds.tvPaymentMethodName).equals(name));
            // Compares digits only; for example bca_va expects "4000 56500 Menunggu Pembayaran",
            // and linkaja expects "1500 54000 Dibatalkan".
            assertEquals(kind[3] + " " + (price + (int) kind[3]) + (kind[0].equals("linkaja") ? " Dibatalkan" : " Menunggu Pembayaran"),
                    text(detail, ViewIds.bankAdmin).replaceAll("[^0-9]", "") + " " + text(detail, ViewIds.tvTotalAmount).replaceAll("[^0-9]", "") + " " + text(detail, ViewIds.tvStatus));
        }
        // None of the orders was paid, so no gold was credited.
        assertEquals(0, GoldTradingRoutes.holding(user).gold.signum());
        // Deleting the linked card under Metode Pembayaran: SmartPay asks for a card again.
        UsersPaymentMethodItem card = api.fetchUsersPaymentMethodItems().blockingFirst().getData().get(0);
        api.deletePaymentMethod(new DeletePaymentMethod(card.getId(), card.getCode())).blockingFirst();
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss); // the sheet left open behind the first prompt
        // A new review picks SmartPay again and gets the register prompt once more.
        chooseMethod(reviewOfBuying("52500"), 2, 0);
        assertEquals("Kamu belum registrasi metode pembayaran BNI SmartPay.", dialogText());
    }

    @Test
    public void aWrongPinOrTooLittleInTheWalletPaysNothing() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 100_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = reviewOfBuying("52500");
        chooseWallet(review);
        Dialog pin = pay(review);
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("654321");
        // A wrong PIN shows "Wrong PIN" inside the PIN dialog and keeps it open, so the right PIN
        // can be typed into the same dialog.
        await(() -> "Wrong PIN".contentEquals(((TextView) pin.findViewById(ViewIds.tvError)).getText()));
        assertTrue(pin.isShowing());

        // The wallet is lowered only after the wallet is chosen and the dialog opened, so the
        // shortfall is found when paying.
        GoldTradingRoutes.holding(user).wallet = 1_000;
        ((EditText) pin.findViewById(ViewIds.etPin)).setText("123456");
        // The shortfall is shown as a dialog; no invoice starts and no gold is credited.
        assertEquals("Saldo celengan tidak mencukupi", dialogText());
        assertNull(shadowOf(review).getNextStartedActivity());
        assertEquals(0, GoldTradingRoutes.holding(user).gold.signum());
    }

    @Test
    public void bonusGoldIsClaimedThroughTheReviewAndPaidFromTheWallet() throws Exception {
        // The user holds 0.5 gram of bonus, which the claim screen receives as bonusEmas.
        GoldTradingRoutes.holding(user).ttBonus = 0.5;
        GoldTradingRoutes.holding(user).wallet = 10_000_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        TebusBonusEmasActivity bonus = start(TebusBonusEmasActivity.class, new Intent().putExtra("bonusEmas", 0.5));
        type(bonus.findViewById(ViewIds.et_gram), "0.5");
        // Waits for the rupiah amount to be calculated from the typed grams before claiming.
        await(() -> text(bonus, ViewIds.et_rupiah).length() > 3);
        bonus.findViewById(ViewIds.btAmbilBonus).performClick();
        // The claim opens a dialog whose btnBeliEmas hands on to the review.
        dialogWith(ViewIds.btnBeliEmas).findViewById(ViewIds.btnBeliEmas).performClick();
        PaymentDetailActivity review = start(PaymentDetailActivity.class, startedScreen(bonus, PaymentDetailActivity.class));
        await(() -> summary(review).contains("Total Pembayaran"));
        assertEquals("Tebus Bonus", text(review, ViewIds.tvToolbarTitle));
        // The review names the claim and its grams to four decimals.
        assertTrue(summary(review).contains("Tebus Bonus\n0.5000 Gram"));
        long price = total(review);

        chooseWallet(review);
        ((EditText) pay(review).findViewById(ViewIds.etPin)).setText("123456");
        assertNotNull(startedScreen(review, InvoiceDetailActivity.class));
        GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
        assertEquals(10_000_000 - price, h.wallet, 0.001);
        // The purchase's grams, and the 0.5 gram of bonus redeemed with it; what the purchase paid is kept.
        assertEquals(0, new BigDecimal("0.5").compareTo(h.bonusGold));
        assertEquals(0, h.ttBonus, 1e-9);
        // Gold held equals the first order's direct grams plus the 0.5 gram of bonus.
        assertEquals(h.orders.values().iterator().next().getGoldDirectAmount() + 0.5, h.gold.doubleValue(), 1e-9);
        // The amount paid is recorded under the user's hashedId, defaulting to 0 when nothing is
        // recorded.
        assertEquals(price, server.state(HomeRoutes.Holdings.class).paid.getOrDefault(user.hashedId, 0.0), 0.001);
    }

    @Test
    public void theReferralSignUpIsPaidThroughTheReviewAndMakesAMember() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 100_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        ActivityTT referral = start(ActivityTT.class, new Intent());
        // The referral screen opens a dialog whose btnBeliEmas hands on to the review.
        dialogWith(ViewIds.btnBeliEmas).findViewById(ViewIds.btnBeliEmas).performClick();
        PaymentDetailActivity review = start(PaymentDetailActivity.class, startedScreen(referral, PaymentDetailActivity.class));
        await(() -> summary(review).contains("Total Pembayaran"));
        // The referral sign-up is reviewed as a 0.01 gram purchase.
        assertTrue(summary(review).contains("0.0100 Gram"));
        long price = total(review);

        chooseWallet(review);
        ((EditText) pay(review).findViewById(ViewIds.etPin)).setText("123456");
        assertNotNull(startedScreen(review, InvoiceDetailActivity.class));
        // After paying, the user is marked as a member and the wallet is charged the review's
        // total.
        assertTrue(GoldTradingRoutes.holding(user).ttMember);
        assertEquals(100_000 - price, GoldTradingRoutes.holding(user).wallet, 0.001);
    }
}
