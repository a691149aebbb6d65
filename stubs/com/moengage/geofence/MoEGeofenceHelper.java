package com.moengage.geofence;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MoEngage geofence SDK's MoEGeofenceHelper (not served): the member the app calls,
 * recording each start of geofence monitoring.
 */
public final class MoEGeofenceHelper {
    private static final MoEGeofenceHelper INSTANCE = new MoEGeofenceHelper();

    /** The contexts monitoring was started from, in order. */
    public final List<Context> started = new CopyOnWriteArrayList<>();

    public static MoEGeofenceHelper getInstance() {
        return INSTANCE;
    }

    public void startGeofenceMonitoring(Context context) {
        started.add(context);
    }
}
