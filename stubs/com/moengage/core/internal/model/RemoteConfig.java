package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's RemoteConfig (the SDK is not served on Maven); written from the in-tree callers. */
import org.json.JSONObject;

/** The switches of the config the server answered; all on until a config says otherwise. */
public final class RemoteConfig {
    private final JSONObject config;

    public RemoteConfig(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }

    public boolean isInboxEnabled() { return !"blocked".equals(config.optString("inbox_state")); }
    public boolean isMessageSyncEnabled() { return config.optBoolean("m_s_t", true); }
}
