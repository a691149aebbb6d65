package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's JsonPayload (the SDK is not served on Maven); written from the in-tree callers. */
import org.json.JSONObject;

public final class JsonPayload {
    private final JSONObject data;

    public JsonPayload(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() { return data; }
}
