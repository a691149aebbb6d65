/*
 * Robolectric end-to-end tests for gold gifts, charity, transfer and gift histories, and zakat,
 * driven against the server that ServerTestBase's `api` and `server` reach. Before each test, an
 * account is registered and logged in through the API, and AppPreferences is filled the way a
 * login would fill it. Tests then either start a screen from a hand-built intent, or go from the
 * splash screen through the PIN screen to a deeplink page. Moves between screens are followed by
 * polling each activity's started intents while the main looper advances. Assertions check both
 * on-screen text and server-side holdings and ledgers.
 */
package com.lanraren.apps.ui;

import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chaos.view.PinView;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.giftcard.PostGiftcard;
import com.lanraren.apps.data.model.giftcard.RecipientsItem;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_giftcard_message.GiftcardMessageActivity;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.KycRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.GiftDonationZakatRoutes;

/** Gold gifts, charity, transfer and gift histories and zakat, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftDonationZakatTest extends ServerTestBase {
    /**
     * The account signed up before each test. Gifts from other accounts are sent to its phone, and
     * tests read and set its gold holding.
     */
    private Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        LoggedInTestBase.clearOfTheHourTurn();
        // Android creates the manifest's providers when the process starts, and Facebook's one initialises its SDK,
        // whose context BaseFragment's tracking reads; Robolectric creates providers only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanraren.apps.FacebookInitProvider");
        // Sets the user field, so every test starts logged in as this account.
        user = signUp("Sari", "sari@example.com", "081234567890");
    }

    private Accounts.User signUp(String name, String email, String phone) {
        // Each account gets the same password and PIN "123456". logInAs relies on the password,
        // and the PIN and claim dialogs are given the PIN.
        api.registerUser(new PostRegister(name, email, "rahasia1", "rahasia1", "123456", "123456", phone, null, "android")).blockingFirst();
        return logInAs(email);
    }

    private Accounts.User logInAs(String email) {
        // Logs in with the key looked up in StringTable and the shared password. The Login it
        // returns is what the app's stored session becomes.
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin(email, "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        // The idle timestamp is set to now, so the session starts freshly active.
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        // Granting these permissions makes the app's location permission checks report them as
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Looks up the server's record of the user by the session token, so tests can change and
        // check its holdings directly.
        return server.state(Accounts.class).user(login.getToken());
    }

    /** From the launcher through the PIN screen, which opens the screen of a pending deeplink page. */
    private <T extends Activity> T fromTheStart(String page, Class<T> screen) throws InterruptedException {
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        // The test expects the splash screen, with this flag set, to start the PIN screen.
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        // The deeplink page names the screen that the PIN screen opens after a correct PIN. A null
        // page leads to MainActivity.
        AppPreferences.INSTANCE.setDeeplinkNextPage(page, RuntimeEnvironment.getApplication());
        Activity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity pin = start(PinActivity.class, startedScreen(splash, PinActivity.class));
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        // If startedScreen times out and returns null, the assertNotNull in start fails here.
        return start(screen, startedScreen(pin, screen));
    }

    /**
     * The next screen the activity started of the given type, waiting for it with the clock running: the PIN
     * screen asks for the privacy terms 100 ms after the first terms reply, and only then opens the page.
     */
    private static Intent startedScreen(Activity activity, Class<?> type) throws InterruptedException {
        // Polls for up to 10 seconds of real time. Each round takes one started intent off the
        // activity's queue.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // When no intent is waiting, 50 ms of looper time runs any delayed main-thread
                // work, and the 10 ms real sleep lets other threads deliver results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                // Intents of other screens are dropped, and the loop looks at the next one
                // straight away.
                return next;
            }
        }
        return null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // setup() takes the activity through create, start and resume so its views exist and are
        // shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets delayed work (the lists load a second after they show) run, then waits for the condition. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" after 30 seconds of real time.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 200 ms of looper time, so a task delayed by one second runs after
            // five rounds. The 10 ms sleep gives background threads a chance to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // The position is a child index among laid-out rows, not an adapter position.
        await(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The list's row at the position once it shows the view with the id (the lists start with a loading row). */
    private static View row(RecyclerView list, int position, int id) throws InterruptedException {
        await(() -> list.getChildCount() > position && list.getChildAt(position).findViewById(id) != null);
        return list.getChildAt(position).findViewById(id);
    }

    /** A gift of the given grams that another account sends to this one. */
    private String giftFrom(String name, String email, String phone, double grams) {
        // Sends one gift from the account with the given name, email and phone.
        return giftsFrom(name, email, phone, grams, 1);
    }

    /** Gifts of the given grams, as many as count in one order, that another account sends to this one. */
    private String giftsFrom(String name, String email, String phone, double grams, int count) {
        // signUp replaces the stored login with the sender's, so the receiving account's login is
        // saved here and restored after the send.
        Login mine = AppPreferences.getLogin();
        // The sender's wallet gets 1,000,000 first, because the gift is paid with
        // "treasury_wallet".
        GoldTradingRoutes.holding(signUp(name, email, phone)).wallet = 1_000_000;
        PostGiftcard gift = new PostGiftcard();
        // count identical recipient items all address this test's user. For example, count 25 with
        // 0.01 grams gives 25 gifts in one order.
        gift.setRecipients(Collections.nCopies(count, new RecipientsItem(user.phone, "Selamat!", grams, "designs/1.png")));
        gift.setGold_amount(grams);
        gift.setType("giftcard");
        gift.setPayment_code("treasury_wallet");
        gift.setPin("123456");
        // The returned transaction id is what the detail screens show, and it is how tests
        // recognise the gift.
        String transId = api.submitGiftcard(gift).blockingFirst().getData().getTransId();
        AppPreferences.setLogin(mine);
        return transId;
    }

    @Test
    public void goldTransferFromTheDesignScreenMovesTheGoldAndShowsInTheHistories() throws Exception {
        // Signing up the second account switches the stored login, and logInAs switches it back to
        // the main account.
        Accounts.User budi = signUp("Budi", "budi@example.com", "081298765432");
        logInAs("sari@example.com");
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1");
        // The extras mimic the transfer confirmation: 0.25 gram to the phone number carried in the
        // "email" extra, priced at 250000.
        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), SelectGiftcardActivity.class)
                .putExtra("from", "transfer").putExtra("gram", 0.25).putExtra("email", "081298765432")
                .putExtra("currency_value", "250000").putExtra("type", "regular");
        SelectGiftcardActivity select = start(SelectGiftcardActivity.class, transfer);
        // The design list's adapter is set only after its designs load, and the select button is
        // pressed only then.
        await(() -> ((RecyclerView) select.findViewById(ViewIds.viewPager)).getAdapter() != null);
        select.findViewById(ViewIds.btnSelect).performClick();
        ((PinView) dialogWith(R.id.txtForgotPin).findViewById(R.id.etPin)).setText("123456");
        Intent invoice = startedScreen(select, InvoiceDetailActivity.class);
        assertEquals("gold-transfer", invoice.getStringExtra("value"));
        // The recipient's holding must now equal exactly the 0.25 gram sent.
        assertEquals(0, GoldTradingRoutes.holding(budi).gold.compareTo(new BigDecimal("0.25")));

        TransferHistoryActivity history = start(TransferHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class));
        RecyclerView sent = history.findViewById(ViewIds.rv_content);
        // The sent page first shows a row without tvEmail, so the wait lasts until a real
        // transaction row is bound.
        await(() -> sent.getChildCount() > 0 && sent.getChildAt(0).findViewById(ViewIds.tvEmail) != null);
        assertTrue(((TextView) sent.getChildAt(0).findViewById(ViewIds.tvEmail)).getText().toString().contains("kepada Budi seberat 0.25 gram"));

        sent.getChildAt(0).performClick();
        // Tapping the row opens the recipient detail, which shows the recipient's name and phone.
        DetailDonationRecipientActivity detail = start(DetailDonationRecipientActivity.class, startedScreen(history, DetailDonationRecipientActivity.class));
        await(() -> text(detail, ViewIds.textName).equals("Budi - 081298765432"));

        // Turned (or restored), the history comes back with the transfer on its sent page.
        TransferHistoryActivity turned = Robolectric.buildActivity(TransferHistoryActivity.class, history.getIntent()).setup().recreate().get();
        RecyclerView sentAgain = turned.findViewById(ViewIds.rv_content);
        await(() -> sentAgain.getChildCount() > 0 && sentAgain.getChildAt(0).findViewById(ViewIds.tvEmail) != null);
        assertTrue(((TextView) sentAgain.getChildAt(0).findViewById(ViewIds.tvEmail)).getText().toString().contains("kepada Budi seberat 0.25 gram"));
    }

    @Test
    public void sentGiftShowsItsDetail() throws Exception {
        String transId = giftFrom("Budi", "budi@example.com", "081298765432", 0.1);
        DetailDonationHistoryActivity detail = start(DetailDonationHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailDonationHistoryActivity.class).putExtra("hashedId", transId).putExtra("from", "notif"));
        await(() -> text(detail, ViewIds.tvTransId).equals(transId));
        // A detail fetch for an id the server never issued emits no item. materialize turns the
        // error or completion into a notification whose value is null.
        assertNull(api.fetchGiftcardDonationDetail("GFT0").materialize().blockingFirst().getValue());
    }

    @Test
    public void giftHistoryListsTheReceivedGiftsPageByPageAndOpensADetail() throws Exception {
        // 25 gifts of 0.01 gram in one order, all sharing one transaction id.
        String transId = giftsFrom("Budi", "budi@example.com", "081298765432", 0.01, 25);
        DonationGiftcardHistoryActivity history = start(DonationGiftcardHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DonationGiftcardHistoryActivity.class));
        // The history holds more than one fragment once its tabs are built, and the received tab
        // is picked out by its "recipients" source.
        await(() -> history.getSupportFragmentManager().getFragments().size() > 1);
        GiftcardHistoryFragment received = (GiftcardHistoryFragment) history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "recipients".equals(((GiftcardHistoryFragment) f).getFrom())).findFirst().get();
        RecyclerView list = received.requireView().findViewById(ViewIds.recyclerView);
        assertEquals("Terkirim", ((TextView) row(list, 0, R.id.tvStatus)).getText().toString());
        // Ten a page: scrolling to the end of the first page brings the second, and then the third.
        for (int shown : new int[] {20, 25}) {
            // Scrolling to the last item asks for the next page. With ten a page and 25 gifts, the
            // count goes 10, 20, 25.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The wait needs both the expected count and a last item whose view type is not 0.
            await(() -> list.getAdapter().getItemCount() == shown && list.getAdapter().getItemViewType(shown - 1) != 0);
        }
        list.scrollToPosition(0);
        // After scrolling back, the first holder may not be bound at once, so the click waits for
        // it.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailDonationHistoryActivity detail = start(DetailDonationHistoryActivity.class, startedScreen(history, DetailDonationHistoryActivity.class));
        // Every gift in the order carries the same transaction id, so the first row's detail shows
        // it.
        await(() -> text(detail, ViewIds.tvTransId).equals(transId));
    }

    /** The home menu's tile of the name once it shows (the all-features sheet's too). */
    private static View tile(RecyclerView menu, String name) throws InterruptedException {
        // A one-slot array lets the lambda hand the found view out.
        View[] found = new View[1];
        await(() -> {
            // An unspecified measure and a 1000 x 4000 layout make the menu bind and lay out its
            // rows, so all tiles become children that can be searched.
            menu.measure(0, 0);
            menu.layout(0, 0, 1000, 4000);
            for (int i = 0; i < menu.getChildCount(); i++) {
                // When several rows match, the last one wins. The clickable llMenu view is
                // returned, not the label.
                if (((TextView) menu.getChildAt(i).findViewById(ViewIds.txtName)).getText().toString().equals(name)) found[0] = menu.getChildAt(i).findViewById(ViewIds.llMenu);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** On a screen tall enough that the rows leave the pay field room to take focus. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void zakatFromTheHomeSheetOpensOnceEstimatesAboveTheNisabAndHandsTheAmountToPayment() throws Exception {
        // The identity card and face match are recorded on the server, and the profile is fetched
        // only after that so the stored profile reflects them.
        KycRoutes.Kyc kyc = server.state(KycRoutes.Kyc.class);
        kyc.idCards.put(user.hashedId, "ktp.jpg");
        kyc.facesMatched.put(user.hashedId, true);
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        // A null deeplink page makes the PIN screen open the home screen.
        MainActivity main = fromTheStart(null, MainActivity.class);
        tile(main.findViewById(ViewIds.swipeHome).findViewById(ViewIds.rvMenu), "Lainnya").performClick();
        tile(dialogWith(R.id.rvMenuAll).findViewById(R.id.rvMenuAll), "Zakat").performClick();
        ZakatActivity zakat = start(ZakatActivity.class, startedScreen(main, ZakatActivity.class));
        // The zakat screen is started once: after its intent is taken, no other screen is waiting.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(zakat.findViewById(ViewIds.rvZakat), 0).findViewById(ViewIds.itemLayout).performClick();
        ZakatPayActivity pay = start(ZakatPayActivity.class, startedScreen(zakat, ZakatPayActivity.class));
        RecyclerView fields = pay.findViewById(ViewIds.rvZakatFields);
        EditText estimate = pay.findViewById(ViewIds.edEstimasi);

        ((EditText) row(fields, 0).findViewById(ViewIds.editAmount)).setText("50000000");
        await(() -> estimate.getText().toString().equals("0"));
        ((EditText) row(fields, 1).findViewById(ViewIds.editAmount)).setText("40000000");
        // With 40,000,000 more, the total is 90,000,000, and 2.5% of it is 2,250,000, shown with
        // dot thousands separators.
        await(() -> estimate.getText().toString().equals("2.250.000"));

        EditText amount = pay.findViewById(ViewIds.edPayAmount);
        // Focusing the pay field fills it with the estimate.
        amount.requestFocus();
        assertEquals("2.250.000", amount.getText().toString());
        amount.setText("5000");
        // Moving focus away and back reformats the raw "5000" as "5.000".
        estimate.requestFocus();
        amount.requestFocus();
        assertEquals("5.000", amount.getText().toString());
        // An amount under the minimum raises the alert and does not open payment.
        pay.findViewById(ViewIds.btnPay).performClick();
        assertTrue(text(pay, ViewIds.msgAlertDialog).startsWith("Nominal minimum zakat"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The estimate field can still be cleared to empty.
        estimate.setText("");
        assertEquals("", estimate.getText().toString());

        amount.setText("2250000");
        pay.findViewById(ViewIds.btnPay).performClick();
        Intent payment = startedScreen(pay, PaymentDetailActivity.class);
        assertNotNull(payment);
        // The payment screen receives the raw amount, without separators, inside its
        // "calculateData" JSON.
        assertTrue(payment.getStringExtra("calculateData").contains("2250000"));
        assertEquals("zakat", AppPreferences.getFromX(pay));
    }
    @Test
    public void goldGiftFromTheStartRefusesAnUnregisteredRecipientAndGoesThroughThemeSummaryMessageAndDesignToPayment() throws Exception {
        // The recipient account must exist for the summary's lookup to accept its phone.
        signUp("Budi", "budi@example.com", "081298765432");
        logInAs("sari@example.com");
        GiftcardActivity gifts = fromTheStart("HadiahEmas", GiftcardActivity.class);
        row(gifts.findViewById(ViewIds.rvCategory), 0).findViewById(ViewIds.cvCategory).performClick();
        GiftcardSummaryActivity summary = start(GiftcardSummaryActivity.class, startedScreen(gifts, GiftcardSummaryActivity.class));
        // The first nominal sets the title and an amount of 10000.
        row(summary.findViewById(ViewIds.rvNominal), 0).findViewById(R.id.cv).performClick();
        assertEquals("Ulang Tahun", text(summary, ViewIds.tvTitle));
        assertEquals("10000", text(summary, ViewIds.etAmount));
        ((EditText) summary.findViewById(ViewIds.etRecipient)).setText("081300000001");
        summary.findViewById(ViewIds.btnNext).performClick();
        // An unregistered phone only writes a "belum terdaftar" note in the recipient name, and no
        // screen opens.
        await(() -> text(summary, ViewIds.tvRecipientName).contains("081300000001 belum terdaftar"));
        assertNull(shadowOf(summary).getNextStartedActivity());
        ((EditText) summary.findViewById(ViewIds.etRecipient)).setText("081298765432");
        summary.findViewById(ViewIds.btnNext).performClick();
        Intent design = startedScreen(summary, SelectGiftcardActivity.class);
        // A registered phone leads to the design screen, which carries the recipient's name.
        assertEquals("Budi", design.getStringExtra("name"));

        SelectGiftcardActivity select = start(SelectGiftcardActivity.class, design);
        row(select.findViewById(ViewIds.viewPager), 0).findViewById(ViewIds.layoutContent).performClick();
        Intent writing = startedScreen(select, GiftcardMessageActivity.class);
        GiftcardMessageActivity message = start(GiftcardMessageActivity.class, writing);
        ((EditText) message.findViewById(ViewIds.messageInput)).setText("Selamat ulang tahun!");
        message.findViewById(ViewIds.submitButton).performClick();
        // The two activities are built separately, so the message screen's result is handed back
        // to the design screen by hand.
        shadowOf(select).receiveResult(writing, Activity.RESULT_OK, shadowOf(message).getResultIntent());

        select.findViewById(ViewIds.btnSelect).performClick();
        Intent payment = startedScreen(select, PaymentDetailActivity.class);
        // calculateData is the gift as JSON. Parsing it back checks recipient, message, design
        // image and grams.
        PostGiftcard gift = new Gson().fromJson(payment.getStringExtra("calculateData"), PostGiftcard.class);
        RecipientsItem recipient = gift.getRecipients().get(0);
        assertEquals("081298765432", recipient.getDestination());
        assertEquals("Selamat ulang tahun!", recipient.getDescription());
        assertEquals("designs/1.png", recipient.getImage());
        // The grams are the 10000 rupiah divided by the server's buying rate, within 1e-4.
        assertEquals(10000.0 / server.state(GoldTradingRoutes.Market.class).buyingRate(), gift.getGold_amount(), 1e-4);
    }

    /** The gift screen left while its themes load ends that load: its loading dialog does not stay behind. */
    @Test
    public void giftThemesLeftWhileTheyLoadLeaveNoLoadingBehind() throws Exception {
        // The latch for this GET is counted down only after the screen is destroyed, so the themes
        // request is still unanswered when the screen closes.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966850018004385693L));
        ActivityController<GiftcardActivity> gifts = Robolectric.buildActivity(GiftcardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftcardActivity.class)).setup();
        // Right after setup, the newest dialog is the themes' progress dialog, and it is showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        gifts.pause().stop().destroy();
        answer.countDown();
        // The answer arrives after destroy, and the dialog must no longer be showing.
        assertFalse(loading.isShowing());
    }

    @Test
    public void receivedGiftIsClaimedWithThePinOnceIntoTheGoldBalance() throws Exception {
        String transId = giftFrom("Budi", "budi@example.com", "081298765432", 0.1);
        GiftcardActivity gifts = fromTheStart("HadiahEmas", GiftcardActivity.class);
        ((ViewPager) gifts.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        RecyclerView received = (RecyclerView) gifts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lanraren.apps.ui.activity_giftcard.history.GiftcardReceiveFragment).findFirst().get()
                .requireView().findViewById(ViewIds.rv_content);
        // The status view of the first received gift opens the claim dialog.
        row(received, 0, ViewIds.txtStatus).performClick();
        Dialog pin = dialogWith(ViewIds.tv_claim_amount);
        ((PinView) pin.findViewById(R.id.etPin)).setText("654321");
        await(() -> pin.isShowing() && ((TextView) pin.findViewById(R.id.tvError)).getVisibility() == View.VISIBLE);
        assertEquals(0, GoldTradingRoutes.holding(user).gold.signum());

        ((PinView) pin.findViewById(R.id.etPin)).setText("123456");
        // The right PIN claims the gift, and the balance becomes exactly 0.1 gram.
        await(() -> GoldTradingRoutes.holding(user).gold.compareTo(new BigDecimal("0.1")) == 0);
        String claim = server.state(GiftDonationZakatRoutes.Ledger.class).gifts.get(0).claimId;
        // A second claim of the same id fails on the server, and the balance stays at 0.1, so a
        // gift pays out once.
        assertNotNull(api.fetchDeleteAction(claim).materialize().blockingFirst().getError());
        assertEquals(0, GoldTradingRoutes.holding(user).gold.compareTo(new BigDecimal("0.1")));
    }
    @Test
    public void charityFromTheStartHandsAGoldGiftForTheCharityToPayment() throws Exception {
        DonationActivity charity = fromTheStart("Amal", DonationActivity.class);
        // Without a verified identity the screen opens on its gift page (transfers need the identity card).
        View byGift = page(charity, 1);
        // The recipient name appears once the charity's data has loaded, and only then is the
        // price entered.
        await(() -> ((TextView) byGift.findViewById(ViewIds.tvRecipientName)).getText().toString().equals("Rumah Amal"));
        EditText price = byGift.findViewById(ViewIds.etPrice);
        // The price field takes focus before typing, and the weight field is filled from the typed
        // price.
        price.requestFocus();
        price.setText("15000");
        await(() -> ((EditText) byGift.findViewById(ViewIds.etWeight)).getText().length() > 0);
        String weight = ((EditText) byGift.findViewById(ViewIds.etWeight)).getText().toString();
        byGift.findViewById(ViewIds.btnSubmitGiftcard).performClick();
        Intent gift = startedScreen(charity, SelectGiftcardActivity.class);
        assertEquals("donation", gift.getStringExtra("type"));
        // The grams in the intent are 15000 rupiah over the buying rate, and the shown weight
        // equals them exactly as a decimal.
        double grams = gift.getDoubleExtra("gram", 0);
        assertEquals(15000 / server.state(GoldTradingRoutes.Market.class).buyingRate(), grams, 1e-4);
        assertEquals(0, new BigDecimal(weight).compareTo(BigDecimal.valueOf(grams)));
        SelectGiftcardActivity design = start(SelectGiftcardActivity.class, gift);
        await(() -> ((RecyclerView) design.findViewById(ViewIds.viewPager)).getAdapter() != null);
        design.findViewById(ViewIds.btnSelect).performClick();
        PostGiftcard handed = new Gson().fromJson(startedScreen(design, PaymentDetailActivity.class).getStringExtra("calculateData"), PostGiftcard.class);
        // The payment gets a gift addressed to the charity's email, with the same grams.
        assertEquals("amal@lembaga.org", handed.getRecipients().get(0).getDestination());
        assertEquals(grams, handed.getGold_amount(), 1e-9);
    }

    @Test
    public void charityScreenTurnedKeepsItsGiftPage() throws Exception {
        DonationActivity charity = Robolectric.buildActivity(DonationActivity.class, new Intent(RuntimeEnvironment.getApplication(), DonationActivity.class))
                .setup().recreate().get();
        // Without a verified identity the screen opens on its gift page, which after the turn still shows the gift balance.
        ViewPager pager = charity.findViewById(ViewIds.viewPager);
        // After the turn, the pager must have its pages and be on page 1 again.
        await(() -> pager.getChildCount() > 1 && pager.getCurrentItem() == 1);
        View byGift = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        // The gift page's balance text ends in " Gram" once loaded.
        await(() -> ((TextView) byGift.findViewById(ViewIds.tvGoldBalanceGiftcard)).getText().toString().endsWith(" Gram"));
    }

    @Test
    public void charityGiftHistoryWithoutAStoredProfileOpensTheSentGifts() throws Exception {
        DonationHistoryActivity history = start(DonationHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DonationHistoryActivity.class).putExtra("pageType", "giftcard"));
        // With no profile stored, the giftcard history's fragment is built for the "sender" side.
        assertEquals("sender", ((GiftcardHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).getFrom());
        // Turned (or restored), the history recreates its page.
        DonationHistoryActivity turned = Robolectric.buildActivity(DonationHistoryActivity.class, history.getIntent()).setup().recreate().get();
        assertEquals("sender", ((GiftcardHistoryFragment) turned.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).getFrom());
    }

    @Test
    public void charityByTransferFromTheStartMovesTheGoldWithThePin() throws Exception {
        // One gram to give from, and a recorded identity, so the screen opens on its transfer
        // page.
        GoldTradingRoutes.holding(user).gold = new BigDecimal("1");
        KycRoutes.Kyc kyc = server.state(KycRoutes.Kyc.class);
        kyc.idCards.put(user.hashedId, "ktp.jpg");
        kyc.facesMatched.put(user.hashedId, true);
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData()); // as the home screen keeps it
        DonationActivity charity = fromTheStart("Amal", DonationActivity.class);
        View byTransfer = page(charity, 0);
        await(() -> ((TextView) byTransfer.findViewById(ViewIds.tvRecipientName)).getText().toString().equals("Rumah Amal"));
        // Given in rupiah: the grams the page's calculation priced them at are the grams that move.
        EditText price = byTransfer.findViewById(ViewIds.etPrice);
        price.requestFocus();
        price.setText("50000");
        await(() -> ((EditText) byTransfer.findViewById(ViewIds.etWeight)).getText().length() > 0);
        byTransfer.findViewById(ViewIds.btnSubmitTransfer).performClick();
        // The grams handed to the design screen are the ones the page priced, and they are later
        // compared with the invoice and both holdings.
        Intent confirmed = startedScreen(charity, SelectGiftcardActivity.class);
        BigDecimal grams = BigDecimal.valueOf(confirmed.getDoubleExtra("gram", 0));
        SelectGiftcardActivity design = start(SelectGiftcardActivity.class, confirmed);
        await(() -> ((RecyclerView) design.findViewById(ViewIds.viewPager)).getAdapter() != null);
        design.findViewById(ViewIds.btnSelect).performClick();
        ((PinView) dialogWith(R.id.txtForgotPin).findViewById(R.id.etPin)).setText("123456");
        InvoiceDetailActivity invoice = start(InvoiceDetailActivity.class, startedScreen(design, InvoiceDetailActivity.class));
        await(() -> !text(invoice, ViewIds.tvGram).isEmpty());
        assertEquals(0, new BigDecimal(text(invoice, ViewIds.tvGram)).compareTo(grams));
        // The charity's holding gains exactly those grams, and the user keeps the rest of the one
        // gram.
        assertEquals(0, GoldTradingRoutes.holding(server.state(GiftDonationZakatRoutes.Ledger.class).charities.get(0)).gold.compareTo(grams));
        assertEquals(0, GoldTradingRoutes.holding(user).gold.compareTo(BigDecimal.ONE.subtract(grams)));

        // The transfer page's history button opens the charity history, which lists the new
        // transfer to the charity.
        byTransfer.findViewById(ViewIds.btnHistory).performClick();
        DonationHistoryActivity history = start(DonationHistoryActivity.class, startedScreen(charity, DonationHistoryActivity.class));
        RecyclerView given = history.findViewById(ViewIds.rv_content);
        await(() -> given.getChildCount() > 0 && given.getChildAt(0).findViewById(ViewIds.tvEmail) != null);
        assertTrue(((TextView) given.getChildAt(0).findViewById(ViewIds.tvEmail)).getText().toString().contains("Rumah Amal"));
    }

    /** The view of the charity screen's page (0 by transfer, 1 by gift) once it shows. */
    private static View page(DonationActivity charity, int position) throws InterruptedException {
        ViewPager pager = charity.findViewById(ViewIds.viewPager);
        await(() -> pager.getChildCount() > 1 && pager.getCurrentItem() == position);
        // Asks the adapter for the page's fragment and takes its view.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }
}
