package com.moengage.rtt.internal.model.network;

/* Stand-in for the MoEngage SDK's UisRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class UisRequest extends com.moengage.core.internal.model.network.BaseRequest {
    private final String campaignId;
    private final org.json.JSONObject payload;
    private final String timezone;

    public UisRequest(com.moengage.core.internal.model.network.BaseRequest request, String campaignId, org.json.JSONObject payload, String timezone) {
        super(request);
        this.campaignId = campaignId;
        this.payload = payload;
        this.timezone = timezone;
    }

    public String getCampaignId() { return campaignId; }
    public org.json.JSONObject getPayload() { return payload; }
    public String getTimezone() { return timezone; }
}
