package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's SuccessResult (the SDK is not served on Maven); written from the in-tree callers. */
public final class SuccessResult extends ConfigResponse {
    private final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }

    public Object getData() { return data; }
}
