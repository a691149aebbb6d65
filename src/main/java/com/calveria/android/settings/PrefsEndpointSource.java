package com.calveria.android.settings;

import android.content.SharedPreferences;

import com.calveria.android.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the stored endpoint settings from shared preferences
 */
public class PrefsEndpointSource implements EndpointSource {

    /**
     * Shared preferences object
     */
    private final SharedPreferences prefs;

    /**
     * The fallback flag used for reading the fallback endpoint and version from sharedpreferences
     */
    private boolean fallback = false;

    /**
     * Creates an endpoint source backed by shared preferences
     *
     * @param prefs Shared Preferences instance
     * @param fallback flag for fallback endpoints and versions
     */
    public PrefsEndpointSource(final SharedPreferences prefs, final boolean fallback) {
        this.prefs = prefs;
        this.fallback = fallback;
    }

    /**
     * Reads the stored endpoint url and version from the preferences
     *
     * @param callback returns a map with the endpoint settings
     */
    @Override
    public void loadSettings(final ResultCallback<Map<String, String>> callback) {
        // Fallback values sit under their own keys, so primary and fallback entries are stored
        // side by side.
        String endpointVar = fallback ? "fallback_endpoint" : "endpoint";
        String versionVar = fallback ? "fallback_version" : "version";
        try {
            // Missing keys give empty strings, not null, so a delivered map holds both "url" and
            // "version".
            String encryptionEndpoint = prefs.getString(endpointVar, "");
            String version = prefs.getString(versionVar, "");
            final Map<String, String> settings = new HashMap<>();
            settings.put("url", encryptionEndpoint);
            // The version stays as stored text, e.g. "2" as written by QueuedEndpointSource.
            settings.put("version", version);
            callback.onSuccess(settings);
        } catch (Exception e) {
            // errors are ignored and the callback is not invoked
        }
    }
}
