/*
 * Tests of the sign-in screens, built on SignInTestBase. Each test registers accounts on the test
 * server, starts SplashScreenActivity with ACTION_MAIN, and follows the intents each screen
 * starts: to LoginActivity, then PinActivity, then MainActivity. They cover a phone-number login
 * that loads the profile, signing in again after the session ends, refusal of an empty or wrong
 * login, and the forced-update dialog for an outdated version.
 */
package com.lanraren.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;

import com.lanraren.apps.R;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AuthRoutes;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignInTestBase {

    /**
     * Sets the IsPernahLogin flag to true before the splash screen starts; follow then asserts
     * that the splash screen opens LoginActivity.
     */
    private LoginActivity loginScreen() {
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        return follow(splash, LoginActivity.class);
    }

    @Test
    public void logInWithPhoneNumberFromTheStartLoadsTheProfileAndOpensThePinScreen() {
        accounts().register("Sari", EMAIL, PHONE, null, PASSWORD, PIN);
        LoginActivity login = loginScreen();
        // Waits for every progress dialog to close before typing, so the form is filled only once
        // the screen has finished its start-up loading.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // The account was registered as 081234567890, but the login uses the +62 form; the login
        // must still succeed and load the same profile.
        type(login, R.id.inputEmail, "+6281234567890");
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnLogin);
        // next fails unless PinActivity is the next app screen started.
        next(login, PinActivity.class);
        assertEquals(EMAIL, AppPreferences.getProfile().getEmail());
        assertTrue(AppPreferences.getIsPernahLogin(login));
    }

    /** Signs in on the login screen and unlocks the PIN screen it opens (terms accepted); the main screen's intent. */
    private Intent signIn(LoginActivity login, String email) {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        type(login, R.id.inputEmail, email);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnLogin);
        PinActivity pin = follow(login, PinActivity.class);
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        type(pin, R.id.pinView, PIN);
        // The MainActivity intent is returned so that the caller can start the main screen with
        // it.
        return next(pin, MainActivity.class);
    }

    @Test
    public void signingInAgainAfterTheSessionEndsReachesThePinAndTheMainScreen() {
        // Only Sari gets a birthday, so the loop below switches between an account that has one
        // and an account that has none.
        accounts().register("Sari", EMAIL, PHONE, null, PASSWORD, PIN).birthday = "1990-08-17"; // from its card data
        accounts().register("Budi", "budi@example.com", "081298765432", null, PASSWORD, PIN); // no card data, no birth date
        Intent main = signIn(loginScreen(), "budi@example.com");
        // Budi again, then Sari on the login screen Budi's prompt opened, then Sari again.
        for (String email : new String[] {"budi@example.com", EMAIL, EMAIL}) {
            // An idle time of 0 makes MainActivity show the "Sesi kamu telah berakhir" prompt as
            // soon as it starts.
            AppPreferences.setIdleTime(0L, RuntimeEnvironment.getApplication());
            MainActivity idle = start(MainActivity.class, main);
            dialogWith("Sesi kamu telah berakhir").findViewById(R.id.btn_ok).performClick();
            // The prompt's OK button starts LoginActivity, and the next account signs in from that
            // screen.
            main = signIn(follow(idle, LoginActivity.class), email);
            // The stored profile must be the one just signed in, which also shows that switching
            // accounts replaced the previous profile.
            assertEquals(email, AppPreferences.getProfile().getEmail());
        }
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefusedAndNothingIsStored() {
        accounts().register("Sari", EMAIL, PHONE, null, PASSWORD, PIN);
        LoginActivity login = loginScreen();
        // Tapping login with both fields empty shows the inline alert instead of sending a
        // request.
        click(login, R.id.btnLogin);
        alertWith(login, "Harap isi email atau nomor handphone terlebih dahulu.");
        type(login, R.id.inputEmail, EMAIL);
        type(login, R.id.inputPassword, "Salah1234");
        click(login, R.id.btnLogin);
        // The server's message for a wrong password is shown as a dialog.
        dialogWith("Wrong email or password");
        // After both refusals, neither a login nor a profile has been stored.
        assertNull(AppPreferences.getLogin());
        assertNull(AppPreferences.getProfile());
    }

    @Test
    public void anOutdatedVersionGetsTheForcedUpdateDialog() {
        // Raising the server's minimum version to "101" is enough to make the splash path show the
        // forced-update dialog.
        server.state(AuthRoutes.Versions.class).minimum = "101";
        loginScreen();
        dialogWith("no longer supported");
    }
}
