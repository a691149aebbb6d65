package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's ReportAddRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class ReportAddRequest extends BaseRequest {
    private final String requestId;
    private final ReportAddPayload payload;
    private final boolean integrationCall;
    public final boolean shouldCloseConnectionAfterRequest;

    public ReportAddRequest(BaseRequest request, String requestId, ReportAddPayload payload,
                            boolean integrationCall, boolean shouldCloseConnectionAfterRequest) {
        super(request);
        this.requestId = requestId;
        this.payload = payload;
        this.integrationCall = integrationCall;
        this.shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest;
    }

    public String getRequestId() { return requestId; }
    public ReportAddPayload getPayload() { return payload; }
    public boolean isIntegrationCall() { return integrationCall; }
}
