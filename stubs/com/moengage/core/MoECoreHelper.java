package com.moengage.core;

/* Stand-in for the MoEngage SDK's MoECoreHelper (the SDK is not served on Maven); written from the app's calls. */
import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;

/** Logging out forgets the user's attributes. */
public final class MoECoreHelper {
    public static final MoECoreHelper INSTANCE = new MoECoreHelper();
    private volatile int logouts;

    private MoECoreHelper() {
    }

    public void logoutUser(Context context) {
        MoEAnalyticsHelper.INSTANCE.getUserAttributes().clear();
        logouts++;
    }

    public int getLogoutCount() { return logouts; }
}
