package com.moengage.core.internal.storage;

/* Stand-in for the MoEngage SDK's SharedPrefHelper (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.SharedPreferences;

public final class SharedPrefHelper {
    private final SharedPreferences prefs;

    public SharedPrefHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void removeKey(String key) { prefs.edit().remove(key).apply(); }
    public long getLong(String key, long defaultValue) { return prefs.getLong(key, defaultValue); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public boolean getBoolean(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
}
