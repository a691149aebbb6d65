package com.moengage.pushbase.model;

/* Stand-in for the MoEngage SDK's NotificationPayload (the SDK is not served on Maven); written from the app's calls. */
import android.os.Bundle;

public final class NotificationPayload {
    private final Bundle payload;

    public NotificationPayload(Bundle payload) {
        this.payload = payload;
    }

    public Bundle getPayload() { return payload; }
    public String getTitle() { return payload.getString("gcm_title", ""); }
    public String getMessage() { return payload.getString("gcm_alert", ""); }
    public String getCampaignId() { return payload.getString("gcm_campaign_id", ""); }
}
