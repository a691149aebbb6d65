package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's ReportAddResponse (the SDK is not served on Maven); written from the in-tree callers. */
public final class ReportAddResponse {
    private final boolean success;
    private final int errorCode;

    public ReportAddResponse(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() { return success; }
    public int getErrorCode() { return errorCode; }
}
