package com.moengage.rtt.internal.model;

/* Stand-in for the MoEngage SDK's CampaignTrigger (the SDK is not served on Maven); written from the in-tree callers. */
import org.json.JSONObject;

public final class CampaignTrigger {
    private final String campaignId;
    private final String status;
    private final JSONObject campaignJson;
    private String campaignType;
    private EventCondition eventCondition;
    private CampaignConfig campaignConfig;
    private long lastUpdatedTime;
    private long expiry;
    private JSONObject payload;

    public CampaignTrigger(String campaignId, String status, JSONObject campaignJson) {
        this.campaignId = campaignId;
        this.status = status;
        this.campaignJson = campaignJson;
    }

    public String getCampaignId() { return campaignId; }
    public String getStatus() { return status; }
    public String getCampaignType() { return campaignType; }
    public void setCampaignType(String campaignType) { this.campaignType = campaignType; }
    public EventCondition getEventCondition() { return eventCondition; }
    public void setEventCondition(EventCondition eventCondition) { this.eventCondition = eventCondition; }
    public CampaignConfig getCampaignConfig() { return campaignConfig; }
    public void setCampaignConfig(CampaignConfig campaignConfig) { this.campaignConfig = campaignConfig; }
    public long getLastUpdatedTime() { return lastUpdatedTime; }
    public void setLastUpdatedTime(long lastUpdatedTime) { this.lastUpdatedTime = lastUpdatedTime; }
    public long getExpiry() { return expiry; }
    public void setExpiry(long expiry) { this.expiry = expiry; }
    public JSONObject getPayload() { return payload; }
    public void setPayload(JSONObject payload) { this.payload = payload; }
}
