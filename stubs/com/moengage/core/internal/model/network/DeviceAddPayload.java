package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's DeviceAddPayload (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.meta.RequestMeta;

import org.json.JSONObject;

public final class DeviceAddPayload {
    private final JSONObject data;
    private final RequestMeta meta;
    private final JSONObject queryParams;

    public DeviceAddPayload(JSONObject data, RequestMeta meta, JSONObject queryParams) {
        this.data = data;
        this.meta = meta;
        this.queryParams = queryParams;
    }

    public JSONObject getData() { return data; }
    public RequestMeta getMeta() { return meta; }
    public JSONObject getQueryParams() { return queryParams; }
}
