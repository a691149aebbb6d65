package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's ShieldOptions (the SDK is not served); written from the in-tree callers. */
/** Options the app may hand the SDK; none are read in the tree. */
public final class ShieldOptions {
}
