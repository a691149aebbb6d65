/*
 * Tests the invoice screen, the payment web page and the payment processor against the stub
 * server's transactions. pendingOrder opens a transaction whose payment page is served by the stub
 * itself; link feeds a URL to the web page's WebViewClient as a main-frame request and returns
 * whether the app took it over. The processor test follows a virtual account payment from start to
 * invoice, fetching the page and following its link. The back-button test shows the order
 * cancelled only once a cancel code for it is saved.
 */
package com.lanraren.apps.payment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import stubserver.PaymentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invoice after paying, and the payment web page with its links back into the app. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends SignedInScreens {

    /**
     * Opens a pending transaction on the stub server for the user, priced 650000, with a payment
     * page at the stub's own pay/page path.
     */
    private TransactionDetailResponse pendingOrder() {
        return server.state(PaymentRoutes.Transactions.class).open(user, "gold-buy", "Beli Emas", "0.5", "650000", "Virtual Account",
                server.baseUrl() + "pay/page");
    }

    public static boolean link(WebviewActivity screen, String url) {
        WebView web = screen.findViewById(ViewIds.webView);
        // Describes a link the user tapped on the main frame: a GET with no redirect and no
        // headers.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // The client set on the WebView is read through its shadow; true means the app handled the
        // URL, false that the WebView loads it itself.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    @Test
    public void theInvoiceShowsTheOrderAndItsPaymentPageOpensFromIt() throws Exception {
        TransactionDetailResponse order = pendingOrder();
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class,
                new Intent().putExtra("value", "Buy").putExtra("transId", order.getTransId()));
        // The detail loads asynchronously; contentEquals compares the CharSequence without
        // converting it.
        await(() -> "pending".contentEquals(((TextView) invoice.findViewById(ViewIds.tvStatus)).getText()));
        assertEquals("650000", ((TextView) invoice.findViewById(ViewIds.tvPrice)).getText().toString());
        // The pay button is visible for a pending order; its click opens the order's payment page
        // with its transaction id.
        assertEquals(View.VISIBLE, invoice.findViewById(ViewIds.btnPay).getVisibility());
        invoice.findViewById(ViewIds.btnPay).performClick();
        Intent page = nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(order.getRedirectLink(), page.getStringExtra("url"));
        assertEquals(order.getTransId(), page.getStringExtra("transId"));
    }

    /** Stands in for the payment review (still waiting) as the screen that hands a payment to PaymentProcessor. */
    public static class PayingScreen extends FragmentActivity implements MvpView {
        /**
         * The view callbacks do nothing, so the processor can run with this bare host.
         */
        public void showMessage(String message, Integer code, String title) { }
        public void showLoading() { }
        public void hideLoading() { }
    }

    @Test
    public void aGoldBuyPaidByVirtualAccountLeadsToItsInvoice() throws Exception {
        PayingScreen host = Robolectric.buildActivity(PayingScreen.class).setup().get();
        // attachView comes before startPayment so the processor has its view when the payment
        // runs.
        PaymentProcessor processor = new PaymentProcessor(api);
        processor.attachView(host);
        PaymentMethodResponse method = new PaymentMethodResponse();
        method.setStatus(true);
        method.setPaymentCode("bca_va");
        // A one-element array lets the success lambda set a flag the test can poll.
        boolean[] paid = {false};
        // Passes the method, two nulls, the Buy type and the order as JSON with amount 100000 and
        // tax 0; the success callback sets the flag and errors are ignored.
        processor.startPayment(method, null, null, "Buy", "{\"amount\":\"100000\",\"tax\":\"0\"}", host,
                () -> { paid[0] = true; return Unit.INSTANCE; }, error -> Unit.INSTANCE);
        await(() -> paid[0]);
        // The virtual account's payment page opens first, and its link back leads to the invoice, which asks the
        // amount with the method's fee.
        Intent next = nextStarted();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Buy", next.getStringExtra("value"));
        // The page is fetched over HTTP from the stub server, as the web page would load it.
        String shown = new String(new java.net.URL(next.getStringExtra("url")).openStream().readAllBytes());
        // The greedy match before href keeps the last href in the page: for <a href="x">go</a> the
        // result is x; a page with no href would be passed whole.
        assertTrue(link(open(WebviewActivity.class, next), shown.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1")));
        // The link back is handled by the app and starts the invoice.
        assertEquals(InvoiceDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class,
                new Intent().putExtra("value", "Buy").putExtra("transId", next.getStringExtra("transId")));
        await(() -> "pending".contentEquals(((TextView) invoice.findViewById(ViewIds.tvStatus)).getText()));
        // 104000 is the 100000 amount plus 4000 for the method's fee, with tax 0.
        assertEquals("104000", ((TextView) invoice.findViewById(ViewIds.tvPrice)).getText().toString());
    }

    @Test
    public void anUnknownTransactionIsReported() throws Exception {
        // An id the stub server does not know.
        open(InvoiceDetailActivity.class, new Intent().putExtra("value", "Buy").putExtra("transId", "TRX999"));
        assertEquals("Transaksi tidak ditemukan", awaitDialogText());
    }

    @Test
    public void thePaymentPageLoadsAndItsLinksLeadBackIntoTheApp() throws Exception {
        TransactionDetailResponse order = pendingOrder();
        WebviewActivity page = open(WebviewActivity.class, new Intent().putExtra("url", order.getRedirectLink())
                .putExtra("title", "Pembayaran").putExtra("value", "Buy").putExtra("transId", order.getTransId()));
        // Waits until the web view has loaded the order's payment page.
        await(() -> order.getRedirectLink().equals(shadowOf((WebView) page.findViewById(ViewIds.webView)).getLastLoadedUrl()));
        assertEquals("Pembayaran", ((TextView) page.findViewById(ViewIds.tvTitle)).getText().toString());

        // This link is handled by the app and opens gold buying.
        assertTrue(link(page, "https://goldvault.example/redirectToBuyGold"));
        assertEquals(BuyGoldActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The link back to the merchant opens the invoice, carrying the page's transaction id and
        // value.
        assertTrue(link(page, "https://goldvault.example/backToMerchant"));
        Intent invoice = nextStarted();
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(order.getTransId(), invoice.getStringExtra("transId"));
        assertEquals("Buy", invoice.getStringExtra("value"));
        // Any other URL is left to the WebView.
        assertFalse(link(page, "https://bank.example/otp"));
    }

    @Test
    public void backOnAWalletPageWithNoHistoryCancelsTheOrderThenOpensTheInvoice() throws Exception {
        TransactionDetailResponse order = pendingOrder();
        // A wallet payment code with canClickBack false sets up the page with no history for back
        // to return to.
        Intent wallet = new Intent().putExtra("url", order.getRedirectLink())
                .putExtra("title", "DANA").putExtra("value", "Buy").putExtra("transId", order.getTransId())
                .putExtra("paymentCode", "dana").putExtra("canClickBack", false);
        // With no cancel code saved yet, back still moves on to the invoice and the order stays open.
        WebviewActivity unsaved = open(WebviewActivity.class, new Intent(wallet));
        unsaved.getOnBackPressedDispatcher().onBackPressed();
        await(unsaved::isFinishing);
        assertEquals(InvoiceDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With no cancel code saved the order stays pending.
        assertEquals("pending", order.getStatus());

        // Saving a cancel code for this transaction makes back cancel the order before moving on.
        AppPreferences.setSaveCancelInvoiceCode(order.getTransId(), RuntimeEnvironment.getApplication());
        WebviewActivity page = open(WebviewActivity.class, wallet);
        page.getOnBackPressedDispatcher().onBackPressed();
        // The cancel reaches the server asynchronously; the invoice opens after it.
        await(() -> "cancelled".equals(order.getStatus()));
        await(page::isFinishing);
        assertEquals(InvoiceDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
