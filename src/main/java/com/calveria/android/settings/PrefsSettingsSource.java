package com.calveria.android.settings;

import android.content.SharedPreferences;

import com.calveria.android.ErrorFactory;
import com.calveria.android.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Den här klassen läser sparade inställningar från SharedPreferences.
 */
public final class PrefsSettingsSource implements SettingsSource {

    /** SharedPreferences med de sparade inställningarna, kan vara null */
    private final SharedPreferences prefs;

    /**
     * Skapar en källa som läser från de angivna SharedPreferences.
     *
     * @param prefs en instans av SharedPreferences som används
     */
    public PrefsSettingsSource(final SharedPreferences prefs) {
        // prefs may be null; loadSettings then reports defaults instead of reading.
        this.prefs = prefs;
    }

    /**
     * Läser "encPL" och "settingsVersion" från SharedPreferences och
     * skickar dem som en Map till callbacken. Utan SharedPreferences blir
     * "encPL" true och "settingsVersion" null.
     *
     * @param callback ett callback som får en Map med inställningarna
     */
    @Override
    public void loadSettings(final ResultCallback<Map<String, String>> callback) {
        try {
            // Both a missing key and missing prefs give true, so encryption counts as on unless
            // false was stored.
            final boolean encryptedPayload = prefs != null
                    ? prefs.getBoolean("encPL", true) : true;
            // Yields null without prefs and -1 when the key was never stored; String.valueOf then
            // gives "null" or "-1".
            final Integer settingsVersion = prefs == null
                    ? null : prefs.getInt("settingsVersion", -1);

            final Map<String, String> settings = new HashMap<String, String>();
            settings.put("encPL", String.valueOf(encryptedPayload));
            settings.put("settingsVersion", String.valueOf(settingsVersion));

            if (callback != null) {
                callback.onSuccess(settings);
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                // Any Throwable, including Errors, is reported; with a null callback it is
                // dropped.
                callback.onFailure(ErrorFactory.fromThrowable(throwable));
            }
        }
    }

}
