package com.moengage.core.internal.model.db.entity;

/* Stand-in for the MoEngage SDK's Attribute (the SDK is not served on Maven); written from the in-tree callers. */
public final class Attribute {
    private final String name;
    private final String value;
    private final long lastTrackedTime;
    private final String dataType;

    public Attribute(String name, String value, long lastTrackedTime, String dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    public long getLastTrackedTime() { return lastTrackedTime; }
    public String getDataType() { return dataType; }
}
