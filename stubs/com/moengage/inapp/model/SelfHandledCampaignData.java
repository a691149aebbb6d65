package com.moengage.inapp.model;

/**
 * Stand-in for the MoEngage SDK's self-handled in-app campaign (the SDK is not served): its id and payload.
 */
public class SelfHandledCampaignData {
    public final String campaignId;
    public final String payload;

    public SelfHandledCampaignData(String campaignId, String payload) {
        this.campaignId = campaignId;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "SelfHandledCampaignData(campaignId=" + campaignId + ", payload=" + payload + ")";
    }
}
