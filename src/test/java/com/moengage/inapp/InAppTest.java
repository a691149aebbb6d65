/*
 * Two Robolectric tests of in-app messaging against the inherited test server and its state. The
 * first points the SDK at that server, sets an in-app context, shows the matching HTML campaign on
 * a bare activity, and checks that the message goes away twice: once on the back key and once when
 * the page calls the JavaScript bridge. The second runs the database migrator from an in-memory
 * plain database into an in-memory one whose instance has storage encryption on. It then checks
 * that campaign and stats payloads arrive encrypted and decrypt back to the source JSON.
 */
package com.moengage.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.moengage.MoEngageServerTest;
import com.moengage.core.MoEngage;
import com.moengage.core.internal.model.SdkConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.security.EncryptionUtilsKt;
import com.moengage.core.internal.storage.database.DbAdapter;
import com.moengage.inapp.internal.html.JavaScriptBridge;
import com.moengage.inapp.internal.migration.InAppDatabaseMigrator;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppTest extends MoEngageServerTest {

    @Test
    public void showsTheContextsHtmlCampaignAndBackDismissesIt() throws Exception {
        // Two campaigns sit in different contexts. Only "GoldHome" matches the context set below,
        // so a single shown child shows the context filter at work.
        state.inAppCampaigns.add(JsonParser.parseString("{\"id\":\"c-other\",\"html\":\"<p>x</p>\",\"contexts\":[\"Other\"]}").getAsJsonObject());
        state.inAppCampaigns.add(JsonParser.parseString("{\"id\":\"c-gold\",\"html\":\"<p>Gold</p>\",\"contexts\":[\"GoldHome\"]}").getAsJsonObject());
        // The base URL travels as a system property read during initialisation. It is cleared in
        // finally, so it never leaks into later tests, even when initialisation throws.
        System.setProperty(SdkConfig.BASE_URL_PROPERTY, server.baseUrl());
        try {
            MoEngage.initialise(new MoEngage.Builder((Application) context, "APP3").build());
            // Initialisation is asynchronous. The test blocks for up to 10 seconds until the
            // future reports true before it shows anything.
            assertTrue(MoEngage.getInitialisation().get(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty(SdkConfig.BASE_URL_PROPERTY);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        MoEInAppHelper.getInstance().setInAppContext(Set.of("GoldHome"));
        MoEInAppHelper.getInstance().showInApp(activity);

        // The message is added as one container under android.R.id.content, and the WebView is
        // that container's first child.
        assertEquals(1, content.getChildCount());
        ViewGroup inApp = (ViewGroup) content.getChildAt(0);
        assertTrue(inApp.getChildAt(0) instanceof WebView);
        // Idling the main looper runs queued main-thread work before the back key is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Only ACTION_DOWN is dispatched, and the next assertion expects that alone to remove the
        // message.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, content.getChildCount());

        // Shown again, the page itself closes it through the bridge.
        MoEInAppHelper.getInstance().showInApp(activity);
        // The new container is again at index 0, because the first one was removed.
        WebView page = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ((JavaScriptBridge) shadowOf(page).getJavascriptInterface("moengageInternal")).dismissMessage();
        // Dismissal through the bridge lands on the main looper, so the child count is checked
        // only after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void migrationCopiesRowsIntoTheEncryptedDatabase() {
        SdkInstance encrypted = instance("APP1");
        // Only the target instance has encryption on, while the inherited sdk instance stands for
        // the plain source.
        encrypted.getConfig().setStorageEncryptionEnabled(true);
        // SQLiteDatabase.create(null) gives each call its own in-memory database, so source and
        // target are separate.
        SQLiteDatabase plainDb = database(), encryptedDb = database();
        ContentValues campaign = new ContentValues();
        campaign.put("campaign_id", "c1");
        campaign.put("type", "html");
        campaign.put("status", "active");
        campaign.put("expiry_time", 99L);
        campaign.put("payload", "{\"html\":\"<p/>\"}");
        plainDb.insert("INAPP_V3", null, campaign);
        ContentValues stat = new ContentValues();
        stat.put("timestamp", 5L);
        stat.put("request_id", "r1");
        stat.put("payload", "{\"shown\":1}");
        plainDb.insert("INAPP_STATS", null, stat);

        // migrate reads from the first adapter and writes into the second, using the encrypted
        // instance for the target.
        new InAppDatabaseMigrator(context, sdk, encrypted, new DbAdapter(plainDb), new DbAdapter(encryptedDb)).migrate();

        try (Cursor c = encryptedDb.rawQuery("SELECT campaign_id, payload FROM INAPP_V3", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("c1", c.getString(0));
            // The stored payload no longer contains the plain word "html", so it was not copied
            // verbatim.
            assertTrue(!c.getString(1).contains("html"));
            assertEquals("{\"html\":\"<p/>\"}", EncryptionUtilsKt.decrypt(context, encrypted, c.getString(1)));
        }
        try (Cursor c = encryptedDb.rawQuery("SELECT payload FROM INAPP_STATS", null)) {
            assertTrue(c.moveToFirst());
            // The stats table is migrated too, and its payload decrypts to the original JSON.
            assertEquals("{\"shown\":1}", EncryptionUtilsKt.decrypt(context, encrypted, c.getString(0)));
        }
    }

    /**
     * Both databases get the same two tables, so every copied column exists on each side.
     */
    private static SQLiteDatabase database() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE INAPP_V3 (_id INTEGER PRIMARY KEY, campaign_id TEXT, type TEXT, status TEXT, expiry_time INTEGER, payload TEXT)");
        db.execSQL("CREATE TABLE INAPP_STATS (_id INTEGER PRIMARY KEY, timestamp INTEGER, request_id TEXT, payload TEXT)");
        return db;
    }
}
