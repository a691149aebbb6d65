/*
 * Callback that receives each new Location delivered to it.
 */
package com.calveria.android.collector;

import android.location.Location;

public interface LocationChangeListener {
    void onLocationChanged(Location location);
}
