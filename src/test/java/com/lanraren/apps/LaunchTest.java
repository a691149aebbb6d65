/*
 * Starts the app from its launcher intent and follows where the splash screen leads, against a
 * fresh StubServer for each test. The base URL setting points the API at that server, and the
 * device gets a fixed ANDROID_ID. Start.launch builds the activity for an intent, and
 * Start.awaitNextActivity waits for the next started activity or returns null. The tests cover a
 * first run, a run without the server, and later runs with or without a stored login.
 */
package com.lanraren.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;


import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.network.ApiService;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start from the launcher: splash, then landing page, login or PIN. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The base URL is set as a system property before anything is launched, so the app's
        // requests go to this server.
        System.setProperty(ApiService.ServiceFactory.BASE_URL_SETTING, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent launchAndAwaitNext() throws Exception {
        Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waits up to 10 seconds; a null result means the splash started nothing.
        Intent next = Start.awaitNextActivity(app, 10_000);
        assertNotNull("the splash leads on", next);
        return next;
    }

    @Test
    public void firstRunLeadsToLandingPageAndItsLoginButtonToLogin() throws Exception {
        Intent next = launchAndAwaitNext();
        assertEquals(LandingPageAct.class.getName(), next.getComponent().getClassName());
        // A first run that reaches the landing page has already stored a non-empty initial token.
        assertTrue(AppPreferences.getInitialToken(app).length() > 0);

        Activity landing = Start.launch(next);
        // Tapping skip on the landing page opens login, finishes the landing page and records that
        // the user has been through it.
        landing.findViewById(ViewIds.btnSkip).performClick();
        assertEquals(LoginActivity.class.getName(), Start.awaitNextActivity(app, 1000).getComponent().getClassName());
        assertTrue(landing.isFinishing());
        assertTrue(AppPreferences.getIsPernahLogin(app));
    }

    @Test
    public void withoutTheServerTheSplashStaysAndSaysWhy() throws Exception {
        // With the server down, the splash must not move on. It stays unfinished and shows a
        // toast.
        server.stop();
        Activity splash = Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNull(Start.awaitNextActivity(app, 2000));
        assertFalse(splash.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The server is restarted so the @After method has a running server to stop.
        server = StubServer.start();
    }

    @Test
    public void laterRunsLeadToLoginOrWithAStoredLoginToPin() throws Exception {
        // Once the flag is set, the splash skips the landing page and opens login.
        AppPreferences.setIsPernahLogin(true, app);
        assertEquals(LoginActivity.class.getName(), launchAndAwaitNext().getComponent().getClassName());

        // An empty Login object is enough to send the next launch to the PIN screen.
        AppPreferences.setLogin(new Login());
        assertEquals(PinActivity.class.getName(), launchAndAwaitNext().getComponent().getClassName());
    }
}
