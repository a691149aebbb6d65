package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's SdkInstance (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.logger.Logger;

/** One SDK instance: its app id, config and logger, and the auth token the gatekeeper handed out. */
public final class SdkInstance {
    public final Logger logger;
    private final InstanceMeta instanceMeta;
    private final SdkConfig config;

    public SdkInstance(SdkConfig config) {
        this.config = config;
        this.instanceMeta = new InstanceMeta(config.getAppId());
        this.logger = new Logger("MoEngage_" + config.getAppId());
    }

    public InstanceMeta getInstanceMeta() { return instanceMeta; }
    public SdkConfig getConfig() { return config; }
}
