package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's ConfigRequest (the SDK is not served on Maven); written from the in-tree callers. */
import java.util.List;

public final class ConfigRequest extends BaseRequest {
    private final List<String> integrations;

    public ConfigRequest(BaseRequest request, List<String> integrations) {
        super(request);
        this.integrations = integrations;
    }

    public List<String> getIntegrations() { return integrations; }
}
