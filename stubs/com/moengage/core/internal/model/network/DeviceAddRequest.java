package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's DeviceAddRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class DeviceAddRequest extends BaseRequest {
    private final String requestId;
    private final DeviceAddPayload payload;

    public DeviceAddRequest(BaseRequest request, String requestId, DeviceAddPayload payload) {
        super(request);
        this.requestId = requestId;
        this.payload = payload;
    }

    public String getRequestId() { return requestId; }
    public DeviceAddPayload getPayload() { return payload; }
}
