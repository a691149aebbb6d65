package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's SettingsHelper (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;

/** Reads Settings values; a missing one gives -1 or "". */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static boolean isSdkAtLeast(int level) { return Build.VERSION.SDK_INT >= level; }

    public static int getGlobalInt(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, -1);
    }

    public static int getSystemInt(Context context, String name) {
        return Settings.System.getInt(context.getContentResolver(), name, -1);
    }

    public static int getSecureInt(Context context, String name) {
        return Settings.Secure.getInt(context.getContentResolver(), name, -1);
    }

    public static String getGlobalString(Context context, String name) {
        return orEmpty(Settings.Global.getString(context.getContentResolver(), name));
    }

    public static String getSystemString(Context context, String name) {
        return orEmpty(Settings.System.getString(context.getContentResolver(), name));
    }

    public static String getSecureString(Context context, String name) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), name));
    }

    public static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A debuggable build. */
    public static boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** No device-management profile is known to the stand-in. */
    public static boolean isMdmActive() { return false; }

    private static String orEmpty(String value) { return value == null ? "" : value; }
}
