package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's ResponseCode (the SDK is not served); written from the in-tree callers. */
public enum ResponseCode { SUCCESS, FAILURE }
