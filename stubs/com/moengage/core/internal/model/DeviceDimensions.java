package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's DeviceDimensions (the SDK is not served on Maven); written from the in-tree callers. */
public final class DeviceDimensions {
    public final int width;
    public final int height;

    public DeviceDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "DeviceDimensions(width=" + width + ", height=" + height + ")";
    }
}
