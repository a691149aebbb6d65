/*
 * Tests the home page of the main screen against the stub server for the signed-in user from the
 * base class. Each test seeds server state, opens MainActivity and runs the main looper until the
 * page has loaded, then checks the result. The checks cover the shown values, the screens the menu
 * opens, the promotion dialog, a failed load, and a screen closed while it loads.
 */
package com.lanraren.apps.assetpicker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.AuthRoutes;
import stubserver.HomeRoutes;
import stubserver.GoldTradingRoutes;

import static com.lanraren.apps.ServerTestBase.held;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the main screen's first page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends SignedInTestBase {

    private View openHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        View home = main.findViewById(ViewIds.swipeHome);
        // The article slider's adapter is the sign that the home loads are done. If an earlier
        // load fails it never comes, and the base wait gives up after 10 s.
        await(() -> ((RecyclerView) home.findViewById(ViewIds.sliderArticle)).getAdapter() != null);
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBalancesRatesMenuBannersAndArticles() throws Exception {
        com.lanraren.apps.ui.LoggedInTestBase.clearOfTheHourTurn();
        GoldTradingRoutes.holding(user).gold = new java.math.BigDecimal("2.5");
        // Stores an amount under the user's hashed id in the server's paid holdings, next to the
        // 2.5 g of gold set above.
        server.state(HomeRoutes.Holdings.class).paid.put(user.hashedId, 2_000_000.0);
        View home = openHome();
        assertEquals("2.5 gr", text(home, ViewIds.tvGoldBalance));
        assertTrue(text(home, ViewIds.tvGoldBalanceIdr).startsWith("Rp"));
        // The stored profile carries the gold value as 2.5 times the server's selling rate,
        // rounded; a rate of 1,000,000 would give 2,500,000.
        assertEquals(Math.round(2.5 * server.state(GoldTradingRoutes.Market.class).sellingRate()), AppPreferences.getProfile().getGoldBalanceInCurrency(), 0);
        assertTrue(text(home, ViewIds.tvBuyRate).startsWith("Rp"));
        assertTrue(text(home, ViewIds.tvProfitLoss).contains("%"));
        // The expected menu size is the number of items in the server's icon section with id 1.
        int menu = server.state(stubserver.AuthRoutes.Icons.class).sections.stream().filter(s -> s.getSectionId() == 1)
                .findFirst().get().getData().size();
        assertEquals(menu, ((RecyclerView) home.findViewById(ViewIds.rvMenu)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(ViewIds.sliderBanner)).getAdapter().getItemCount());
        assertEquals(server.state(HomeRoutes.Content.class).articles.size(),
                ((RecyclerView) home.findViewById(ViewIds.sliderArticle)).getAdapter().getItemCount());
        assertEquals("Sari", text(home, ViewIds.tvName));
    }

    @Test
    public void saverAndDonationEntriesOpenTheirScreens() throws Exception {
        RecyclerView menu = openHome().findViewById(ViewIds.rvMenu);
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // Position 2 is the saver entry and position 3 the donation entry, as the asserted
        // activities show.
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.llMenu).performClick();
        assertEquals(SaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.findViewHolderForAdapterPosition(3).itemView.findViewById(ViewIds.llMenu).performClick();
        assertEquals(DonationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActivePromotionShowsOnceAndClosingItTellsTheServer() throws Exception {
        PopupPromotionResponse promotion = new PopupPromotionResponse();
        promotion.setStatus(true);
        promotion.setImageUrl("promo.png");
        HomeRoutes.Popups popups = server.state(HomeRoutes.Popups.class);
        // Key 1 is the promotion id; closedBy later maps that id to the hashed ids of the users
        // who closed it.
        popups.promotions.put(1, promotion);
        openHome();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.lanraren.apps.R.id.btnClose).performClick();
        // Closing sends a request to the server, so the looper runs until the server has recorded
        // it.
        await(() -> popups.closedBy.containsKey(1));
        assertTrue(popups.closedBy.get(1).contains(user.hashedId));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedBalanceLoadShowsTheServerMessage() throws Exception {
        // Every GET on this path now answers 503 with the message in the body's meta, and the app
        // is expected to show that message in a dialog.
        server.route("GET", StringTable.getString(7966853161920446365L), request -> AuthRoutes_error(503, "Saldo sedang tidak tersedia"));
        // The failed balance stops the home loads, so the articles openHome waits for never come.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // shownDialogText gives an empty string while no dialog shows, so the wait simply keeps
        // polling.
        await(() -> shownDialogText().contains("Saldo sedang tidak tersedia"));
        assertTrue(shownDialogText().contains("Saldo sedang tidak tersedia"));
    }

    /** The main screen closed while the home page loads: the profit/loss answered late reaches no closed tab and throws nothing. */
    @Test
    public void aHomeLeftWhileItLoadsTakesNoLateAnswer() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go into this list instead of the
        // default handler; the reset in finally restores the default for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The returned latch keeps the answer for this path back until it is counted down.
            CountDownLatch answer = held(server, "GET", StringTable.getString(7966867318132653981L));
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            // the gold rate shows just before the profit/loss is asked for
            View home = left.get().findViewById(ViewIds.swipeHome);
            await(() -> text(home, ViewIds.tvBuyRate).startsWith("Rp"));
            // The screen is destroyed while that request is still held back; the latch then lets
            // it answer.
            left.pause().stop().destroy();
            answer.countDown();
            // Opening a new home runs the main looper until it loads, which gives the late answer
            // time to arrive and any error time to reach the list.
            openHome();
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Builds an error body whose meta code matches the HTTP status, serialized with Gson.
     */
    private static stubserver.StubServer.Response AuthRoutes_error(int status, String message) {
        com.lanraren.apps.data.model.BaseResponse body = new com.lanraren.apps.data.model.BaseResponse();
        com.lanraren.apps.data.model.BaseResponse.Meta meta = new com.lanraren.apps.data.model.BaseResponse.Meta();
        meta.setCode(status);
        meta.setMessage(message);
        body.setMeta(meta);
        return new stubserver.StubServer.Response(status, new com.google.gson.Gson().toJson(body));
    }
}
