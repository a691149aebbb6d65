package com.calveria.android.detection;

/* Stand-in for the device-fingerprint SDK's ContextCollector (the SDK is not served); written from the in-tree callers. */
import android.content.Context;

import com.calveria.android.internal.NativeUtils;

import org.json.JSONObject;

/** The hooking-framework state as JSON. */
public final class ContextCollector {
    private final NativeUtils nativeUtils;
    private final Context context;

    public ContextCollector(NativeUtils nativeUtils, Context context) {
        this.nativeUtils = nativeUtils;
        this.context = context;
    }

    public boolean isSupported() { return nativeUtils.isLoaded(); }

    public String getJson() throws Exception {
        return new JSONObject().put("frida", nativeUtils.isFridaDetected()).toString();
    }
}
