package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's StatModel (the SDK is not served on Maven); written from the in-tree callers. */
public final class StatModel {
    private final long id;
    private final long timestamp;
    private final String requestId;
    private final String payload;

    public StatModel(long id, long timestamp, String requestId, String payload) {
        this.id = id;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.payload = payload;
    }

    public long getId() { return id; }
    public long getTimestamp() { return timestamp; }
    public String getRequestId() { return requestId; }
    public String getPayload() { return payload; }
}
