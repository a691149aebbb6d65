/*
 * Opens the app-private SharedPreferences file named by PREFERENCES_FILE once, at construction,
 * and holds that handle for the store's lifetime.
 */
package com.lanraren.apps.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {
    private static final String PREFERENCES_FILE = "rumahamal";

    private final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
