package com.moengage.core.internal.model.logging;

/* Stand-in for the MoEngage SDK's RemoteMessage (the SDK is not served on Maven); written from the in-tree callers. */
public final class RemoteMessage {
    private final String message;
    private final String stackTrace;

    public RemoteMessage(String message, String stackTrace) {
        this.message = message;
        this.stackTrace = stackTrace;
    }

    public String getMessage() { return message; }
    public String getStackTrace() { return stackTrace; }
}
