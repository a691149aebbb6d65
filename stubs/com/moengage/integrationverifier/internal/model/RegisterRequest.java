package com.moengage.integrationverifier.internal.model;

/* Stand-in for the MoEngage SDK's RegisterRequest (the SDK is not served on Maven); written from the in-tree callers. */
public final class RegisterRequest extends com.moengage.core.internal.model.network.BaseRequest {
    private final com.moengage.core.model.GeoPoint location;
    private final String manufacturer;
    private final String pushId;
    private final String model;

    public RegisterRequest(com.moengage.core.internal.model.network.BaseRequest request, com.moengage.core.model.GeoPoint location, String manufacturer, String pushId, String model) {
        super(request);
        this.location = location;
        this.manufacturer = manufacturer;
        this.pushId = pushId;
        this.model = model;
    }

    public com.moengage.core.model.GeoPoint getLocation() { return location; }
    public String getManufacturer() { return manufacturer; }
    public String getPushId() { return pushId; }
    public String getModel() { return model; }
}
