package com.calveria.android;

/**
 * Stand-in for the device-fingerprint SDK's result callback (obfuscated name kept; the SDK is not served).
 */
public interface g0<T> {
    void a(h0 error);

    void onSuccess(T result);
}
