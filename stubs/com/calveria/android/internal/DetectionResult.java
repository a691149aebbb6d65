package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's DetectionResult (the SDK is not served); written from the in-tree callers. */
public final class DetectionResult {
    public boolean fridaDetected;
    public boolean sandHookDetected;
    public boolean substrateFound;
    public boolean virtualXposedDetected;
    public boolean virtualAndroidDetected;
    public boolean taichiDetected;
}
