package com.moengage.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MoEngage SDK's core helper (the SDK is not served): only the member the app calls, which
 * records the call.
 */
public final class MoECoreHelper {
    public static final MoECoreHelper INSTANCE = new MoECoreHelper();

    /** The contexts logoutUser was called with, in order. */
    public final List<Context> loggedOut = new CopyOnWriteArrayList<>();

    private MoECoreHelper() {
    }

    public void logoutUser(Context context) {
        loggedOut.add(context);
    }
}
