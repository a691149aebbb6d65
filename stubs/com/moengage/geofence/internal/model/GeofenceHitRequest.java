package com.moengage.geofence.internal.model;

/* Stand-in for the MoEngage SDK's GeofenceHitRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class GeofenceHitRequest extends com.moengage.core.internal.model.network.BaseRequest {
    private final String geoIds;
    private final boolean foreground;
    private final String transitionType;
    private final String pushId;

    public GeofenceHitRequest(com.moengage.core.internal.model.network.BaseRequest request, String geoIds, boolean foreground, String transitionType, String pushId) {
        super(request);
        this.geoIds = geoIds;
        this.foreground = foreground;
        this.transitionType = transitionType;
        this.pushId = pushId;
    }

    public String getGeoIds() { return geoIds; }
    public boolean isForeground() { return foreground; }
    public String getTransitionType() { return transitionType; }
    public String getPushId() { return pushId; }
}
