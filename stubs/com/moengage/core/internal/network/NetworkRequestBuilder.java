package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkRequestBuilder (the SDK is not served on Maven); written from the in-tree callers. */
import android.net.Uri;

import com.moengage.core.internal.network.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class NetworkRequestBuilder {
    private final Uri uri;
    private final HttpMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private JSONObject body;
    private boolean shouldCloseConnection;
    private boolean loggingEnabled = true;

    public NetworkRequestBuilder(Uri uri, HttpMethod method) {
        this.uri = uri;
        this.method = method;
    }

    public NetworkRequestBuilder addBody(JSONObject body) {
        this.body = body;
        return this;
    }

    public NetworkRequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public NetworkRequestBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public NetworkRequestBuilder setShouldCloseConnectionAfterRequest(boolean close) {
        this.shouldCloseConnection = close;
        return this;
    }

    public NetworkRequestBuilder disableLogging() {
        this.loggingEnabled = false;
        return this;
    }

    public NetworkRequest build() {
        for (Interceptor interceptor : interceptors) interceptor.intercept(this);
        return new NetworkRequest(uri, method, new LinkedHashMap<>(headers), body, shouldCloseConnection, loggingEnabled);
    }
}
