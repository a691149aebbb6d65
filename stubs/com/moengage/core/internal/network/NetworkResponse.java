package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkResponse (the SDK is not served on Maven); written from the in-tree callers. */
public abstract class NetworkResponse {
}
