package com.moengage.core.internal.model.meta;

/* Stand-in for the MoEngage SDK's DeviceConfig (the SDK is not served on Maven); written from the in-tree callers. */
/** Only named by an interface in the tree. */
public final class DeviceConfig {
}
