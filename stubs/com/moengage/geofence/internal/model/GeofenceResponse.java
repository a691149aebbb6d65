package com.moengage.geofence.internal.model;

/* Stand-in for the MoEngage SDK's GeofenceResponse (the SDK is not served on Maven); written from the in-tree callers. */
public final class GeofenceResponse {
    private final java.util.List<Geofence> geofences;

    public GeofenceResponse(java.util.List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public java.util.List<Geofence> getGeofences() { return geofences; }
}
