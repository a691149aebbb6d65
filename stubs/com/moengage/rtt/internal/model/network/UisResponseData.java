package com.moengage.rtt.internal.model.network;

/* Stand-in for the MoEngage SDK's UisResponseData (the SDK is not served on Maven); written from the in-tree callers. */
public final class UisResponseData {
    private final boolean userInSegment;
    private final boolean showNotification;
    private final org.json.JSONObject payload;

    public UisResponseData(boolean userInSegment, boolean showNotification, org.json.JSONObject payload) {
        this.userInSegment = userInSegment;
        this.showNotification = showNotification;
        this.payload = payload;
    }

    public boolean isUserInSegment() { return userInSegment; }
    public boolean isShowNotification() { return showNotification; }
    public org.json.JSONObject getPayload() { return payload; }
}
