package com.moengage.core.internal.global;

/* Stand-in for the MoEngage SDK's GlobalCache (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.SdkConfig;

/** The config of the initialised instance, for modules that have no instance at hand. */
public final class GlobalCache {
    public static final GlobalCache INSTANCE = new GlobalCache();
    private volatile SdkConfig config = new SdkConfig("");

    private GlobalCache() {
    }

    public SdkConfig getConfig() { return config; }
    public void setConfig(SdkConfig config) { this.config = config; }
}
