package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkRequest (the SDK is not served on Maven); written from the in-tree callers. */
import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public final class NetworkRequest {
    public final Uri uri;
    public final HttpMethod method;
    public final Map<String, String> headers;
    public final JSONObject body;
    public final boolean shouldCloseConnection;
    public final boolean loggingEnabled;

    NetworkRequest(Uri uri, HttpMethod method, Map<String, String> headers, JSONObject body,
                   boolean shouldCloseConnection, boolean loggingEnabled) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.shouldCloseConnection = shouldCloseConnection;
        this.loggingEnabled = loggingEnabled;
    }
}
