package com.moengage.inapp.model;

/* Stand-in for the MoEngage SDK's SelfHandledCampaignData (the SDK is not served on Maven); written from the app's calls. */
import org.json.JSONObject;

/** A self-handled campaign: the app shows its payload itself. */
public final class SelfHandledCampaignData {
    private final String campaignId;
    private final String payload;

    public SelfHandledCampaignData(String campaignId, String payload) {
        this.campaignId = campaignId;
        this.payload = payload;
    }

    public String getCampaignId() { return campaignId; }
    public String getPayload() { return payload; }

    @Override
    public String toString() {
        return "SelfHandledCampaignData(campaignId=" + campaignId + ", payload=" + payload + ")";
    }
}
