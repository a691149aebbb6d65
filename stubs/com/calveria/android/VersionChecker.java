package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's VersionChecker (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.provider.Settings;

/** The device's advertising-style id as the SDK reports it: here Settings' ANDROID_ID. */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static Result check(Context context) {
        return new Result(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static final class Result {
        private final String version;

        Result(String version) {
            this.version = version;
        }

        public String getVersion() { return version; }
    }
}
