package com.moengage.core.model;

/* Stand-in for the MoEngage SDK's GeoPoint (the SDK is not served on Maven); written from the in-tree callers. */
public final class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
