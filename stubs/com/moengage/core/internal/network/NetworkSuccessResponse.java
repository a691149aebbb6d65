package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkSuccessResponse (the SDK is not served on Maven); written from the in-tree callers. */
public final class NetworkSuccessResponse extends NetworkResponse {
    private final String data;

    public NetworkSuccessResponse(String data) {
        this.data = data;
    }

    public String getData() { return data; }
}
