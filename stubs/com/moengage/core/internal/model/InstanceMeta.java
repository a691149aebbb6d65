package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's InstanceMeta (the SDK is not served on Maven); written from the in-tree callers. */
public final class InstanceMeta {
    private final String appId;

    public InstanceMeta(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
}
