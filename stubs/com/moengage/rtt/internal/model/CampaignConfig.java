package com.moengage.rtt.internal.model;

/* Stand-in for the MoEngage SDK's CampaignConfig (the SDK is not served on Maven); written from the in-tree callers. */
public final class CampaignConfig {
    private final long maxCount;
    private final long showDelay;
    private final long minimumDelay;
    private final boolean shouldSupportOffline;
    private final long maxSyncDelay;
    private final long priority;
    private final boolean shouldIgnoreDnd;

    public CampaignConfig(long maxCount, long showDelay, long minimumDelay, boolean shouldSupportOffline, long maxSyncDelay, long priority, boolean shouldIgnoreDnd) {
        this.maxCount = maxCount;
        this.showDelay = showDelay;
        this.minimumDelay = minimumDelay;
        this.shouldSupportOffline = shouldSupportOffline;
        this.maxSyncDelay = maxSyncDelay;
        this.priority = priority;
        this.shouldIgnoreDnd = shouldIgnoreDnd;
    }

    public long getMaxCount() { return maxCount; }
    public long getShowDelay() { return showDelay; }
    public long getMinimumDelay() { return minimumDelay; }
    public boolean isShouldSupportOffline() { return shouldSupportOffline; }
    public long getMaxSyncDelay() { return maxSyncDelay; }
    public long getPriority() { return priority; }
    public boolean isShouldIgnoreDnd() { return shouldIgnoreDnd; }
}
