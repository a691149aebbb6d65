package com.moengage.rtt.internal.model;

/* Stand-in for the MoEngage SDK's DndInfo (the SDK is not served on Maven); written from the in-tree callers. */
public final class DndInfo {
    private final long startTime;
    private final long endTime;

    public DndInfo(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
