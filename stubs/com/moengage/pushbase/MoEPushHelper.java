package com.moengage.pushbase;

/* Stand-in for the MoEngage SDK's MoEPushHelper (the SDK is not served on Maven); written from the app's calls. */
import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

/** Tells MoEngage push payloads apart. */
public final class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private PushMessageListener messageListener = new PushMessageListener();

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() { return INSTANCE; }

    /** The app's hooks that the SDK calls when a push arrives, shows, is cleared or is opened. */
    public void setMessageListener(PushMessageListener listener) { messageListener = listener; }
    public PushMessageListener getMessageListener() { return messageListener; }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return "moengage".equals(payload.get("push_from"));
    }

    /** A payload names its campaign. */
    public boolean isValidPushPayload(Map<String, String> payload) {
        String campaignId = payload.get("gcm_campaign_id");
        return campaignId != null && !campaignId.isEmpty();
    }
}
