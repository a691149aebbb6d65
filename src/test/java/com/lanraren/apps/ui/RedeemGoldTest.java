package com.lanraren.apps.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction;
import com.lanraren.apps.data.model.redeem.calculate.ShippingMethodItem;
import com.lanraren.apps.data.model.redeem.cart.PostCart;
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

import java.math.BigDecimal;
import java.util.List;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.P05Routes;
import stubserver.P09Routes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Printing gold: products into the cart, summary, checkout paid from the gold balance, history, detail and tracking. */
@RunWith(RobolectricTestRunner.class)
public class RedeemGoldTest extends ServerTestBase {
    private Accounts.User user;

    @Before
    public void logIn() {
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        user = server.state(Accounts.class).user(login.getToken());
    }

    /** An address saved as the address form sends it. */
    private String address() {
        api.submitBankTransfer("Rumah", "Jl. Dago 1", "jabar", "bandung", "coblong", "dago", "40135", "Sari", "081234567890", false).blockingFirst();
        return api.fetchAddressList().blockingFirst().getData().get(0).getHashedId();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void piecesGoIntoTheCartThroughTheSummaryToTheCheckout() throws Exception {
        P05Routes.holding(user).gold = new BigDecimal("1.5");
        RedeemGoldActivity redeem = start(RedeemGoldActivity.class, new Intent());
        row(redeem.findViewById(R.id.rvProducts), 0).itemView.findViewById(R.id.addToCartButton).performClick();
        Dialog sheet = dialogWith(R.id.rvSource);
        sheet.findViewById(R.id.btnAdd).performClick();
        sheet.findViewById(R.id.btnAdd).performClick();
        sheet.findViewById(R.id.btnSave).performClick();
        await(() -> text(redeem, R.id.tvCartTotal).equals("2 Buah - 2.0 Gram"));

        redeem.findViewById(R.id.btnCheckout).performClick();
        RedeemGoldSummaryActivity summary = start(RedeemGoldSummaryActivity.class, startedScreen(redeem, RedeemGoldSummaryActivity.class));
        await(() -> text(summary, R.id.tvTotalUnit).equals("2.0 Gram"));
        // Two grams against a balance of one and a half: the shortfall is told before the checkout.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.tvInsufficientMessage).getVisibility());
        assertTrue(text(summary, R.id.tvInsufficientMessage).contains("0.5 gram"));
        summary.findViewById(R.id.btnContinue).performClick();
        assertNotNull(startedScreen(summary, RedeemGoldCheckoutActivity.class));
    }

    @Test
    public void theCartKeepsToTheStock() {
        api.submitCart(new PostCart(3, "UBS-1")).blockingFirst();
        try {
            api.submitCart(new PostCart(4, "UBS-1")).blockingFirst();
            fail("beyond the stock");
        } catch (ApiCallException e) {
            assertEquals(422, e.getResponse().code());
        }
        assertEquals(3, (int) api.fetchCart().blockingFirst().getData().getDetails().getTotalQuantity());
    }

    @Test
    public void anOrderBeyondTheBalanceNeedsAPaymentMethod() {
        P05Routes.holding(user).gold = new BigDecimal("0.5");
        String address = address();
        api.submitCart(new PostCart(1, "ANT-1")).blockingFirst();
        try {
            api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", "antam")), true, address, null, null, null, "delivery")).blockingFirst();
            fail("short of gold");
        } catch (ApiCallException e) {
            assertEquals(422, e.getResponse().code());
        }
        assertEquals(0.5, P05Routes.holding(user).gold.doubleValue(), 1e-9);
    }

    @Test
    public void historyFiltersByStatusAndOpensTheDetailAndItsTracking() throws Exception {
        P05Routes.holding(user).gold = new BigDecimal("10");
        String address = address();
        for (int i = 0; i < 2; i++) {
            api.submitCart(new PostCart(1, "ANT-1")).blockingFirst();
            api.submitMintingTransaction(new PostMintingTransaction(List.of(new ShippingMethodItem("jne", "antam")), true, address, null, null, null, "delivery")).blockingFirst();
        }
        String shipped = api.fetchHistoryList("").blockingFirst().getData().get(0).getInvoiceNumber();
        P09Routes.ship(server, user, shipped);

        RedeemGoldHistoryActivity history = start(RedeemGoldHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.rvHistory);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        history.findViewById(R.id.llFilterStatus).performClick();
        Dialog filter = dialogWith(R.id.rvStatusFilter);
        row(filter.findViewById(R.id.rvStatusFilter), 2).itemView.performClick();
        filter.findViewById(R.id.tvApplyFilter).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).itemView.performClick();
        RedeemGoldHistoryDetailActivity detail = start(RedeemGoldHistoryDetailActivity.class, startedScreen(history, RedeemGoldHistoryDetailActivity.class));
        await(() -> text(detail, R.id.tvInvoiceNumber).equals(shipped));
        row(detail.findViewById(R.id.rvShippingDetails), 0).itemView.findViewById(R.id.btnTrackShipping).performClick();
        RedeemGoldHistoryTrackingActivity tracking = start(RedeemGoldHistoryTrackingActivity.class, startedScreen(detail, RedeemGoldHistoryTrackingActivity.class));
        await(() -> text(tracking, R.id.deliveryNumber).startsWith("RESI"));
        RecyclerView steps = tracking.findViewById(R.id.rvHistoryDelivery);
        assertEquals(2, steps.getAdapter().getItemCount());
    }
}
