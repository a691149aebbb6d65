package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's HttpMethod (the SDK is not served on Maven); written from the in-tree callers. */
public enum HttpMethod { GET, POST, PUT, DELETE }
