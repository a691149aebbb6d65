/*
 * Checks how the app's MoEngage push listener routes an opened push. While an activity is in
 * front, a page name or redirect in the payload starts its target directly. Once the app has gone
 * to the background, the same push goes to the PIN screen instead, and the page is stored for
 * after sign-in. The steps run in order on one front activity, because the last step needs that
 * activity paused and stopped.
 */
package com.lanraren.apps.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.PushMessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A MoEngage push opened by a signed-in user: the app's listener routes it to the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    /**
     * Turns alternating key and value strings into a push payload; an odd count fails on the
     * missing value with an index error.
     */
    private static Bundle push(String... pairs) {
        Bundle payload = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) payload.putString(pairs[i], pairs[i + 1]);
        return payload;
    }

    @Test
    public void openedPushGoesToItsPageWhenTheAppIsInFrontElseThroughPin() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty Login stored in preferences is enough to count as signed in for the listener.
        AppPreferences.setLogin(new Login());
        PushMessageListener listener = MoEPushHelper.getInstance().getMessageListener();
        // the platform creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup takes the plain activity to the resumed state, so the process lifecycle sees the
        // app in front.
        ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();

        // A "nextPage" name in front of the user starts its screen directly; "JualEmas" opens the
        // gold selling screen.
        listener.onHandleRedirection(front.get(), push("nextPage", "JualEmas"));
        assertEquals(SellGoldActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the page's data comes from the hashed id when no url is given, and both are cleared once read
        listener.onHandleRedirection(front.get(), push("nextPage", "DetailTransaction", "hashedId", "T1"));
        Intent invoice = shadowOf(app).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("T1", invoice.getStringExtra("transId"));
        assertNull(AppPreferences.getDeeplinkData(app));

        // A store redirect opens the market URL for the app's own package rather than a screen of
        // the app.
        listener.onHandleRedirection(front.get(), push("redirect", "AppStore"));
        assertEquals("market://details?id=com.lanraren.apps", shadowOf(app).getNextStartedActivity().getDataString());

        front.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process counts as stopped after a delay
        // The same push as the first step now opens the PIN screen, since the process is stopped.
        listener.onHandleRedirection(front.get(), push("nextPage", "JualEmas"));
        assertEquals(PinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The page is kept for the PIN screen to route to after sign-in.
        assertEquals("JualEmas", AppPreferences.getDeeplinkNextPage(app));
    }
}
