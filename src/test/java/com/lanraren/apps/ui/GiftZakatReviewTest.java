/*
 * Drives the payment review screen as the gift, charity-gift and income-zakat flows open it, then
 * checks what the review shows and what the server state records after paying. Before each test
 * two accounts are registered and only the second logs in. Its login goes into preferences and its
 * server-side user goes into a field the tests use to set wallet or gold before opening screens.
 * Helpers flatten the review's summary list into newline-separated visible texts, read the total
 * from it, open the review from the design or zakat screen, choose the wallet and enter the PIN.
 * Starting, waiting and dialog lookup reuse GoldTradingTest's static helpers.
 */
package com.lanraren.apps.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.GiftDonationZakatRoutes;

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

/** The payment review as the gift, donation and zakat screens start it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftZakatReviewTest extends ServerTestBase {
    /**
     * Server-side account of the logged-in user; tests change its wallet or gold through
     * GoldTradingRoutes.holding, and those changes are what the routes then see.
     */
    private Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        LoggedInTestBase.clearOfTheHourTurn();
        // The first account is only a recipient: its phone number is the gift destination in the
        // gold gift test.
        api.registerUser(new PostRegister("Budi", "budi@example.com", "rahasia1", "rahasia1", "123456", "123456", "081298765432", null, "android")).blockingFirst();
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        // blockingFirst makes each call synchronous, so login, preferences and the user lookup
        // below are settled before any screen starts.
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        // Sets the idle start time to now, as GoldTradingTest.signUp does after login.
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        // The login token finds the live server-side user object, so later changes to its holding
        // reach the routes.
        user = server.state(Accounts.class).user(login.getToken());
    }

    private static String summary(PaymentDetailActivity review) {
        StringBuilder out = new StringBuilder();
        // Text views are read depth-first, each followed by '\n', so a label and its value sit on
        // consecutive lines, e.g. "Penerima\n081298765432\n".
        collect(review.findViewById(ViewIds.rv_payment_summary), out);
        return out.toString();
    }

    /** The total to pay the summary shows, in rupiah. */
    private static long total(PaymentDetailActivity review) {
        String rows = summary(review);
        // 17 is the length of "Total Pembayaran\n" (16 characters plus the newline), so the read
        // starts at the value line.
        String after = rows.substring(rows.indexOf("Total Pembayaran\n") + 17);
        // Keeps only the digits of the next line, so a value such as "Rp 49.950" becomes 49950.
        return Long.parseLong(after.substring(0, after.indexOf('\n')).replaceAll("[^0-9]", ""));
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden text views are skipped, so rows the screen hides never reach the summary.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the text follows the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static PaymentDetailActivity review(Intent intent, String shown) throws Exception {
        // Fails here when the previous screen started no review within startedScreen's ten
        // seconds.
        assertNotNull(intent);
        PaymentDetailActivity review = start(PaymentDetailActivity.class, intent);
        // The review binds its rows after loading, so the test waits until the expected text
        // appears.
        await(() -> summary(review).contains(shown));
        return review;
    }

    /** The design screen with the intent a gift (or, with type "donation", a charity gift) opens it with, on to the review. */
    private static PaymentDetailActivity reviewOfGift(Intent design) throws Exception {
        // "from" = "buy" opens the design screen for a purchase; the transfer screen opens it with
        // "transfer".
        SelectGiftcardActivity select = start(SelectGiftcardActivity.class, design.putExtra("from", "buy"));
        // The design pager gets its adapter once designs have loaded, and only then is select
        // pressed.
        await(() -> ((RecyclerView) select.findViewById(ViewIds.viewPager)).getAdapter() != null);
        select.findViewById(ViewIds.btnSelect).performClick();
        return review(startedScreen(select, PaymentDetailActivity.class), "Total Pembayaran");
    }

    private static void chooseWallet(PaymentDetailActivity review) throws Exception {
        // Opens the method picker; the wallet button is found in whichever shown dialog holds it.
        review.findViewById(ViewIds.paymentMethodLayout).performClick();
        dialogWith(ViewIds.btnCelengan).findViewById(ViewIds.btnCelengan).performClick();
        // The method label starting with "Celengan" confirms the choice was applied.
        await(() -> text(review, ViewIds.paymentMethodText).startsWith("Celengan"));
    }

    private static void payWithPin(PaymentDetailActivity review) throws Exception {
        // After typing the six digits the tests press nothing more, so entering the PIN is what
        // carries the payment on.
        review.findViewById(ViewIds.btnPay).performClick();
        ((EditText) dialogWith(ViewIds.etPin).findViewById(ViewIds.etPin)).setText("123456");
    }

    @Test
    public void aGoldGiftIsPaidFromTheWalletWithThePinAndReachesItsRecipient() throws Exception {
        // A wallet of 100,000 is enough for a gift of at most 50,000.
        GoldTradingRoutes.holding(user).wallet = 100_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        // The recipient goes under "email" as a phone number; isInputUserCurrency true with 50000
        // and 0 grams makes this a rupiah-entered gift.
        PaymentDetailActivity review = reviewOfGift(new Intent().putExtra("email", "081298765432").putExtra("name", "Budi")
                .putExtra("gram", 0.0).putExtra("currency_value", "50000").putExtra("isInputUserCurrency", true));
        assertEquals("Hadiah Emas", text(review, ViewIds.tvToolbarTitle));
        assertTrue(summary(review).contains("Penerima\n081298765432"));
        long price = total(review);
        // Any total above 49,000 up to 50,000 is accepted, not only exactly 50,000.
        assertTrue(price > 49_000 && price <= 50_000);

        chooseWallet(review);
        payWithPin(review);
        Intent invoice = startedScreen(review, InvoiceDetailActivity.class);
        // The invoice of a gold gift is tagged "donation".
        assertEquals("donation", invoice.getStringExtra("value"));
        // The wallet drops by exactly the shown total; for example, a total of 49,950 leaves
        // 50,050.
        assertEquals(100_000 - price, GoldTradingRoutes.holding(user).wallet, 0.001);
        // Only one gift is paid in this test, so it is the first ledger entry.
        GiftDonationZakatRoutes.Gift gift = server.state(GiftDonationZakatRoutes.Ledger.class).gifts.get(0);
        assertEquals(invoice.getStringExtra("transId"), gift.transId);
        assertEquals("081298765432", gift.destination);
        assertEquals("Hadiah Emas", api.fetchTransactionDetail(gift.transId).blockingFirst().getData().getTitle());

        DetailGiftcardSenderHistoryActivity sent = start(DetailGiftcardSenderHistoryActivity.class, new Intent().putExtra("transId", gift.transId));
        RecyclerView summary = sent.findViewById(ViewIds.rvPaymentSummary);
        await(() -> summary.getAdapter() != null);
        // The history list is measured and laid out by hand so that its rows exist as child views;
        // 1000 by 4000 only has to fit every row.
        summary.measure(0, 0);
        summary.layout(0, 0, 1000, 4000);
        StringBuilder rows = new StringBuilder();
        collect(summary, rows);
        // The sender's history repeats the review's total, formatted by the app's own
        // formatRupiah.
        assertTrue(rows.toString().contains("Total Pembayaran\n" + UtilExtensionsKt.formatRupiah(String.valueOf(price))));
    }

    @Test
    public void aCharityGiftNeedsTheWalletToCoverIt() throws Exception {
        GoldTradingRoutes.holding(user).wallet = 100_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        // "type" = "donation" makes it a charity gift, entered in grams (0.01) with no rupiah
        // value.
        PaymentDetailActivity review = reviewOfGift(new Intent().putExtra("type", "donation").putExtra("email", "amal@lembaga.org")
                .putExtra("name", "Rumah Amal").putExtra("gram", 0.01).putExtra("currency_value", "0").putExtra("isInputUserCurrency", false));
        // The weight is shown with four decimals.
        assertTrue(summary(review).contains("Berat Emas\n0.0100 Gram"));
        chooseWallet(review);
        // The balance drops only after the wallet is chosen, so the shortfall is found at pay
        // time.
        GoldTradingRoutes.holding(user).wallet = 1_000;
        payWithPin(review);
        assertEquals("Saldo celengan tidak mencukupi", ((TextView) dialogWith(ViewIds.text_title).findViewById(ViewIds.text_title)).getText().toString());
        // After the refusal, nothing further happens: no screen is started, no gift is recorded
        // and the wallet keeps its 1,000.
        assertNull(shadowOf(review).getNextStartedActivity());
        assertTrue(server.state(GiftDonationZakatRoutes.Ledger.class).gifts.isEmpty());
        assertEquals(1_000, GoldTradingRoutes.holding(user).wallet, 0.001);
    }

    /** The zakat screen for an income zakat of the amount, on to the review. */
    private static PaymentDetailActivity reviewOfZakat(String amount) throws Exception {
        // "EXTRA_DATA" is an empty JSON list.
        ZakatPayActivity zakat = start(ZakatPayActivity.class, new Intent().putExtra("zakat_type", "zakat-penghasilan")
                .putExtra("zakat_name", "Zakat Penghasilan").putExtra("zakat_desc", "Zakat dari penghasilan setahun").putExtra("EXTRA_DATA", "[]"));
        type(zakat.findViewById(ViewIds.edPayAmount), amount);
        zakat.findViewById(ViewIds.btnPay).performClick();
        // A zakat review is taken as loaded once its "Berat Emas" row appears.
        return review(startedScreen(zakat, PaymentDetailActivity.class), "Berat Emas");
    }

    @Test
    public void zakatBeyondTheGoldBalanceIsBoughtWithAMethod() throws Exception {
        // The user has 200,000 in the wallet and no gold, so a zakat of 150,000 must be bought
        // with a payment method.
        GoldTradingRoutes.holding(user).wallet = 200_000;
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = reviewOfZakat("150000");
        assertEquals("Zakat", text(review, ViewIds.tvToolbarTitle));
        assertTrue(summary(review).contains("Nilai Zakat"));
        // The total is the entered amount exactly.
        assertEquals(150_000, total(review));
        review.findViewById(ViewIds.btnPay).performClick();
        // Pressing pay before any method is chosen shows the method error instead of the PIN
        // dialog.
        assertEquals(View.VISIBLE, review.findViewById(ViewIds.paymentMethodError).getVisibility());

        chooseWallet(review);
        payWithPin(review);
        Intent invoice = startedScreen(review, InvoiceDetailActivity.class);
        assertEquals("zakat", invoice.getStringExtra("value"));
        // 200,000 minus the 150,000 zakat leaves 50,000.
        assertEquals(50_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        assertTrue(server.state(GiftDonationZakatRoutes.Ledger.class).zakatPaid.contains(invoice.getStringExtra("transId")));
    }

    @Test
    public void zakatTheGoldBalanceCoversIsTransferredFromIt() throws Exception {
        // The test expects one gram to cover a 150,000 zakat, so no method is chosen below.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1");
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        PaymentDetailActivity review = reviewOfZakat("150000");
        // Reads the weight between the "Berat Emas" label and " Gram", e.g. "0.1500".
        String grams = summary(review).split("Berat Emas\n")[1].split(" Gram")[0];
        payWithPin(review);
        Intent invoice = startedScreen(review, InvoiceDetailActivity.class);
        // "zakat_sufficient" marks zakat paid from gold, where "zakat" marks one bought with a
        // method.
        assertEquals("zakat_sufficient", invoice.getStringExtra("value"));
        // Gold falls by exactly the shown weight; for example, 0.1500 leaves 0.8500.
        assertEquals(0, GoldTradingRoutes.holding(user).gold.compareTo(BigDecimal.ONE.subtract(new BigDecimal(grams))));
        assertTrue(server.state(GiftDonationZakatRoutes.Ledger.class).zakatPaid.contains(invoice.getStringExtra("transId")));
    }
}
