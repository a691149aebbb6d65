package com.moengage.integrationverifier.internal.model;

/* Stand-in for the MoEngage SDK's UnregisterRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class UnregisterRequest extends com.moengage.core.internal.model.network.BaseRequest {

    public UnregisterRequest(com.moengage.core.internal.model.network.BaseRequest request) {
        super(request);
    }

}
