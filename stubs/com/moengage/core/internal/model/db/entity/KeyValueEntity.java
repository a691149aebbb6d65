package com.moengage.core.internal.model.db.entity;

/* Stand-in for the MoEngage SDK's KeyValueEntity (the SDK is not served on Maven); written from the in-tree callers. */
public final class KeyValueEntity {
    private final long id;
    private final String key;
    private final String value;
    private final long timestamp;

    public KeyValueEntity(long id, String key, String value, long timestamp) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    public long getId() { return id; }
    public String getKey() { return key; }
    public String getValue() { return value; }
    public long getTimestamp() { return timestamp; }
}
