package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's CryptoHelper (the SDK is not served); written from the in-tree callers. */
import android.util.Base64;

public final class CryptoHelper {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
