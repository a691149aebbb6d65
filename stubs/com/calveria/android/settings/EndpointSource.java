package com.calveria.android.settings;

/* Stand-in for the device-fingerprint SDK's EndpointSource (the SDK is not served); written from the in-tree callers. */
import com.calveria.android.ResultCallback;

import java.util.Map;

/** A source of the endpoint settings ("url", "version"). */
public interface EndpointSource {
    void loadSettings(ResultCallback<Map<String, String>> callback);
}
