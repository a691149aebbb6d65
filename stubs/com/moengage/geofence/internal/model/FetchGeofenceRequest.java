package com.moengage.geofence.internal.model;

/* Stand-in for the MoEngage SDK's FetchGeofenceRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class FetchGeofenceRequest extends com.moengage.core.internal.model.network.BaseRequest {
    private final com.moengage.core.model.GeoPoint location;
    private final boolean foreground;

    public FetchGeofenceRequest(com.moengage.core.internal.model.network.BaseRequest request, com.moengage.core.model.GeoPoint location, boolean foreground) {
        super(request);
        this.location = location;
        this.foreground = foreground;
    }

    public com.moengage.core.model.GeoPoint getLocation() { return location; }
    public boolean isForeground() { return foreground; }
}
