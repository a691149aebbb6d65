// Stand-in for Bugsnag (com.bugsnag.android), which is not served on Maven Central: records the errors notified.
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Bugsnag {
    /** The errors notified, in order. */
    public static final List<Throwable> NOTIFIED = new ArrayList<>();
    private static boolean started;

    private Bugsnag() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static void notify(Throwable exception) {
        if (!started) throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
        NOTIFIED.add(exception);
    }
}
