package com.lanraren.apps;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in with a signed-in account, as the app is after login and PIN: the login
 * token stored where the app keeps it.
 */
public abstract class SignedInTestBase {

    /** Dexter keeps one permission request at a time in a static; one left open by an earlier test's screen would block this test's. */
    @Before
    public void freshPermissionRequests() throws Exception {
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
    protected StubServer server;
    protected Application app;
    protected Accounts.User user;

    @Before
    public void signIn() throws Exception {
        ServerTestBase.answersEndWithTheTest();
        server = StubServer.start();
        System.setProperty(ApiService.ServiceFactory.BASE_URL_SETTING, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        Accounts accounts = server.state(Accounts.class);
        user = accounts.register("Sari", "sari@example.com", "0812000111", null, "secret1", "123456");
        Login login = new Login();
        login.setToken(accounts.login("sari@example.com", "secret1"));
        AppPreferences.setLogin(login);
    }

    @After
    public void stopServer() {
        ServerTestBase.endAnswers();
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), at most 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!met) new Throwable("AWAIT-TIMEOUT").printStackTrace();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last, joined; "" when none shows. */
    protected static String shownDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
