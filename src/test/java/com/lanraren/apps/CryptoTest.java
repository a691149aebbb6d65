/*
 * Drives the crypto screens in Robolectric against the stub server, with an account registered and
 * logged in before each test. Tests set balances and rates directly in the CryptoRoutes and
 * GoldTradingRoutes state. They then act through the UI (the crypto tab of MainActivity, the terms
 * screen, buy and sell screens, history details) or through the api. They check both the shown
 * text and what the stub recorded. Screens load asynchronously, so checks go through await, which
 * pumps the main looper until a condition holds. Screens are built with open, because Robolectric
 * records started activities instead of running them.
 */
package com.lanraren.apps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.assetlist.CryptoFragment;

import com.github.islamkhsh.CardSliderViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.GoldTradingTest;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.pusher.client.channel.impl.ChannelImpl;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.text.StringTable;

import stubserver.Accounts;
import stubserver.GoldTradingRoutes;
import stubserver.CryptoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The crypto screens as the menu opens them, against the server stand-in, with a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest extends ServerTestBase {
    /**
     * This is the registered account; CryptoRoutes.holding and GoldTradingRoutes.holding look up
     * its server-side balances and orders by it.
     */
    private Accounts.User user;

    @Before
    public void signIn() {
        // The last argument, "123456", is the PIN the buy and sell dialogs accept later, and
        // "654321" is refused.
        user = server.state(Accounts.class).register("Sari", "sari@example.com", "081234567890", "SARI01", "rahasia12", "123456");
        Login login = new Login();
        // The token comes from a real login on the stub and is stored as the app's login.
        login.setToken(server.state(Accounts.class).login("sari@example.com", "rahasia12"));
        AppPreferences.setLogin(login);
    }

    private void storeProfile() {
        // Screens read the profile from AppPreferences, so tests call this after changing server
        // state that the profile reflects.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
    }

    @Test
    public void cryptoTabListsCoinsFiltersThemChartsPricesAndOpensBuy() throws Exception {
        // This is set before storeProfile so the fetched profile already carries the greeting and
        // showcase statuses of an account with accepted terms.
        CryptoRoutes.holding(user).termsAccepted = true;
        storeProfile();
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.setStatusSnKCrypto(AppPreferences.getProfile().getCryptoGreetingStatus(), app);
        AppPreferences.setShowcaseCrypto(AppPreferences.getProfile().getCryptoShowcaseStatus(), app);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        // An entry dated in 2024 is put at the head of the btc history so the first ("Hari Ini")
        // chart can be checked to leave it out.
        server.state(CryptoRoutes.Market.class).coins.get("btc").history.add(0, new Object[]{"2024-01-02 09:00:00", 500_000_000.0, 495_000_000.0});
        MainActivity main = open(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_crypto);
        View tab = cryptoTab(main);
        // The chart is filled only after the market request answers on the main looper.
        await(() -> ((LineChart) tab.findViewById(R.id.lineChart)).getLineData() != null);
        // "Hari Ini" (the first chart) leaves out the price of 2024.
        assertEquals(1, ((LineChart) tab.findViewById(R.id.lineChart)).getLineData().getDataSetByIndex(0).getEntryCount());

        // Prices are shown with dots as thousands separators.
        assertEquals("Rp 1.000.000.000", ((TextView) tab.findViewById(R.id.tvBuyPrice)).getText().toString());
        assertEquals("Bitcoin - ", ((TextView) tab.findViewById(R.id.tvCryptoName)).getText().toString());
        await(() -> ((CardSliderViewPager) tab.findViewById(R.id.sliderArticle)).getAdapter() != null);
        assertTrue(((CardSliderViewPager) tab.findViewById(R.id.sliderArticle)).getAdapter().getItemCount() > 0);

        RecyclerView chips = tab.findViewById(R.id.rvPeriodFilter);
        // Robolectric runs no layout pass by itself. Measuring and laying out the list creates the
        // view holders that findViewHolderForAdapterPosition needs.
        chips.measure(0, 0);
        chips.layout(0, 0, 1000, 200);
        // The chip at position 3 is the year filter, and tapping it opens a number-picker dialog.
        View yearChip = chips.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Tahun", ((TextView) yearChip.findViewById(R.id.tvChips)).getText().toString());
        yearChip.findViewById(R.id.cv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picking the current year gives a period label that stays valid whenever the test runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        ((android.widget.NumberPicker) picker.findViewById(R.id.np)).setValue(year);
        picker.findViewById(R.id.btn_ok).performClick();
        await(() -> ((TextView) tab.findViewById(R.id.tvPeriod)).getText().toString().equals("Selama Tahun " + year));

        tab.findViewById(R.id.cardSelectAsset).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coins = sheet.findViewById(R.id.rvAssetList);
        // The sheet lists the stub's two coins, and typing "Eth" filters the list down to one.
        assertEquals(2, coins.getAdapter().getItemCount());
        ((EditText) sheet.findViewById(R.id.edSearch)).setText("Eth");
        await(() -> coins.getAdapter().getItemCount() == 1);
        sheet.dismiss();

        // The btc rates are raised in the stub, and a rate event is built from the new market
        // state.
        CryptoRoutes.Market market = server.state(CryptoRoutes.Market.class);
        market.coins.get("btc").setRates(1_100_000_000, 1_080_000_000);
        JsonObject event = new JsonObject();
        event.addProperty("event", "crypto-rate-event");
        event.addProperty("data", CryptoRoutes.rateEvent(market));
        // cryptoChannel is private, so reflection reaches the tab's channel and hands it the event
        // as if the push service had delivered it. The buy price then updates without a new
        // request.
        Field channel = CryptoFragment.class.getDeclaredField("cryptoChannel");
        channel.setAccessible(true);
        ((ChannelImpl) channel.get(cryptoFragment(main))).onMessage("crypto-rate-event", event.toString());
        await(() -> ((TextView) tab.findViewById(R.id.tvBuyPrice)).getText().toString().equals("Rp 1.100.000.000"));

        RecyclerView menu = tab.findViewById(R.id.rvMenu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // The first entry of the menu list opens the buy screen.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyCryptoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void termsAcceptedOnceTickedThenBuyOpens() throws Exception {
        storeProfile();
        // Before the terms are accepted, the profile's greeting status is true.
        assertTrue(AppPreferences.getProfile().getCryptoGreetingStatus());
        TnCAgreementActivity screen = open(TnCAgreementActivity.class, new Intent().putExtra("from", "buy_crypto"));
        await(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().length() > 0);
        screen.findViewById(R.id.tv_snk).performClick();
        // The terms link starts an activity with the page url in its extras. The test fetches that
        // url to check that the stub serves the fee text.
        String terms = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        assertTrue(new String(new java.net.URL(terms).openStream().readAllBytes()).contains("Biaya layanan 0.2% dipotong dari nominal"));

        // Approving without ticking the box must not reach the server.
        screen.findViewById(R.id.tv_approve).performClick();
        idle();
        assertFalse(CryptoRoutes.holding(user).termsAccepted);

        ((CheckBox) screen.findViewById(R.id.check_agree)).setChecked(true);
        screen.findViewById(R.id.tv_approve).performClick();
        await(screen::isFinishing);
        assertTrue(CryptoRoutes.holding(user).termsAccepted);
        // Acceptance clears the greeting flag both in local prefs and on the server's profile. The
        // "from" value buy_crypto sends the user on to the buy screen.
        assertFalse(AppPreferences.getStatusSnKCrypto(screen));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyCryptoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(api.fetchProfile().blockingFirst().getData().getCryptoGreetingStatus());
    }

    @Test
    public void termsLeftWhileTheyLoadTakeNoLateGreeting() throws Exception {
        // The stub's GET answer on this route is held until the latch is counted down, so the
        // first screen is destroyed while its request is still pending.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966851774646009757L));
        ActivityController<TnCAgreementActivity> left = Robolectric.buildActivity(TnCAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TnCAgreementActivity.class).putExtra("from", "buy_crypto")).setup();
        // The screen goes through pause, stop and destroy before its answer is released.
        left.pause().stop().destroy();
        answer.countDown();
        TnCAgreementActivity screen = open(TnCAgreementActivity.class, new Intent().putExtra("from", "buy_crypto"));
        await(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().length() > 0);
        // The late answer must not fill the destroyed screen's title, even though the second
        // screen shows that a title does load.
        assertEquals("", ((TextView) left.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void buyPaysFromWalletAndShowsTheOrderInHistory() throws Exception {
        // The wallet holds Rp 500.000 before the buy.
        GoldTradingRoutes.holding(user).wallet = 500_000;
        storeProfile();
        BuyCryptoActivity screen = open(BuyCryptoActivity.class, new Intent().putExtra("selectedCryptoPosition", 0));
        RecyclerView nominal = screen.findViewById(R.id.rvNominal);
        // The buy screen offers four amount chips once its data has loaded.
        await(() -> nominal.getAdapter() != null && nominal.getAdapter().getItemCount() == 4);

        EditText rupiah = screen.findViewById(R.id.etAmountIdr);
        GoldTradingTest.touchChip(nominal, "Rp100000");
        assertEquals("100.000", rupiah.getText().toString());
        EditText units = screen.findViewById(R.id.etAmountCrypto);
        // At the btc buy price of 1,000,000,000, Rp 100.000 gives 100,000 / 1,000,000,000 = 0.0001
        // BTC.
        await(() -> units.getText().toString().equals("0.0001"));
        screen.findViewById(R.id.btnBuy).performClick();
        await(() -> latestDialogHas(R.id.etPin));
        // The fee is 0.2% of 100,000, that is 200.
        assertEquals("-Rp 200", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvServiceFee)).getText().toString());
        // The fee comes off the amount shown: the coins of Rp 99.800, for Rp 100.000 charged.
        assertEquals("0.0000998 BTC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTotal)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPin)).setText("123456");
        // Entering all six PIN digits is enough to submit; no button is pressed. The wait lasts
        // until the stub records the order.
        await(() -> !CryptoRoutes.holding(user).buys.isEmpty());

        assertEquals(new BigDecimal("0.0000998"), CryptoRoutes.holding(user).balance("btc"));
        // The wallet is charged the full amount, fee included.
        assertEquals(500_000 - 100_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        // An older order whose date comes in another form is listed with the date as given.
        Map<String, Object> older = new LinkedHashMap<>(CryptoRoutes.holding(user).buys.get(0));
        older.put("created_at", "2024-01-02T09:00:00Z");
        CryptoRoutes.holding(user).buys.add(older);
        await(() -> latestDialogHas(R.id.btn_ok));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        RecyclerView history = screen.findViewById(R.id.rvBuyHistory);
        // After the success dialog is closed, history lists the new order and the copied one.
        await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 2000);
        assertEquals("2024-01-02T09:00:00Z", ((TextView) history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date)).getText().toString());
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();

        // Robolectric only records the started detail screen, so the test builds it from the
        // captured intent.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        BuyCryptoHistoryDetailActivity detailScreen = open(BuyCryptoHistoryDetailActivity.class, detail);
        assertEquals("Beli 0.0000998 BTC", ((TextView) detailScreen.findViewById(R.id.tvTitleTopupHistoryDetail)).getText().toString());
    }

    @Test
    public void sellPaysTheProceedsToTheWallet() throws Exception {
        // The account holds 0.001 BTC before the sale.
        CryptoRoutes.holding(user).coins.put("btc", new BigDecimal("0.001"));
        storeProfile();
        SellCryptoActivity screen = open(SellCryptoActivity.class, new Intent().putExtra("selectedCryptoPosition", 0));
        RecyclerView nominal = screen.findViewById(R.id.rv_amount_selection);
        await(() -> nominal.getAdapter() != null && nominal.getAdapter().getItemCount() > 0);

        GoldTradingTest.touchChip(nominal, "Rp495000");
        assertEquals("495.000", ((EditText) screen.findViewById(R.id.edExchangeRate)).getText().toString());
        // The coin amount is filled in from the rupiah amount asynchronously.
        await(() -> ((EditText) screen.findViewById(R.id.edAmount)).getText().length() > 0);
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> latestDialogHas(R.id.etPin));
        // The fee is 0.2% of 495,000 = 990, shown both in rupiah and as 0.000001 BTC. The total is
        // 495,000 − 990 = 494,010.
        assertEquals("-Rp 990\n-0.000001 BTC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvServiceFee)).getText().toString());
        assertEquals("Rp 494.010", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTotal)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPin)).setText("123456");
        await(() -> !CryptoRoutes.holding(user).sells.isEmpty());

        // Rp 495.000 worth of btc is 0.0005 BTC, so 0.001 − 0.0005 leaves 0.0005.
        assertEquals(new BigDecimal("0.0005"), CryptoRoutes.holding(user).balance("btc"));
        // The wallet started this test at zero, so it ends with the proceeds less the fee.
        assertEquals(495_000 - 990, GoldTradingRoutes.holding(user).wallet, 0.001);
        // The detail screen takes a history entry from the JSONDATADETAIL extra, here the first
        // entry the api returns.
        Intent detail = new Intent().putExtra("JSONDATADETAIL", api.fetchCryptoSellHistory().blockingFirst().getData().get(0));
        SellCryptoHistoryDetailActivity detailScreen = open(SellCryptoHistoryDetailActivity.class, detail);
        assertEquals("Jual 0.0005 BTC", ((TextView) detailScreen.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void ordersBeyondTheBalanceOrWithAWrongPinAreRefused() {
        // The wallet holds 50,000 and 0.001 eth is held. The first call asks to buy 100,000, the
        // second uses a wrong PIN, and the third asks for 0.002 eth. Each must fail, and no
        // balance may move.
        GoldTradingRoutes.holding(user).wallet = 50_000;
        CryptoRoutes.holding(user).coins.put("eth", new BigDecimal("0.001"));
        assertRefused(() -> api.submitCryptoBuy(100_000.0, null, "123456", "btc", 1).blockingFirst());
        assertRefused(() -> api.submitCryptoBuy(20_000.0, null, "654321", "btc", 1).blockingFirst());
        assertRefused(() -> api.submitTopupRequest(null, "0.002", "123456", "eth", 0.0, 0.0).blockingFirst());
        assertEquals(50_000, GoldTradingRoutes.holding(user).wallet, 0.001);
        assertEquals(new BigDecimal("0.001"), CryptoRoutes.holding(user).balance("eth"));
        assertEquals(0, CryptoRoutes.holding(user).balance("btc").signum());
    }

    /**
     * blockingFirst rethrows an error as a RuntimeException, so that is what counts as a refusal.
     * fail throws an AssertionError, which this catch does not swallow.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("accepted");
        } catch (RuntimeException expected) {
        }
    }

    private static View cryptoTab(MainActivity main) {
        return cryptoFragment(main).getView();
    }

    /**
     * The tab's fragment is found by type among the attached fragments. An AssertionError is
     * thrown if the tab was never attached.
     */
    private static CryptoFragment cryptoFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CryptoFragment) return (CryptoFragment) f;
        }
        throw new AssertionError("no crypto tab");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent is pointed at the requested class, and setup runs create, start and resume
        // before the activity is returned.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static boolean latestDialogHas(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking that a view id is present tells the PIN dialog apart from any other dialog
        // shown at the time.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    private static void idle() {
        // This runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time. Each round advances the looper clock by 50 ms and sleeps
        // 10 ms so background network threads can post their answers.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

}
