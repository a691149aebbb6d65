/*
 * Runs the app from its launcher entry against the stub server and reports what its first screens
 * show. Before any test, the class points the app's API and its SDKs at the server through system
 * properties. The test launches the launcher activity, prints its visible texts, saves a PNG of
 * its window, then waits up to 10 s for the activity it starts next, and repeats this for at most
 * two screens. At the end it prints how many devices and fingerprints the server recorded.
 */
package com.lanraren.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.calveria.android.ShieldSdk;
import com.lanraren.apps.network.ApiService;
import com.moengage.core.internal.model.SdkConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.MoEngageRoutes;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: starts the server stand-in, starts the app from its launcher activity, and for the
 * launcher screen and the screen it leads to prints the visible texts and writes a screenshot to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static StubServer server;

    /** Before the app starts (it starts the SDKs), the settings point the app and its SDKs at the stand-in. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
        System.setProperty(ApiService.ServiceFactory.BASE_URL_SETTING, server.baseUrl());
        System.setProperty(SdkConfig.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(ShieldSdk.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(TreasuryApplication.MOENGAGE_APP_ID_SETTING, "start-app");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the app a known device id in Robolectric's settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop stops after the second screen, or earlier when there is no launch intent or no
        // activity starts within the wait.
        for (int screen = 1; intent != null && screen <= 2; screen++) {
            Activity activity = launch(intent);
            show(activity, "start-" + screen + "-" + activity.getClass().getSimpleName());
            intent = awaitNextActivity(app, 10_000);
        }
        System.out.println("== MoEngage devices the stand-in holds: " + server.state(MoEngageRoutes.State.class).devices.size()
                + ", fingerprints: " + server.state(stubserver.ShieldRoutes.State.class).fingerprints.size());
    }

    /** Starts the activity an intent names. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts, waiting up to the timeout while the main looper runs; null if none. */
    static Intent awaitNextActivity(Application app, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // back once; between polls the main looper is idled so that pending work can start it.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) System.out.println("   " + text);
        // createBitmap rejects a zero width or height, so this relies on setup having given the
        // decor view a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream fails.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view, or one with no visible area on screen, is skipped along with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
