package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's StorageData (the SDK is not served on Maven); written from the in-tree callers. */
/** Only named by an interface in the tree. */
public final class StorageData {
}
