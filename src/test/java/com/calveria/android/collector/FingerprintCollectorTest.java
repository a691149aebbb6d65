/*
 * Robolectric tests of the collectors' output maps, several of whose values are JSON text that the
 * tests parse. One test builds the full collector and checks a sample of keys. One follows the bo
 * value of device settings across airplane mode changes: it is -1 until airplane mode is seen on,
 * and it keeps its new value afterwards. One writes a file into app storage and checks what the
 * clone-marker scan returns.
 */
package com.calveria.android.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.calveria.android.ShieldSdk;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.ShieldOptions;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FingerprintCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void collectAllGathersEveryCollector() throws Exception {
        // The arguments are plain strings and flags; the assertions below tie the first one to the
        // cy entry and the fifth to the M entry.
        Map<String, String> fp = FingerprintCollector.create(context, "client", "merchant", "tok", "seg",
                new NativeUtils(context), true, false, new ShieldOptions()).collectAll();
        assertEquals("client", fp.get("cy"));
        assertEquals("lite", fp.get("cx"));                                   // "fraud" maps to lite
        assertEquals("com.lanraren.apps", new JSONObject(fp.get("c")).getString("d"));   // app info
        assertEquals("disabled", fp.get("n"));                                // bluetooth without permission
        assertTrue(new JSONObject(fp.get("bc")).has("bd"));                   // device settings
        assertFalse(new JSONObject(fp.get("ck")).getBoolean("cn"));           // detection
        assertTrue(fp.get("cg").contains("*"));                               // displays
        assertEquals("seg", fp.get("M"));                                     // location
        assertEquals("disabled", fp.get("db"));                               // no id to report
        // These keys are checked only for presence; their values are not asserted.
        for (String key : new String[]{"dy", "dz", "cs", "I", "sn_count", "sp_model", "hw_board"}) {
            assertTrue(key, fp.containsKey(key));
        }
    }

    @Test
    public void airplaneModeKeepsTheLastTimeItWasSeenOn() throws Exception {
        CountDownLatch started = new CountDownLatch(1);   // the app's start collects off the main thread: let it end first
        ShieldSdk.getInstance().setDeviceResultStateListener(started::countDown);
        assertTrue(started.await(30, TimeUnit.SECONDS));
        DeviceSettingsCollector collector = new DeviceSettingsCollector(context, new NativeUtils(context));
        assertEquals("-1", new JSONObject(collector.collect().get("bc")).getString("bo"));
        // Turning airplane mode on makes the next collect replace "-1" with another value, and
        // turning it off leaves that value as it was, which the final assertion checks.
        Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", 1);
        String seenOn = new JSONObject(collector.collect().get("bc")).getString("bo");
        assertNotEquals("-1", seenOn);
        Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", 0);
        assertEquals(seenOn, new JSONObject(collector.collect().get("bc")).getString("bo"));
    }

    @Test
    public void cloneMarkersAreFoundInTheFirstMatchingFile() throws Exception {
        AppInfoCollector collector = new AppInfoCollector(context, new NativeUtils(context), null);
        // With no matching file the first element is false; once clone.xml holds the marker text
        // on its own line, it turns true.
        assertEquals(false, collector.checkCloneMarkers(context).first);
        try (FileOutputStream out = context.openFileOutput("clone.xml", Context.MODE_PRIVATE)) {
            out.write("<a>\n<b>applisto</b>\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(true, collector.checkCloneMarkers(context).first);
        try (FileOutputStream out = context.openFileOutput("clone.xml", Context.MODE_PRIVATE)) {
            out.write("plain\ntext".getBytes(StandardCharsets.UTF_8));
        }
        // For a file without the marker, the second element is its lines joined with no separator,
        // as the expected "plaintext" shows.
        assertEquals("plaintext", collector.checkCloneMarkers(context).second);
    }
}
