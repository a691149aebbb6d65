/*
 * Opens push notifications through OneSignal and checks which activity the app starts, reading it
 * from Robolectric's record of started activities. When logged out, a register link opens
 * registration, and any other page opens login with the page stored as the deeplink for later.
 * When logged in with an activity in front, a launch URL that carries only a type opens in the web
 * view.
 */
package com.lanraren.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push notification opened: logged out, registration for a register link, else login, the page kept; logged in, its page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOpenedTest {

    @Test
    public void loggedOutGoesToRegisterOrToLoginKeepingThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The nextPage query value decides the target, and Register goes straight to registration.
        OneSignal.openNotification(new OSNotification(null, "https://example.invalid/open?nextPage=Register"));
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        OneSignal.openNotification(new OSNotification(null, "https://example.invalid/open?nextPage=Voucher"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The requested page is kept in preferences so it can still be opened after login.
        assertEquals("Voucher", AppPreferences.getDeeplinkNextPage(app));
    }

    @Test
    public void loggedInInFrontALaunchUrlWithOnlyATypeOpensInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored Login is what makes the user count as logged in here.
        AppPreferences.setLogin(new Login());
        // The lifecycle initializer plus a set-up activity put the process in the foreground,
        // which this case depends on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(Activity.class).setup();
        OneSignal.openNotification(new OSNotification(null, "https://example.invalid/promo?type=promo"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web view receives the launch URL unchanged, query included.
        assertEquals("https://example.invalid/promo?type=promo", web.getStringExtra("url"));
    }
}
