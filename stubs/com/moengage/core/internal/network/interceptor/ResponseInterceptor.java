package com.moengage.core.internal.network.interceptor;

/* Stand-in for the MoEngage SDK's ResponseInterceptor (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.network.NetworkRequestBuilder;

/** Asks for a JSON answer. */
public final class ResponseInterceptor implements Interceptor {
    @Override
    public void intercept(NetworkRequestBuilder request) {
        request.addHeader("Accept", "application/json");
    }
}
