// Stand-in for the Adjust SDK (com.adjust.sdk), which is not served on Maven Central: records the events tracked.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    /** The events tracked, in order. */
    public static final List<AdjustEvent> TRACKED = new ArrayList<>();
    private static final String ADID = UUID.randomUUID().toString();

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        TRACKED.add(event);
    }

    /** The device id of this install. */
    public static String getAdid() {
        return ADID;
    }
}
