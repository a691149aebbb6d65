package com.moengage.core.internal.storage.database.contract;

/* Stand-in for the MoEngage SDK's InAppV3Contract (the SDK is not served on Maven); written from the in-tree callers. */
public final class InAppV3Contract {
    private InAppV3Contract() {
    }

    public static String[] getProjection() {
        return new String[]{"_id", "campaign_id", "type", "status", "expiry_time", "payload"};
    }
}
