package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's ConfigResponse (the SDK is not served on Maven); written from the in-tree callers. */
/** The result of a module's network call: SuccessResult or FailureResult. */
public abstract class ConfigResponse {
}
