package com.moengage.core.internal.network.interceptor;

/* Stand-in for the MoEngage SDK's RequestHeaderInterceptor (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.network.NetworkRequestBuilder;

/** Marks the body as JSON. */
public final class RequestHeaderInterceptor implements Interceptor {
    @Override
    public void intercept(NetworkRequestBuilder request) {
        request.addHeader("Content-Type", "application/json");
    }
}
