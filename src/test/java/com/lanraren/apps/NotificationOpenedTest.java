package com.lanraren.apps;

import android.app.Application;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push notification opened while logged out: registration for a register link, else login, the page kept. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOpenedTest {

    @Test
    public void loggedOutGoesToRegisterOrToLoginKeepingThePage() {
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.openNotification(new OSNotification(null, "https://example.invalid/open?nextPage=Register"));
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        OneSignal.openNotification(new OSNotification(null, "https://example.invalid/open?nextPage=Voucher"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Voucher", AppPreferences.getDeeplinkNextPage(app));
    }
}
