/*
 * Fetches the endpoint settings through the network task queue, then caches them in shared
 * preferences. loadSettings puts settingsConfig on netTaskQueue. Once the queue reports FINISHED,
 * onTaskFinished reads the settingsConfig error and response fields. It turns them into either a
 * failure or a map holding "url" and "version". The preference keys match those read by
 * PrefsEndpointSource, so a later PrefsEndpointSource without fallback can read a primary endpoint
 * cached here.
 */
package com.calveria.android.settings;

import android.content.SharedPreferences;

import com.calveria.android.ErrorFactory;
import com.calveria.android.ResultCallback;
import com.calveria.android.fpconfig.NetTaskQueue;
import com.calveria.android.fpconfig.SettingsConfig;

import java.util.HashMap;
import java.util.Map;

public class QueuedEndpointSource implements EndpointSource {

    private final NetTaskQueue netTaskQueue;

    private final SharedPreferences prefs;

    private final SettingsConfig settingsConfig;

    /**
     * Picks the fallback or primary preference keys and turns off caching when true. It is fixed
     * at construction.
     */
    private boolean fallback = false;

    public QueuedEndpointSource(final SettingsConfig settingsConfig,
                                final NetTaskQueue netTaskQueue,
                                final SharedPreferences prefs,
                                final boolean fallback) {
        this.settingsConfig = settingsConfig;
        this.netTaskQueue = netTaskQueue;
        this.prefs = prefs;
        this.fallback = fallback;
    }

    private void onTaskFinished(final ResultCallback<Map<String, String>> callback,
                                final NetTaskQueue.TaskState state) {
        try {
            // The callback receives nothing for any other state, so a task that never finishes
            // leaves the caller waiting.
            if (state == NetTaskQueue.TaskState.FINISHED) {
                final ErrorFactory error = settingsConfig.error;

                if (error != null) {
                    callback.onFailure(error);
                } else {
                    String endpointVar = fallback ? "fallback_endpoint" : "endpoint";
                    String versionVar = fallback ? "fallback_version" : "version";

                    String encryptionEndpoint = settingsConfig.response.getString("endpoint");
                    // When the response has no version, 1 is used. A failing getString on
                    // "endpoint" is caught below and reported through onFailure.
                    int version = settingsConfig.response.optInt("version", 1);

                    // only the primary endpoint is cached
                    if (!fallback) {
                        // The two values are written in separate edits, each applied on its own.
                        prefs.edit().putString(endpointVar, encryptionEndpoint).apply();
                        prefs.edit().putString(versionVar, String.valueOf(version)).apply();
                    }

                    final Map<String, String> settings = new HashMap<>();
                    settings.put("url", encryptionEndpoint);
                    settings.put("version", String.valueOf(version));
                    callback.onSuccess(settings);
                }
            }
        } catch (Exception e) {
            callback.onFailure(ErrorFactory.fromThrowable(e));
        }
    }

    /**
     * Loads the endpoint settings through the network task queue
     *
     * @param callback returns a map with the endpoint settings
     */
    @Override
    public void loadSettings(final ResultCallback<Map<String, String>> callback) {
        // Each call enqueues the same settingsConfig instance and captures this call's callback in
        // the lambda.
        netTaskQueue.enqueue(settingsConfig, state -> onTaskFinished(callback, state));
    }
}
