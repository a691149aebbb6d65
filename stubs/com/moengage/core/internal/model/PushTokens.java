package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's PushTokens (the SDK is not served on Maven); written from the in-tree callers. */
public final class PushTokens {
    private final String fcmToken;

    public PushTokens(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFcmToken() { return fcmToken; }
}
