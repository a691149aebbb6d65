package com.moengage.core.internal.authorization;

/* Stand-in for the MoEngage SDK's AuthorizationHandler (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.SdkInstance;

/** Holds the token the gatekeeper answered for this instance. */
public final class AuthorizationHandler {
    private final SdkInstance sdkInstance;
    private volatile String token;

    public AuthorizationHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
