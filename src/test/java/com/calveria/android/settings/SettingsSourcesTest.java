/*
 * Checks how settings and endpoint sources fetch from a local StubServer and what they leave in
 * the "shield" SharedPreferences. A queued source sends its request through a shared NetTaskQueue
 * and writes what it gets into those preferences. A prefs source reads the stored values back,
 * falling back to defaults when nothing is stored. Each callback-based load is turned into a
 * CompletableFuture that is awaited for up to 10 seconds. Each test stops the server partway so
 * that the next fetch fails.
 */
package com.calveria.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.calveria.android.ErrorFactory;
import com.calveria.android.ResultCallback;
import com.calveria.android.fpconfig.FpDataConfigRequest;
import com.calveria.android.fpconfig.NetTaskQueue;
import com.calveria.android.fpconfig.SettingsConfig;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShieldRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsSourcesTest {
    private StubServer server;
    private SharedPreferences prefs;
    /**
     * One queue serves every queued source within a test, so fetches made in sequence share it.
     */
    private final NetTaskQueue queue = new NetTaskQueue();

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shield", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void fetchedFpConfigIsStoredForThePrefsSource() throws Exception {
        ShieldRoutes.State state = server.state(ShieldRoutes.State.class);
        state.encryptedPayload = false;
        state.settingsVersion = 3;
        // With no preferences at all, the prefs source answers its defaults: encryption on and the
        // literal string "null" for the version.
        assertEquals(Map.of("encPL", "true", "settingsVersion", "null"), load(new PrefsSettingsSource(null)));
        // The stub was told to answer encryptedPayload false and version 3, so a correct fetch
        // turns both defaults around.
        Map<String, String> fetched = load(new QueuedSettingsSource(new FpDataConfigRequest(server.baseUrl()), queue, prefs));
        assertEquals(Map.of("encPL", "false", "settingsVersion", "3"), fetched);
        // The prefs source now returns exactly what the queued fetch stored, which shows the fetch
        // wrote into prefs.
        assertEquals(fetched, load(new PrefsSettingsSource(prefs)));
        server.stop();
        // a failed fetch still answers, with encryption on
        assertEquals(Map.of("encPL", "true"), load(new QueuedSettingsSource(new FpDataConfigRequest(server.baseUrl()), queue, prefs)));
    }

    @Test
    public void onlyThePrimaryEndpointIsStored() throws Exception {
        // The last argument true selects the fallback endpoint, which the stub answers with
        // version "2".
        Map<String, String> fallback = load(new QueuedEndpointSource(new SettingsConfig(server.baseUrl()), queue, prefs, true));
        assertEquals("2", fallback.get("version"));
        // The fallback answer is not written, so the prefs source for the fallback still finds an
        // empty url.
        assertEquals("", load(new PrefsEndpointSource(prefs, true)).get("url"));
        Map<String, String> primary = load(new QueuedEndpointSource(new SettingsConfig(server.baseUrl()), queue, prefs, false));
        // For the primary endpoint, the stored map equals the fetched one.
        assertEquals(primary, load(new PrefsEndpointSource(prefs, false)));
        server.stop();
        // Unlike the settings source, the endpoint source reports a failed fetch through
        // onFailure. onSuccess completes the future with null so that assertNotNull fails at once
        // instead of waiting out the timeout.
        CompletableFuture<ErrorFactory> failure = new CompletableFuture<>();
        new QueuedEndpointSource(new SettingsConfig(server.baseUrl()), queue, prefs, false).loadSettings(new ResultCallback<Map<String, String>>() {
            @Override public void onSuccess(Map<String, String> result) { failure.complete(null); }
            @Override public void onFailure(ErrorFactory error) { failure.complete(error); }
        });
        assertNotNull(failure.get(10, TimeUnit.SECONDS));
    }

    private static Map<String, String> load(SettingsSource source) throws Exception {
        CompletableFuture<Map<String, String>> result = new CompletableFuture<>();
        source.loadSettings(callback(result));
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * This overload exists because EndpointSource and SettingsSource are separate types with the
     * same loadSettings shape.
     */
    private static Map<String, String> load(EndpointSource source) throws Exception {
        CompletableFuture<Map<String, String>> result = new CompletableFuture<>();
        source.loadSettings(callback(result));
        return result.get(10, TimeUnit.SECONDS);
    }

    private static ResultCallback<Map<String, String>> callback(CompletableFuture<Map<String, String>> result) {
        return new ResultCallback<Map<String, String>>() {
            @Override public void onSuccess(Map<String, String> settings) { result.complete(settings); }
            // A failure completes the future exceptionally with the error's message, so load
            // throws from get and the test fails with that message.
            @Override public void onFailure(ErrorFactory error) { result.completeExceptionally(new IllegalStateException(error.message)); }
        };
    }
}
