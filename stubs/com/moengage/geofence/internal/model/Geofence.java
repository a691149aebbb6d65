package com.moengage.geofence.internal.model;

/* Stand-in for the MoEngage SDK's Geofence (the SDK is not served on Maven); written from the in-tree callers. */
public final class Geofence {
    private final int transitionType;
    private final com.moengage.core.model.GeoPoint location;
    private final float distance;
    private final long expiry;
    private final int loiteringDelay;
    private final int responsivenessTime;
    private final String geofenceId;
    private final String campaignId;
    private final String uniqueId;

    public Geofence(int transitionType, com.moengage.core.model.GeoPoint location, float distance, long expiry, int loiteringDelay, int responsivenessTime, String geofenceId, String campaignId, String uniqueId) {
        this.transitionType = transitionType;
        this.location = location;
        this.distance = distance;
        this.expiry = expiry;
        this.loiteringDelay = loiteringDelay;
        this.responsivenessTime = responsivenessTime;
        this.geofenceId = geofenceId;
        this.campaignId = campaignId;
        this.uniqueId = uniqueId;
    }

    public int getTransitionType() { return transitionType; }
    public com.moengage.core.model.GeoPoint getLocation() { return location; }
    public float getDistance() { return distance; }
    public long getExpiry() { return expiry; }
    public int getLoiteringDelay() { return loiteringDelay; }
    public int getResponsivenessTime() { return responsivenessTime; }
    public String getGeofenceId() { return geofenceId; }
    public String getCampaignId() { return campaignId; }
    public String getUniqueId() { return uniqueId; }
}
