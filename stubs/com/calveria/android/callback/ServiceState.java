package com.calveria.android.callback;

/* Stand-in for the device-fingerprint SDK's ServiceState (the SDK is not served); written from the in-tree callers. */
/** The state of a running watch, reset once it has reported. */
public final class ServiceState {
    private volatile boolean reported;

    public void reset() { reported = true; }
    public boolean isReported() { return reported; }
}
