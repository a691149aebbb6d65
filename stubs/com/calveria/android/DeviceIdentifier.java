package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's DeviceIdentifier (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {
    private final Context context;

    public DeviceIdentifier(Context context) {
        this.context = context;
    }

    public String getIdentifier() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
