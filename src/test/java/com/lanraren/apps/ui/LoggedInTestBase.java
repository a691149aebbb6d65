package com.lanraren.apps.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;

/** A signed-up account that stays logged in with its menu icons and profile, as after login; the staking and financing screens start from here. */
public abstract class LoggedInTestBase extends ServerTestBase {
    protected Accounts.User user;

    @Before
    public void logIn() throws InterruptedException {
        clearOfTheHourTurn();
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        user = server.state(Accounts.class).user(login.getToken());
    }

    /**
     * The stand-in's gold rates move on the hour (and the day); a test that prices before the turn and pays
     * after it would not add up, so it starts after the turn when that is less than a minute away.
     */
    public static void clearOfTheHourTurn() throws InterruptedException {
        java.time.LocalTime now = java.time.LocalTime.now();
        long left = 3600 - (now.getMinute() * 60L + now.getSecond());
        if (left < 60) Thread.sleep(left * 1000 + 1000);
    }

    /** From the launcher through the PIN screen, which opens the screen of a pending deeplink page. */
    protected <T extends Activity> T fromTheStart(String page, Class<T> screen) throws InterruptedException {
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        AppPreferences.INSTANCE.setDeeplinkNextPage(page, RuntimeEnvironment.getApplication());
        SplashScreenActivity splash = GoldTradingTest.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        PinActivity pin = GoldTradingTest.start(PinActivity.class, GoldTradingTest.startedScreen(splash, PinActivity.class));
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        return GoldTradingTest.start(screen, GoldTradingTest.startedScreen(pin, screen));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of a dialog, joined. */
    protected static String textOf(Dialog dialog) {
        return textOf(dialog.getWindow().getDecorView());
    }

    /** The texts of a view and the views in it, joined. */
    protected static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
