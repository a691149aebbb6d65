package com.moengage.core.internal.model.db.entity;

/* Stand-in for the MoEngage SDK's DataPoint (the SDK is not served on Maven); written from the in-tree callers. */
public final class DataPoint {
    private final long id;
    private final long time;
    private final String details;

    public DataPoint(long id, long time, String details) {
        this.id = id;
        this.time = time;
        this.details = details;
    }

    public long getId() { return id; }
    public long getTime() { return time; }
    public String getDetails() { return details; }
}
