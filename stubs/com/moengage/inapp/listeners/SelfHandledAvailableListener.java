package com.moengage.inapp.listeners;

import com.moengage.inapp.model.SelfHandledCampaignData;

/**
 * Stand-in for the MoEngage SDK's self-handled in-app listener (the SDK is not served).
 */
public interface SelfHandledAvailableListener {
    void onSelfHandledAvailable(SelfHandledCampaignData data);
}
