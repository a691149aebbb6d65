package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's DeviceAttribute (the SDK is not served on Maven); written from the in-tree callers. */
public final class DeviceAttribute {
    private final String name;
    private final String value;

    public DeviceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
