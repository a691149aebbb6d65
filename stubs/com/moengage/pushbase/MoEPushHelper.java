package com.moengage.pushbase;

/* Stand-in for the MoEngage SDK's MoEPushHelper (the SDK is not served on Maven); written from the app's calls. */
import java.util.Map;

/** Tells MoEngage push payloads apart. */
public final class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() { return INSTANCE; }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return "moengage".equals(payload.get("push_from"));
    }

    /** A payload names its campaign. */
    public boolean isValidPushPayload(Map<String, String> payload) {
        String campaignId = payload.get("gcm_campaign_id");
        return campaignId != null && !campaignId.isEmpty();
    }
}
