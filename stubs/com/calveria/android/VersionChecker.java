package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's VersionChecker (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.provider.Settings;

/** The device's advertising-style id as the SDK reports it: here Settings' ANDROID_ID; without one the check fails. */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static Result check(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) throw new IllegalStateException("no device id");
        return new Result(id);
    }

    public static final class Result {
        private final String version;

        Result(String version) {
            this.version = version;
        }

        public String getVersion() { return version; }
    }
}
