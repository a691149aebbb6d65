package com.lanraren.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.OtpAndPinRoutes;

/**
 * Screen tests of sign-in, registration and PIN against the server stand-in: starts screens the way the app does and follows the
 * intents each one starts.
 */
public abstract class SignInTestBase extends ServerTestBase {
    protected static final String EMAIL = "sari@example.com";
    protected static final String PHONE = "081234567890";
    protected static final String PASSWORD = "Rahasia123";
    protected static final String PIN = "123456";

    protected Accounts accounts() {
        return server.state(Accounts.class);
    }

    protected OtpAndPinRoutes.Otps otps() {
        return server.state(OtpAndPinRoutes.Otps.class);
    }

    /** A registered account, signed in as the app keeps it after login. */
    protected Accounts.User signedInUser() {
        Accounts.User user = accounts().register("Sari", EMAIL, PHONE, null, PASSWORD, PIN);
        Login login = new Login();
        login.setToken(accounts().login(EMAIL, PASSWORD));
        AppPreferences.setLogin(login);
        return user;
    }

    /** Runs the main looper until the condition holds (requests run on the io scheduler). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Also runs what the screens post with a delay (a PIN screen waits 100 ms between the terms checks).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity starts, which must be the one expected. */
    protected static Intent next(Activity from, Class<?> expected) {
        // The PIN screen's location-permission request (a library screen) is passed over.
        waitUntil(() -> {
            Intent peek = shadowOf(from).peekNextStartedActivity();
            if (peek != null && !peek.getComponent().getClassName().startsWith("com.lanraren.apps.")) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return peek != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, next(from, expected));
    }

    /** Waits for a showing dialog with the text and returns it. */
    protected static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text)) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the inline alert of a form to show the text. */
    protected static void alertWith(Activity activity, String text) {
        waitUntil(() -> {
            TextView alert = activity.findViewById(R.id.msgAlertDialog);
            return alert != null && text.equals(String.valueOf(alert.getText()));
        });
    }

    protected static boolean contains(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
