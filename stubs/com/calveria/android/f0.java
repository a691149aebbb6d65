package com.calveria.android;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the device-fingerprint SDK's facade (obfuscated name kept; the SDK is not served): runs the tasks
 * handed to it once the device result is there (at once here) and records the attributes sent per screen,
 * answering success.
 */
public final class f0 {
    private static final f0 INSTANCE = new f0();

    /** The attributes sent: screen name and attributes, in order. */
    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    private f0() {
    }

    public static f0 c() {
        return INSTANCE;
    }

    public void g(Runnable onDeviceResult) {
        onDeviceResult.run();
    }

    public void e(String screenName, HashMap attributes, g0<Boolean> callback) {
        sent.add(new Object[]{screenName, attributes});
        callback.onSuccess(Boolean.TRUE);
    }
}
