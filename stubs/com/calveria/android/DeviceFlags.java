package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's DeviceFlags (the SDK is not served); written from the in-tree callers. */
/** Environment flags the SDK sets while it runs; none is set by the stand-in. */
public final class DeviceFlags {
    public static volatile boolean virtualFlag;
    public static volatile boolean displayMarkerHigh;
    public static volatile boolean displayMarkerMedium;
    public static volatile boolean displayMarkerLow;

    private DeviceFlags() {
    }
}
