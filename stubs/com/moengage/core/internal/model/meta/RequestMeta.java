package com.moengage.core.internal.model.meta;

/* Stand-in for the MoEngage SDK's RequestMeta (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.DevicePrivacyState;

import java.util.List;

public final class RequestMeta {
    private final String batchId;
    private final String requestTime;
    private final DevicePrivacyState devicePrivacyState;
    private final List<String> integrations;

    public RequestMeta(String batchId, String requestTime, DevicePrivacyState devicePrivacyState, List<String> integrations) {
        this.batchId = batchId;
        this.requestTime = requestTime;
        this.devicePrivacyState = devicePrivacyState;
        this.integrations = integrations;
    }

    public String getBatchId() { return batchId; }
    public String getRequestTime() { return requestTime; }
    public DevicePrivacyState getDevicePrivacyState() { return devicePrivacyState; }
    public List<String> getIntegrations() { return integrations; }
}
