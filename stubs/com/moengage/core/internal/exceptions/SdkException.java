package com.moengage.core.internal.exceptions;

/* Stand-in for the MoEngage SDK's SdkException (the SDK is not served on Maven); written from the in-tree callers. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
