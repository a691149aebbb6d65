/*
 * Test base that, before each test, registers and signs in one account on the stub server, then
 * stores the returned token and the fetched profile in the app's preferences. It also gives tests
 * helpers to open screens and drive them. Screens are built with Robolectric and brought to
 * resumed. The app's requests answer on the main looper, so each wait runs that looper until its
 * condition holds or 30 seconds pass.
 */
package com.lanraren.apps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.Accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in account on the server stand-in (profile stored as the login stores it) and the profile, payment and KYC screens it opens. */
public abstract class SignedInScreens extends ServerTestBase {
    protected Accounts.User user;

    @Before
    public void signIn() {
        user = server.state(Accounts.class).register("Sari", "sari@example.com", "081234567890", "SARI01", "rahasia12", "123456");
        Login login = new Login();
        // The token has to be stored before the profile fetch below, because that fetch sends it;
        // with no stored login the profile call is refused.
        login.setToken(server.state(Accounts.class).login("sari@example.com", "rahasia12"));
        AppPreferences.setLogin(login);
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers may pass an intent that carries only extras;
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the main looper's clock on by 50 ms, so delayed tasks run as well; the
            // short sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Waits for a dialog of the app's information kind to show and returns its text. */
    protected static String awaitDialogText() throws InterruptedException {
        // Only a dialog with a text_title view counts, so while some other dialog is the latest
        // one the wait keeps going.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.text_title)).getText().toString();
    }

    protected static void tapDialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
