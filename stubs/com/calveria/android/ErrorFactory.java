package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's ErrorFactory (the SDK is not served); written from the in-tree callers. */
/** The SDK's error: a code and a message. */
public class ErrorFactory {
    public final int code;
    public final String message;

    public ErrorFactory(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorFactory fromThrowable(Throwable throwable) {
        return new ErrorFactory(-1, String.valueOf(throwable));
    }

    @Override
    public String toString() {
        return "ErrorFactory(" + code + ", " + message + ")";
    }
}
