package com.calveria.android.collector;

/* Stand-in for the device-fingerprint SDK's BaseDeviceCollector (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.os.Build;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

/** The system properties Android exposes through Build. */
public class BaseDeviceCollector extends BaseCollector {
    private final Context context;
    private final NativeUtils nativeUtils;

    BaseDeviceCollector(Context context, NativeUtils nativeUtils) {
        this.context = context;
        this.nativeUtils = nativeUtils;
    }

    ConcurrentMap<String, String> collect() {
        if (nativeUtils.isLoaded()) {
            putValue(nativeUtils.getKeyValue("sp_manufacturer"), Build.MANUFACTURER);
            putValue(nativeUtils.getKeyValue("sp_model"), Build.MODEL);
            putValue(nativeUtils.getKeyValue("sp_fingerprint"), Build.FINGERPRINT);
            putValue(nativeUtils.getKeyValue("sp_sdk"), String.valueOf(Build.VERSION.SDK_INT));
        }
        return getContexts();
    }
}
