package com.moengage.rtt.internal.model.network;

/* Stand-in for the MoEngage SDK's SyncRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class SyncRequest extends com.moengage.core.internal.model.network.BaseRequest {
    private final long lastSyncTime;
    private final java.util.Set<String> campaignIds;
    private final String timezone;

    public SyncRequest(com.moengage.core.internal.model.network.BaseRequest request, long lastSyncTime, java.util.Set<String> campaignIds, String timezone) {
        super(request);
        this.lastSyncTime = lastSyncTime;
        this.campaignIds = campaignIds;
        this.timezone = timezone;
    }

    public long getLastSyncTime() { return lastSyncTime; }
    public java.util.Set<String> getCampaignIds() { return campaignIds; }
    public String getTimezone() { return timezone; }
}
