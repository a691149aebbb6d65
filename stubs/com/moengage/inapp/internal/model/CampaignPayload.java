package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's CampaignPayload (the SDK is not served on Maven); written from the in-tree callers. */
public class CampaignPayload {
    private final String campaignId;
    private final String campaignName;

    public CampaignPayload(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    public String getCampaignId() { return campaignId; }
    public String getCampaignName() { return campaignName; }
}
