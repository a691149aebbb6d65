package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's AuthorizationResult (the SDK is not served on Maven); written from the in-tree callers. */
public final class AuthorizationResult {
    private final boolean success;
    private final String token;

    public AuthorizationResult(boolean success, String token) {
        this.success = success;
        this.token = token;
    }

    public boolean isSuccess() { return success; }
    public String getToken() { return token; }
}
