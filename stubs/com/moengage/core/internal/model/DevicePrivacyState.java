package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's DevicePrivacyState (the SDK is not served on Maven); written from the in-tree callers. */
public final class DevicePrivacyState {
    private final boolean trackingOptedOut;

    public DevicePrivacyState(boolean trackingOptedOut) {
        this.trackingOptedOut = trackingOptedOut;
    }

    public boolean isTrackingOptedOut() { return trackingOptedOut; }
}
