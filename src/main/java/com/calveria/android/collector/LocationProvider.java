/*
 * Location source that can be started, paused, resumed and asked for its last fix, with a listener
 * for changes.
 */
package com.calveria.android.collector;

import android.location.Location;

public interface LocationProvider {

    void start();

    void resume();

    void pause();

    Location getLastLocation();

    void setLocationListener(LocationChangeListener locationListener);
}
