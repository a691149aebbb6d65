package com.moengage.core.internal.model.db.entity;

/* Stand-in for the MoEngage SDK's InboxEntity (the SDK is not served on Maven); written from the in-tree callers. */
public final class InboxEntity {
    private final long id;
    private final String campaignId;
    private final int clickedStatus;
    private final long receivedTime;
    private final long ttl;
    private final String tag;
    private final String message;

    public InboxEntity(long id, String campaignId, int clickedStatus, long receivedTime, long ttl, String tag, String message) {
        this.id = id;
        this.campaignId = campaignId;
        this.clickedStatus = clickedStatus;
        this.receivedTime = receivedTime;
        this.ttl = ttl;
        this.tag = tag;
        this.message = message;
    }

    public long getId() { return id; }
    public String getCampaignId() { return campaignId; }
    public int getClickedStatus() { return clickedStatus; }
    public long getReceivedTime() { return receivedTime; }
    public long getTtl() { return ttl; }
    public String getTag() { return tag; }
    public String getMessage() { return message; }
}
