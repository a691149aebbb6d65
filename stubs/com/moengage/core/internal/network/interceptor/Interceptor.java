package com.moengage.core.internal.network.interceptor;

/* Stand-in for the MoEngage SDK's Interceptor (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.network.NetworkRequestBuilder;

/** Adjusts a request before it is sent. */
public interface Interceptor {
    void intercept(NetworkRequestBuilder request);
}
