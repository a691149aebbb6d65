package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkErrorResponse (the SDK is not served on Maven); written from the in-tree callers. */
public final class NetworkErrorResponse extends NetworkResponse {
    private final int errorCode;
    private final String errorMessage;

    public NetworkErrorResponse(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
}
