package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's ResultCallback (the SDK is not served); written from the in-tree callers. */
/** The SDK's answer: a result, or an error. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorFactory error);
}
