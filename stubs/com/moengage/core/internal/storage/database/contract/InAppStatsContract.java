package com.moengage.core.internal.storage.database.contract;

/* Stand-in for the MoEngage SDK's InAppStatsContract (the SDK is not served on Maven); written from the in-tree callers. */
public final class InAppStatsContract {
    private InAppStatsContract() {
    }

    public static String[] getProjection() {
        return new String[]{"_id", "timestamp", "request_id", "payload"};
    }
}
