package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's ReportAddPayload (the SDK is not served on Maven); written from the in-tree callers. */
import org.json.JSONObject;

public final class ReportAddPayload {
    private final JSONObject batchData;
    private final JSONObject queryParams;

    public ReportAddPayload(JSONObject batchData, JSONObject queryParams) {
        this.batchData = batchData;
        this.queryParams = queryParams;
    }

    public JSONObject getBatchData() { return batchData; }
    public JSONObject getQueryParams() { return queryParams; }
}
