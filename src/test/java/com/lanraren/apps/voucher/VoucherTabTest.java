/*
 * Drives the voucher tab of the main screen and the voucher screen against the test server, with
 * three seeded codes and one marketplace entry. Each test opens the tab through openTab or builds
 * VoucherActivity, then types a code with enter. It waits on dialog text through await and
 * shownDialogText from the base class, and answers the confirmation with a PIN or the OK button.
 * Finally it checks what the server recorded (redeemedBy, the user's holding) and the labels the
 * screen shows. The @Before seeding has to happen before any screen is built, so that the lists
 * the screens load already hold these entries.
 */
package com.lanraren.apps.voucher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import app.text.StringTable;

import stubserver.HomeRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.VoucherRoutes;

import static com.lanraren.apps.ServerTestBase.held;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voucher tab of the main screen and the voucher screen the menus open: check, confirm and redeem a code. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTabTest extends SignedInTestBase {
    /**
     * The server's voucher state, kept so tests can read a code's redeemedBy after a redemption
     * attempt.
     */
    private HomeRoutes.Vouchers codes;

    @Before
    public void vouchers() {
        // Entries put into this state object are the ones the server's voucher requests answer
        // from.
        codes = server.state(HomeRoutes.Vouchers.class);
        // The tests show what each type does: type 1 redeems into the wallet after a PIN, type 0
        // asks for an OK confirmation and goes to the voucher balance, and type 2 is priced in
        // gold before the PIN.
        codes.codes.put("CELENGAN25", voucher("Celengan 25rb", 25_000, 1));
        codes.codes.put("HADIAH10", voucher("Hadiah 10rb", 10_000, 0));
        codes.codes.put("MITRA50", voucher("Mitra 50rb", 50_000, 2));
        // The single marketplace entry is why the first test expects the marketplace list to hold
        // exactly one item.
        VoucherMarketplaceResponse shop = new VoucherMarketplaceResponse();
        shop.setName("Toko Emas");
        shop.setUrl("https://example.com/shop");
        server.state(VoucherRoutes.Vouchers.class).marketplace.add(shop);
    }

    /**
     * The Voucher constructor takes only a name and an amount, so the type is set afterwards.
     */
    private static HomeRoutes.Vouchers.Voucher voucher(String name, int amount, int type) {
        HomeRoutes.Vouchers.Voucher v = new HomeRoutes.Vouchers.Voucher(name, amount);
        v.type = type;
        return v;
    }

    /**
     * Builds MainActivity, selects the navigation_crypto item and searches the fragments for the
     * VoucherFragment. It then waits until the marketplace RecyclerView has an adapter, which
     * shows the tab's load has answered. If no VoucherFragment is attached, it fails with an
     * AssertionError.
     */
    private View openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_crypto);
        // Without idling the main looper, the fragment transaction from the selection has not run,
        // and the loop below would find no VoucherFragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoucherFragment) {
                View tab = f.getView();
                await(() -> ((RecyclerView) tab.findViewById(R.id.rvMarketplace)).getAdapter() != null);
                return tab;
            }
        }
        throw new AssertionError("no voucher tab");
    }

    /**
     * Both views are looked up inside the given view, so callers pass the tab's view or the
     * screen's root view.
     */
    private static void enter(View screen, String code) {
        ((EditText) screen.findViewById(R.id.etVoucherCode)).setText(code);
        screen.findViewById(R.id.btnCheckVoucher).performClick();
    }

    /**
     * No button is pressed afterwards, and the tests wait for the result right after this call, so
     * setting the full PIN text is what submits it.
     */
    private static void typePin(String pin) {
        ((PinView) ShadowDialog.getLatestDialog().findViewById(R.id.etPin)).setText(pin);
    }

    /** A showing dialog, not only the latest, whose title or message (the voucher screen's message dialog) has the text. */
    private static boolean anyDialogShows(String text) {
        // Every shown dialog is scanned, and each must still be showing, because a later dialog
        // such as a loading one can become the latest and hide the message.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Each dialog is checked under both ids, since the message can sit in either a title
            // view or a description view.
            for (int id : new int[] {R.id.text_title, R.id.tvDesc}) {
                if (d.isShowing() && d.findViewById(id) != null
                        && ((TextView) d.findViewById(id)).getText().toString().contains(text)) return true;
            }
        }
        return false;
    }

    /**
     * CELENGAN25 is a type-1 code worth 25,000. Confirming it with PIN 123456 puts 25,000 in the
     * wallet, and the label then reads "Rp 25.000" with a dot as the thousands separator. Entering
     * the same code a second time is refused as already used.
     */
    @Test
    public void aWalletVoucherIsConfirmedWithThePinAndRedeemedOnce() throws Exception {
        View tab = openTab();
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.rvMarketplace)).getAdapter().getItemCount());

        enter(tab, "CELENGAN25");
        await(() -> shownDialogText().contains("Celengan 25rb"));
        typePin("123456");
        await(() -> shownDialogText().contains("redeemed"));
        // The wallet must equal the voucher amount within a tolerance of 0.1.
        assertEquals(25_000, GoldTradingRoutes.holding(user).wallet, 0.1);
        assertEquals("Celengan : Rp 25.000", ((TextView) tab.findViewById(R.id.tvCelengan)).getText().toString());

        enter(tab, "CELENGAN25");
        await(() -> shownDialogText().contains("already been used"));
        assertTrue(shownDialogText().contains("already been used"));
    }

    /**
     * Checks three refusals: an empty code is refused by the tab itself, an unknown code is
     * refused by the server as not found, and a wrong PIN (999999 rather than 123456) leaves the
     * code unredeemed.
     */
    @Test
    public void anEmptyUnknownCodeOrWrongPinIsRefused() throws Exception {
        View tab = openTab();
        enter(tab, "");
        // The empty-code message is a view inside the tab's own layout rather than a Dialog, so it
        // is read right after the click without waiting.
        assertTrue(((TextView) ((ViewGroup) tab.findViewById(R.id.rlOuterVoucher)).findViewById(R.id.msgAlertDialog)).getText().toString().contains("kode voucher"));

        enter(tab, "NOPE");
        await(() -> shownDialogText().contains("not found"));

        enter(tab, "CELENGAN25");
        await(() -> shownDialogText().contains("Celengan 25rb"));
        typePin("999999");
        // The search covers all showing dialogs rather than only the latest one.
        await(() -> anyDialogShows("Wrong PIN"));
        assertTrue(anyDialogShows("Wrong PIN"));
        // A null redeemedBy shows that the failed PIN did not redeem the code on the server.
        assertNull(codes.codes.get("CELENGAN25").redeemedBy);
    }

    /**
     * HADIAH10 is a type-0 code worth 10,000. It asks a "yakin" confirmation that is answered with
     * OK, and is then recorded as redeemed under the user's hashedId. The voucher balance label
     * shows the amount both on the tab and on a freshly built VoucherActivity. The first history
     * row opens the detail screen.
     */
    @Test
    public void aBalanceVoucherIsConfirmedThenListedInTheHistoryAndItsDetail() throws Exception {
        View tab = openTab();
        enter(tab, "HADIAH10");
        await(() -> shownDialogText().contains("yakin"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        await(() -> anyDialogShows("redeemed"));
        assertEquals(user.hashedId, codes.codes.get("HADIAH10").redeemedBy);
        assertEquals("Voucher Celengan : Rp 10.000", ((TextView) tab.findViewById(R.id.tvVoucherCelengan)).getText().toString());

        VoucherActivity screen = Robolectric.buildActivity(VoucherActivity.class, new Intent(app, VoucherActivity.class)).setup().get();
        assertEquals("Voucher Celengan : Rp 10.000", ((TextView) screen.findViewById(R.id.tvVoucherCelengan)).getText().toString());
        RecyclerView history = screen.findViewById(R.id.rvHistory);
        await(() -> history.getAdapter() != null);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) below needs these calls. A measure spec of 0 means UNSPECIFIED, and the
        // 1000 by 1000 layout leaves room for the first row.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        history.getChildAt(0).findViewById(R.id.rlItem).performClick();
        // The started activity is only recorded, not launched, so its intent is captured here and
        // used to build the detail screen by hand.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoucherHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());

        VoucherHistoryDetailActivity shown = Robolectric.buildActivity(VoucherHistoryDetailActivity.class, detail).setup().get();
        // The detail screen shows the voucher code as its transaction id, and the intent carries
        // the history entry as the serializable JSONDATADETAIL extra.
        assertEquals("HADIAH10", ((TextView) shown.findViewById(R.id.tvTransactionId)).getText().toString());
        assertEquals("Tukar Voucher", ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Hadiah 10rb", ((VoucherHistoryResponse) detail.getSerializableExtra("JSONDATADETAIL")).getTitle());
    }

    /**
     * MITRA50 is a type-2 code worth 50,000. The confirmation shows its name and "Rp 50.000"
     * before the PIN, and redeeming it turns the amount into gold at the buying rate.
     */
    @Test
    public void aPartnershipVoucherIsPricedInGoldBeforeThePin() throws Exception {
        com.lanraren.apps.ui.LoggedInTestBase.clearOfTheHourTurn();
        VoucherActivity screen = Robolectric.buildActivity(VoucherActivity.class, new Intent(app, VoucherActivity.class)).setup().get();
        await(() -> ((RecyclerView) screen.findViewById(R.id.rvMarketplace)).getAdapter() != null);
        // enter needs a View that contains the code field and the check button. The root view of
        // rlOuterVoucher covers the whole activity layout, so both are found there.
        enter(screen.findViewById(R.id.rlOuterVoucher).getRootView(), "MITRA50");
        await(() -> shownDialogText().contains("Mitra 50rb"));
        assertTrue(shownDialogText().contains("Rp 50.000"));
        typePin("123456");
        // The screen reloads its lists right after the message, so a loading dialog comes after it.
        await(() -> anyDialogShows("redeemed: " + GoldTradingRoutes.holding(user).gold.toPlainString() + " gram"));
        assertTrue(anyDialogShows("redeemed: " + GoldTradingRoutes.holding(user).gold.toPlainString() + " gram"));
        assertEquals(user.hashedId, codes.codes.get("MITRA50").redeemedBy);
        // The expected gold is 50,000 divided by the buying rate, truncated to 4 decimals. For
        // example, a rate of 1,000,000 gives 0.0500 gram. compareTo is used rather than equals,
        // because BigDecimal equals also compares scale.
        double buying = server.state(HomeRoutes.Market.class).buyingRate(java.time.LocalDateTime.now());
        assertEquals(0, java.math.BigDecimal.valueOf(50_000).divide(java.math.BigDecimal.valueOf(buying), 4, java.math.RoundingMode.DOWN)
                .compareTo(GoldTradingRoutes.holding(user).gold));
    }

    /** The main screen closed while the tab loads: the tab's request ends with it and takes its loading dialog along. */
    @Test
    public void aTabLeftWhileItLoadsEndsItsRequest() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle to destroy by
        // hand.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // the home page's own requests answer first, so only the tab's is still running at the close
        View home = left.get().findViewById(R.id.swipeHome);
        await(() -> ((RecyclerView) home.findViewById(R.id.sliderArticle)).getAdapter() != null);
        // The latch from held keeps the GET to the path read from StringTable from being answered
        // until countDown. This means the tab's request is still open when the activity is closed.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966853110380838813L));
        ((BottomNavigationView) left.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_crypto);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The lifecycle is run in the order the platform uses, pause then stop then destroy,
        // before the held answer is released.
        left.pause().stop().destroy();
        // The answer arrives only after destroy, so the assertion shows no ProgressDialog from the
        // tab stays showing once the screen is gone.
        answer.countDown();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }
}
