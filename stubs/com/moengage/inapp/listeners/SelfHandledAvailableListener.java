package com.moengage.inapp.listeners;

/* Stand-in for the MoEngage SDK's SelfHandledAvailableListener (the SDK is not served on Maven); written from the app's calls. */
import com.moengage.inapp.model.SelfHandledCampaignData;

public interface SelfHandledAvailableListener {
    void onSelfHandledAvailable(SelfHandledCampaignData data);
}
