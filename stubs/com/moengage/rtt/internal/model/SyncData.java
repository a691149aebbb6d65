package com.moengage.rtt.internal.model;

/* Stand-in for the MoEngage SDK's SyncData (the SDK is not served on Maven); written from the in-tree callers. */
public final class SyncData {
    private final long globalDelay;
    private final DndInfo dndTime;
    private final java.util.List<CampaignTrigger> campaigns;

    public SyncData(long globalDelay, DndInfo dndTime, java.util.List<CampaignTrigger> campaigns) {
        this.globalDelay = globalDelay;
        this.dndTime = dndTime;
        this.campaigns = campaigns;
    }

    public long getGlobalDelay() { return globalDelay; }
    public DndInfo getDndTime() { return dndTime; }
    public java.util.List<CampaignTrigger> getCampaigns() { return campaigns; }
}
