package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's FailureResult (the SDK is not served on Maven); written from the in-tree callers. */
public final class FailureResult extends ConfigResponse {
    private final Object data;

    public FailureResult(Object data) {
        this.data = data;
    }

    /** The Kotlin default-argument form: bit 1 of mask leaves data out. */
    public FailureResult(Object data, int mask, Object marker) {
        this((mask & 1) != 0 ? null : data);
    }

    public Object getData() { return data; }
}
