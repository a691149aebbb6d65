package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's ViewCreationMeta (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.DeviceDimensions;

public final class ViewCreationMeta {
    public final DeviceDimensions deviceDimensions;
    public final int statusBarHeight;

    public ViewCreationMeta(DeviceDimensions deviceDimensions, int statusBarHeight) {
        this.deviceDimensions = deviceDimensions;
        this.statusBarHeight = statusBarHeight;
    }
}
