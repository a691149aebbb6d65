/*
 * Tests the gold-printing flow against an in-process test server: the cart, the summary, the
 * checkout paid from the gold balance, the order history, its detail and tracking. Before each
 * test, logIn registers and logs in a new account through the API and looks up that account's
 * server-side record. Tests then set balances on that record directly and drive screens by
 * clicking views. When a screen launches another, the test takes the intent it launched with
 * startedScreen and starts it with start. The await, dialogWith and text helpers poll until the UI
 * shows the expected state. address() and ordered() build server state through the API, so screen
 * tests do not have to create it through the UI.
 */
package com.lanraren.apps.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction;
import com.lanraren.apps.data.model.redeem.calculate.ShippingMethodItem;
import com.lanraren.apps.data.model.redeem.cart.PostCart;
import com.google.gson.Gson;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivity;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity;
import com.lanraren.apps.util.ApiCallException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.RedeemGoldRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.awaitLoaded;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Printing gold: products into the cart, summary, checkout paid from the gold balance, history, detail and tracking. */
@RunWith(RobolectricTestRunner.class)
public class RedeemGoldTest extends ServerTestBase {
    /**
     * Server-side record of the logged-in account. holding(user) and RedeemGoldRoutes.ship use it
     * to read or change this account's gold, wallet and orders.
     */
    private Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        LoggedInTestBase.clearOfTheHourTurn();
        // Each blockingFirst waits for its call to finish, so the account exists before the login
        // below. The "123456" registered here is the PIN that the checkout test types later.
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        // The login key comes from StringTable. getData gives the Login whose token is used below
        // to find the server-side record.
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        // The login is stored where the app reads it, so every screen started later acts as this
        // account.
        AppPreferences.setLogin(login);
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        user = server.state(Accounts.class).user(login.getToken());
    }

    /** An address saved as the address form sends it. */
    private String address() {
        // Saves the address through submitBankTransfer, whose arguments are the fields the address
        // form sends. The village is "dago" and the postal code is "40135"; the coin-print detail
        // test checks both.
        api.submitBankTransfer("Rumah", "Jl. Dago 1", "jabar", "bandung", "coblong", "dago", "40135", "Sari", "081234567890", false).blockingFirst();
        // Takes the first saved address. Each test calls this once, right after registration, so
        // that entry is the address just saved.
        return api.fetchAddressList().blockingFirst().getData().get(0).getHashedId();
    }

    /**
     * Waits until the adapter holds more than position items. It then measures and lays out the
     * list at 1080 by at most 4000 pixels, because findViewHolderForAdapterPosition only finds
     * holders that have been laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void piecesGoIntoTheCartThroughTheSummaryToTheCheckout() throws Exception {
        // Sets a balance of 1.5 grams before the screen opens, so the summary compares the cart
        // against it.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1.5");
        RedeemGoldActivity redeem = start(RedeemGoldActivity.class, new Intent());
        // Tapping add on the first product opens the quantity sheet, which is found by its
        // rvSource list.
        row(redeem.findViewById(R.id.rvProducts), 0).itemView.findViewById(R.id.addToCartButton).performClick();
        Dialog sheet = dialogWith(R.id.rvSource);
        // Two taps on add give a quantity of 2. The expected "2 Buah - 2.0 Gram" shows that each
        // piece of this product counts as 1 gram.
        sheet.findViewById(R.id.btnAdd).performClick();
        sheet.findViewById(R.id.btnAdd).performClick();
        sheet.findViewById(R.id.btnSave).performClick();
        await(() -> text(redeem, R.id.tvCartTotal).equals("2 Buah - 2.0 Gram"));

        redeem.findViewById(R.id.btnCheckout).performClick();
        // Starts the intent the cart screen launched, so the summary receives the same extras the
        // app passes it.
        RedeemGoldSummaryActivity summary = start(RedeemGoldSummaryActivity.class, startedScreen(redeem, RedeemGoldSummaryActivity.class));
        await(() -> text(summary, R.id.tvTotalUnit).equals("2.0 Gram"));
        // Two grams against a balance of one and a half: the shortfall is told before the checkout.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.tvInsufficientMessage).getVisibility());
        // 2.0 grams in the cart minus 1.5 held gives the 0.5 gram named in the message.
        assertTrue(text(summary, R.id.tvInsufficientMessage).contains("0.5 gram"));
        summary.findViewById(R.id.btnContinue).performClick();
        // Continue still leads to the checkout even though the balance is short.
        assertNotNull(startedScreen(summary, RedeemGoldCheckoutActivity.class));
    }

    @Test
    public void theCartKeepsToTheStock() {
        // Three pieces of UBS-1 are accepted.
        api.submitCart(new PostCart(3, "UBS-1")).blockingFirst();
        try {
            // Asking for 4 of the same product exceeds its stock, and the server answers 422.
            api.submitCart(new PostCart(4, "UBS-1")).blockingFirst();
            fail("beyond the stock");
        } catch (ApiCallException e) {
            assertEquals(422, e.getResponse().code());
        }
        // The cart still totals 3 pieces, so the refused request left the cart unchanged.
        assertEquals(3, (int) api.fetchCart().blockingFirst().getData().getDetails().getTotalQuantity());
    }

    @Test
    public void anOrderBeyondTheBalanceNeedsAPaymentMethod() {
        // One piece of ANT-1 is 1 gram (the transaction detail test shows "1 Gram"), so a 0.5-gram
        // balance falls 0.5 short.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("0.5");
        String address = address();
        api.submitCart(new PostCart(1, "ANT-1")).blockingFirst();
        try {
            // The payment arguments are left null, so the order has no way to cover the shortfall
            // and is refused with 422.
            api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", "antam")), true, address, null, null, null, "delivery")).blockingFirst();
            fail("short of gold");
        } catch (ApiCallException e) {
            assertEquals(422, e.getResponse().code());
        }
        // The balance is still 0.5, so the refused order took no gold. It is compared as a double
        // so that BigDecimal scale does not affect the check.
        assertEquals(0.5, GoldTradingRoutes.holding(user).gold.doubleValue(), 1e-9);
    }

    @Test
    public void historyFiltersByStatusAndOpensTheDetailAndItsTracking() throws Exception {
        // Ten grams covers two 1-gram orders.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("10");
        String address = address();
        for (int i = 0; i < 2; i++) {
            api.submitCart(new PostCart(1, "ANT-1")).blockingFirst();
            api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", "antam")), true, address, null, null, null, "delivery")).blockingFirst();
        }
        // Takes whichever order the unfiltered history lists first and marks it shipped, so the
        // two orders now differ in status.
        String shipped = api.fetchHistoryList("").blockingFirst().getData().get(0).getInvoiceNumber();
        RedeemGoldRoutes.ship(server, user, shipped);

        RedeemGoldHistoryActivity history = start(RedeemGoldHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // Waits until both orders are listed before filtering.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The filter sheet shows once the filters have come, after the list.
        await(() -> {
            // The click is repeated inside await because it opens nothing until the filter options
            // have arrived.
            history.findViewById(R.id.llFilterStatus).performClick();
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.rvStatusFilter) != null);
        });
        Dialog filter = dialogWith(R.id.rvStatusFilter);
        // Picks the status entry at position 2, which is expected to keep only the shipped order.
        row(filter.findViewById(R.id.rvStatusFilter), 2).itemView.performClick();
        filter.findViewById(R.id.tvApplyFilter).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        // The single remaining row is the shipped order, so its detail must show the shipped
        // invoice number.
        row(list, 0).itemView.performClick();
        RedeemGoldHistoryDetailActivity detail = start(RedeemGoldHistoryDetailActivity.class, startedScreen(history, RedeemGoldHistoryDetailActivity.class));
        await(() -> text(detail, R.id.tvInvoiceNumber).equals(shipped));
        // The track button sits on the first shipping-detail row.
        row(detail.findViewById(R.id.rvShippingDetails), 0).itemView.findViewById(R.id.btnTrackShipping).performClick();
        RedeemGoldHistoryTrackingActivity tracking = start(RedeemGoldHistoryTrackingActivity.class, startedScreen(detail, RedeemGoldHistoryTrackingActivity.class));
        // Waits for the tracking number, which begins with "RESI", before counting the steps.
        await(() -> text(tracking, R.id.deliveryNumber).startsWith("RESI"));
        RecyclerView steps = tracking.findViewById(R.id.rvHistoryDelivery);
        // Expects two delivery steps for the shipped order.
        assertEquals(2, steps.getAdapter().getItemCount());
    }

    @Test
    public void historyLoadsEachFurtherPageAsTheListIsScrolledToItsEnd() throws Exception {
        // A 100-gram balance covers every order placed by the loop.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("100");
        String address = address();
        // Three pages of orders; ANT-1 has twenty pieces in stock, so the last order takes an ANT-5.
        for (int i = 0; i <= 2 * RedeemGoldRoutes.PAGE_SIZE; i++) {
            api.submitCart(new PostCart(1, i < 20 ? "ANT-1" : "ANT-5")).blockingFirst();
            api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", "antam")), true, address, null, null, null, "delivery")).blockingFirst();
        }
        RedeemGoldHistoryActivity history = start(RedeemGoldHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // The first page is loaded once at least PAGE_SIZE rows are shown.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= RedeemGoldRoutes.PAGE_SIZE);
        // Page two on the first scroll to the end, page three's one order on the second.
        for (int expected : new int[] {2 * RedeemGoldRoutes.PAGE_SIZE, 2 * RedeemGoldRoutes.PAGE_SIZE + 1}) {
            // Scrolling to the last row is what requests the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Advances the main looper by two seconds, so that posted and delayed main-thread work
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Waits until the count reaches the expected total and the last row's view type is not
            // 0.
            await(() -> list.getAdapter().getItemCount() == expected && list.getAdapter().getItemViewType(expected - 1) != 0);
        }
    }

    @Test
    public void theCheckoutPaysTheFeesPartlyFromTheGoldAndTheRestWithTheWalletAfterThePin() throws Exception {
        // One 1-gram piece from a 1.01-gram balance leaves 0.01 gram for the fees.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1.01");
        GoldTradingRoutes.holding(user).wallet = 500_000;
        // Stores the current profile before the checkout opens.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        address();
        api.submitCart(new PostCart(1, "ANT-1")).blockingFirst();
        RedeemGoldCheckoutActivity checkout = start(RedeemGoldCheckoutActivity.class, new Intent());
        // Waits until the saved address "Rumah" is shown, then waits for loading to finish.
        await(() -> text(checkout, R.id.tvAddressName).equals("Rumah"));
        awaitLoaded();

        // The product row's detail link opens a list dialog, and its first entry is chosen.
        row(checkout.findViewById(R.id.rvProductSource), 0).itemView.findViewById(R.id.tvDetail).performClick();
        row(dialogWith(R.id.rvList).findViewById(R.id.rvList), 0).itemView.findViewById(R.id.layoutItem).performClick();
        awaitLoaded();
        // The 0.01 gram left after printing pays part of the fees; the wallet pays the rest.
        ((Switch) checkout.findViewById(R.id.switchGoldBalance)).setChecked(true);
        awaitLoaded();
        checkout.findViewById(R.id.rbPaymentNow).performClick();
        // Picks the btnCelengan option; the checkout then shows "Celengan" as the payment method.
        dialogWith(R.id.btnCelengan).findViewById(R.id.btnCelengan).performClick();
        await(() -> text(checkout, R.id.tvPaymentMethod).equals("Celengan"));
        awaitLoaded();
        // Opens the PIN dialog. Setting six digits submits the PIN registered in logIn.
        checkout.findViewById(R.id.btnExpandable).performClick();
        ((PinView) dialogWith(R.id.etPin).findViewById(R.id.etPin)).setText("123456");

        Intent invoice = startedScreen(checkout, InvoiceDetailActivity.class);
        assertNotNull(invoice);
        // The invoice screen is launched with "value" set to "CetakEmas".
        assertEquals("CetakEmas", invoice.getStringExtra("value"));
        // Works out the rupiah paid from the 0.01 gram: floor(0.01 × selling rate). For example, a
        // rate of 1,000,000 gives 10,000.
        double fromGold = Math.floor(0.01 * server.state(GoldTradingRoutes.Market.class).sellingRate());
        assertEquals(0, GoldTradingRoutes.holding(user).gold.signum());
        // The fees total 50,000 + 20,000 + 6,500 = 76,500 and the wallet pays what the gold did
        // not. In the example above that is 76,500 − 10,000 = 66,500, which leaves 433,500. The
        // 0.5 tolerance absorbs rounding.
        assertEquals(500_000 - (50_000 + 20_000 + 6_500 - fromGold), GoldTradingRoutes.holding(user).wallet, 0.5);
        // After payment the cart has no product sources left.
        assertTrue(api.fetchCart().blockingFirst().getData().getSource().isEmpty());
        InvoiceDetailActivity shown = start(InvoiceDetailActivity.class, invoice);
        // The invoice shows the full 76,500, not just the wallet's share.
        await(() -> text(shown, R.id.tvPrice).equals(String.valueOf(50_000 + 20_000 + 6_500)));
        assertEquals("Celengan", text(shown, R.id.tvPaymentMethod));
    }

    /** One order of a piece of the sku, paid from the gold balance; its invoice number. */
    private String ordered(String sku) {
        // Ten grams covers any single piece ordered here.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("10");
        String address = address();
        // The shipping item's second argument follows the SKU prefix: "TRS" SKUs take "treasury"
        // and all others take "antam".
        String brand = sku.startsWith("TRS") ? "treasury" : "antam";
        api.submitCart(new PostCart(1, sku)).blockingFirst();
        api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", brand)), true, address, null, null, null, "delivery")).blockingFirst();
        // Each test places only this one order, so the first history entry is its invoice number.
        return api.fetchHistoryList("").blockingFirst().getData().get(0).getInvoiceNumber();
    }

    // Nothing in the app starts the three older detail screens below; they open with the extras they read.
    @Test
    public void theCoinPrintDetailShowsTheOrderAndWhereItShips() throws Exception {
        String invoice = ordered("TRS-1");
        // The screen receives the invoice number under the "hashedId" extra.
        DetailCetakDinarActivity detail = start(DetailCetakDinarActivity.class, new Intent().putExtra("hashedId", invoice));
        await(() -> text(detail, R.id.tvOrderId).equals(invoice));
        // The address was saved with village "dago", and the screen shows "Dago".
        assertEquals("Dago", text(detail, R.id.tvVillage));
        assertEquals("40135", text(detail, R.id.tvPostalCode));
    }

    @Test
    public void theRedeemHistoryDetailListsThePrintingFees() throws Exception {
        String invoice = ordered("ANT-1");
        DetailHistoryRedeemActivity detail = start(DetailHistoryRedeemActivity.class, new Intent().putExtra("hashedId", invoice));
        await(() -> text(detail, R.id.tvShippingAddress).equals("Jl. Dago 1"));
        // A single product in the order gives a single fee row.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    @Test
    public void theRedeemTransactionDetailLoadsTheOrder() throws Exception {
        String invoice = ordered("ANT-1");
        // The order detail is serialized with Gson into the "RedeemHistoryDetail" extra, the form
        // in which this screen reads it.
        String summary = new Gson().toJson(api.fetchRedeemHistoryDetail(invoice).blockingFirst().getData());
        DetailTransaksiRedeemActivity detail = start(DetailTransaksiRedeemActivity.class,
                new Intent().putExtra("RedeemHistoryDetail", summary).putExtra("hashed_id", invoice));
        // Checked without waiting, because the redeem id is shown straight from the extras. The
        // transaction id below needs a load first.
        assertEquals(invoice, text(detail, R.id.tvRedeemHashedId));
        await(() -> text(detail, R.id.tvTransactionHashedId).equals(invoice));
        // One piece of ANT-1 shows as "1 Gram".
        assertEquals("1 Gram", text(detail, R.id.tvTransactionTotalGram));
    }
}
