/*
 * Drives the main screen against the test server: the pager and bottom navigation, the unread
 * badge after a push, the forced-update check, resuming an invoice after a partner app, pairing,
 * and a stored deep link. Most tests build the screen with a plain intent and read what it starts
 * or shows. Return and deep-link state is placed in AppPreferences before the screen opens,
 * because the screen reads it while it starts.
 */
package com.lanraren.apps.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.moengage.pushbase.MoEPushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.text.StringTable;
import stubserver.AuthRoutes;
import stubserver.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the PIN screen opens it: tabs, notification badge, update check, deep links and pairing
 * (its Base64 step reads a date pattern and charset names from the hidden string table, so the pairing test
 * starts at the presenter with the encoded values).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends SignedInTestBase {

    /**
     * Builds the activity through its full setup, so the startup checks and routing run before the
     * test looks at it.
     */
    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tabsAndBottomNavigationStayInStep() throws Exception {
        MainActivity main = open(new Intent(app, MainActivity.class));
        ViewPager pager = main.findViewById(ViewIds.viewPager);
        BottomNavigationView navigation = main.findViewById(ViewIds.bottomNavigation);
        // Five pages in the pager; page 0 must be the home fragment.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((MainPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);

        // Selecting the gold item in the bottom navigation must move the pager to page 2 and the
        // activity's current tab with it.
        navigation.setSelectedItemId(R.id.navigation_gold);
        // With a condition that is never true, this call serves only as a pause so the selection
        // can reach the pager before it is read.
        await(() -> false);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, main.getCurrentTab());
        assertTrue(((MainPagerAdapter) pager.getAdapter()).getItem(2) instanceof GoldTreasuryFragment);

        // Going the other way, moving the pager must check the matching navigation item; the title
        // shows on page 4 and is hidden on page 0.
        pager.setCurrentItem(4);
        assertTrue(navigation.getMenu().getItem(4).isChecked());
        assertEquals(4, main.getCurrentTab());
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.title).getVisibility());
        pager.setCurrentItem(0);
        assertTrue(navigation.getMenu().getItem(0).isChecked());
        assertEquals(0, main.getCurrentTab());
        assertEquals(View.GONE, main.findViewById(ViewIds.title).getVisibility());
    }

    @Test
    public void notificationBadgeShowsTheUnreadCountWhenAPushArrives() throws Exception {
        HomeRoutes.Inbox inbox = server.state(HomeRoutes.Inbox.class);
        // Two unread notifications exist before the screen opens, yet the badge starts hidden.
        inbox.send(user.hashedId, "event", "Promo", "Diskon", "");
        inbox.send(user.hashedId, "event", "Info", "Harga naik", "");
        MainActivity main = open(new Intent(app, MainActivity.class));
        assertEquals(View.GONE, main.findViewById(ViewIds.notificationBadge).getVisibility());

        inbox.send(user.hashedId, "event", "Emas", "Harga turun", "");
        // An empty bundle is enough to simulate the push; the badge then refreshes and shows all
        // three unread notifications, the one sent after opening included.
        MoEPushHelper.getInstance().getMessageListener().onNotificationReceived(app, new Bundle());
        await(() -> main.findViewById(ViewIds.notificationBadge).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) main.findViewById(ViewIds.notificationCount)).getText().toString());
    }

    /** Coming back from the partner app with an open invoice: the check passes and the invoice opens. */
    private void returnFromPartnerApp() {
        // Sets the two partner-app flags and the code of the cancelled invoice, which the main
        // screen checks while it starts.
        AppPreferences.setFromGojek();
        AppPreferences.setFromX("gojek", app);
        AppPreferences.setSaveCancelInvoiceCode("INV-7", app);
    }

    @Test
    public void returnFromPartnerAppOpensTheInvoice() throws Exception {
        returnFromPartnerApp();
        open(new Intent(app, MainActivity.class));
        // Routing may happen after setup returns, so the test waits for the started intent rather
        // than reading it once.
        Intent next = awaitNextActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("INV-7"));
        // The partner flag is cleared once the invoice has been routed, so a later start does not
        // open it again.
        assertNull(AppPreferences.getFromGojek());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndRoutesNothing() throws Exception {
        // Raising the server's minimum version to "101" makes the update check fail; the same
        // partner flags are set so the test can see that no routing happens.
        server.state(AuthRoutes.Versions.class).minimum = "101";
        returnFromPartnerApp();
        open(new Intent(app, MainActivity.class));
        await(() -> shownDialogText().contains("no longer supported"));
        assertTrue(shownDialogText().contains("no longer supported"));
        // No activity is started and the partner flag stays set while the update dialog blocks the
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AppPreferences.getFromGojek());
    }

    @Test
    public void pairingSendsTheEncodedPartnerAndShowsTheAnswer() throws Exception {
        MainActivity main = open(new Intent(app, MainActivity.class));
        // Both values are Base64 with flags 0 (DEFAULT), which appends a line break; the presenter
        // decodes them and sends the partner name to the server.
        main.getPresenter().changeCredentials(Base64.encodeToString("20260101".getBytes(), 0), Base64.encodeToString("partner-42".getBytes(), 0));
        HomeRoutes.Holdings holdings = server.state(HomeRoutes.Holdings.class);
        await(() -> shownDialogText().contains("Paired with partner-42"));
        assertEquals("partner-42", holdings.pairedWith.get(user.hashedId));

        // A second pairing with another partner is refused, and the server keeps the first
        // partner.
        main.getPresenter().changeCredentials(Base64.encodeToString("20260101".getBytes(), 0), Base64.encodeToString("other".getBytes(), 0));
        await(() -> shownDialogText().contains("already paired"));
        assertEquals("partner-42", holdings.pairedWith.get(user.hashedId));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the one read inside the condition
     * is kept in a one-element array; a lambda cannot assign a local variable.
     */
    private Intent awaitNextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void deepLinkNextPageOpensTheGoldTabOnce() throws Exception {
        // The page name comes from the string table; the main screen must open the gold tab (page
        // 2) for it and then clear the stored value so it is used once.
        AppPreferences.setDeeplinkNextPage(StringTable.getString(7966839022888107933L), app);
        MainActivity main = open(new Intent(app, MainActivity.class));
        assertEquals(2, ((ViewPager) main.findViewById(ViewIds.viewPager)).getCurrentItem());
        assertNull(AppPreferences.getDeeplinkNextPage(app));
        assertFalse(main.isFinishing());
    }
}
