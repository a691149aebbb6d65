package com.calveria.android;

/**
 * Stand-in for the device-fingerprint SDK's error (obfuscated name kept; the SDK is not served): h is its message.
 */
public class h0 extends Exception {
    public final String h;

    public h0(String message) {
        super(message);
        this.h = message;
    }
}
