package com.moengage.core.internal.model.db.entity;

/* Stand-in for the MoEngage SDK's BatchEntity (the SDK is not served on Maven); written from the in-tree callers. */
public final class BatchEntity {
    private final long id;
    private final org.json.JSONObject payload;

    public BatchEntity(long id, org.json.JSONObject payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() { return id; }
    public org.json.JSONObject getPayload() { return payload; }
}
