package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's CampaignEntity (the SDK is not served on Maven); written from the in-tree callers. */
public final class CampaignEntity {
    private final long id;
    private final String campaignId;
    private final String type;
    private final String status;
    private final long expiry;
    private final String payload;

    public CampaignEntity(long id, String campaignId, String type, String status, long expiry, String payload) {
        this.id = id;
        this.campaignId = campaignId;
        this.type = type;
        this.status = status;
        this.expiry = expiry;
        this.payload = payload;
    }

    public long getId() { return id; }
    public String getCampaignId() { return campaignId; }
    public String getType() { return type; }
    public String getStatus() { return status; }
    public long getExpiry() { return expiry; }
    public String getPayload() { return payload; }
}
