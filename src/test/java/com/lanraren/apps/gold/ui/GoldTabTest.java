/*
 * Tests the gold tab of the main screen: today's price chart and other ranges, the buy and sell
 * prices, the trade menu, a live price message and a refused date range. openGoldTab opens
 * MainActivity and switches the bottom navigation to gold once the icon responses are stored. It
 * then waits until the chart has points and the buy price has replaced its dash. Finally it keeps
 * the tab view and the GoldTreasuryFragment for the tests.
 */
package com.lanraren.apps.gold.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.main.MainActivity;
import com.pusher.client.channel.impl.ChannelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Locale;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gold tab, reached from the bottom navigation of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GoldTabTest extends SignedInTestBase {

    private GoldTreasuryFragment fragment;
    private View tab;
    private ActivityController<MainActivity> mainScreen;

    private void openGoldTab() throws InterruptedException {
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = mainScreen.get();
        await(() -> AppPreferences.getIconsResponses() != null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(ViewIds.bottomNavigation)).setSelectedItemId(R.id.navigation_gold);
        // The buy price shows "-" until its rate arrives, so the wait needs both a chart with
        // points and a different price text.
        await(() -> main.findViewById(R.id.graph_gold) != null && chartPoints(main.findViewById(R.id.graph_gold)) > 0
                && !"-".equals(((TextView) main.findViewById(R.id.text_gold_buy)).getText().toString()));
        tab = main.findViewById(R.id.swipe_gold_treasury);
        // If several GoldTreasuryFragment instances are listed, the last one is kept.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoldTreasuryFragment) fragment = (GoldTreasuryFragment) f;
        }
    }

    private static int chartPoints(LineChart chart) {
        LineData data = chart.getLineData();
        // Counts the entries of the last data set only; a chart with no line data counts as 0.
        return data == null ? 0 : data.getDataSetByIndex(data.getDataSetCount() - 1).getEntryCount();
    }

    private LineChart chart() {
        return tab.findViewById(R.id.graph_gold);
    }

    @Test
    public void goldTabChartsTodayThenEachRangeWithTheRatesAndTradeEntries() throws Exception {
        // Read before opening: at 14:xx, today's chart has 15 hourly points, 00 through 14.
        int hoursBefore = LocalDateTime.now().getHour() + 1;
        openGoldTab();
        // today's chart has a point per hour so far; the hour may turn while the tab loads
        int hours = chartPoints(chart());
        // The count may match either the hour before opening or the hour after, in case the hour
        // turned during the load.
        assertTrue(hours + " points", hours == hoursBefore || hours == LocalDateTime.now().getHour() + 1);
        assertTrue(((TextView) tab.findViewById(R.id.text_gold_buy)).getText().toString().startsWith("Rp"));
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.mainMenuList)).getAdapter().getItemCount());

        tab.findViewById(R.id.button_month).performClick();
        // Each range button replaces the chart data; the wait ends when the point count equals
        // what the server gives for that range.
        await(() -> chartPoints(chart()) == 32);
        assertEquals(32, chartPoints(chart()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.text_gold_price_diff).getVisibility());

        tab.findViewById(R.id.button_week).performClick();
        await(() -> chartPoints(chart()) == 182);
        assertEquals(182, chartPoints(chart()));

        // Leaving while a range loads ends that request and its loading.
        tab.findViewById(R.id.button_month).performClick();
        // Destroying happens before the looper answers the month request, so the progress view
        // must already be hidden by the teardown.
        mainScreen.destroy();
        assertEquals(View.GONE, tab.findViewById(R.id.progress_loading_gold).getVisibility());
    }

    @Test
    public void aLivePriceUpdatesThePricesAndTodaysLastPoint() throws Exception {
        openGoldTab();
        int points = chartPoints(chart());
        // The fragment's priceChannel is read by reflection so the test can feed it a message as
        // if it came from the live feed.
        Field channel = GoldTreasuryFragment.class.getDeclaredField("priceChannel");
        channel.setAccessible(true);
        JsonObject data = new JsonObject();
        data.addProperty("buying_rate", "1.234.000");
        data.addProperty("selling_rate", "1.150.000");
        // A time one minute ahead, in the pattern the message uses.
        data.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 60_000)));
        JsonObject message = new JsonObject();
        message.addProperty("event", "gold-rate-event");
        // The rate data travels as a JSON string inside the message, not as a nested object.
        message.addProperty("data", data.toString());
        ((ChannelImpl) channel.get(fragment)).onMessage("gold-rate-event", message.toString());
        await(() -> ((TextView) tab.findViewById(R.id.text_gold_sell)).getText().toString().equals("Rp 1.150.000"));
        assertEquals("Rp 1.234.000", ((TextView) tab.findViewById(R.id.text_gold_buy)).getText().toString());
        // A live price changes today's last point instead of adding one, so the count stays the
        // same and that point's y value becomes the buying rate, "1.234.000" read as 1,234,000.
        assertEquals(points, chartPoints(chart()));
        LineData lineData = chart().getLineData();
        assertEquals(1_234_000f, lineData.getDataSetByIndex(lineData.getDataSetCount() - 1).getEntryForIndex(points - 1).getY(), 0.5f);
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefused() throws Exception {
        openGoldTab();
        // The end date is one day before the start, and that range is expected to be refused with
        // a dialog.
        fragment.getGoldTreasuryPresenter().buyGold("2024-05-02", "2024-05-01");
        await(() -> shownDialogText().contains("end is before start"));
        assertTrue(shownDialogText().contains("end is before start"));
    }
}
