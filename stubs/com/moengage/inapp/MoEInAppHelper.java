package com.moengage.inapp;

import android.content.Context;

import com.moengage.inapp.listeners.SelfHandledAvailableListener;
import com.moengage.inapp.model.SelfHandledCampaignData;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MoEngage SDK's in-app helper (the SDK is not served): hands a queued self-handled campaign to
 * the listener that asks (null when none is queued) and records what the app reports about it.
 */
public final class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    /** Campaigns waiting to be handed out. */
    public final Queue<SelfHandledCampaignData> pending = new ConcurrentLinkedQueue<>();
    /** What the app reported: "shown", "clicked" or "dismissed" with the campaign, in order. */
    public final List<Object[]> reported = new CopyOnWriteArrayList<>();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void getSelfHandledInApp(Context context, SelfHandledAvailableListener listener) {
        listener.onSelfHandledAvailable(pending.poll());
    }

    public void selfHandledShown(Context context, SelfHandledCampaignData data) {
        reported.add(new Object[]{"shown", data});
    }

    public void selfHandledClicked(Context context, SelfHandledCampaignData data) {
        reported.add(new Object[]{"clicked", data});
    }

    public void selfHandledDismissed(Context context, SelfHandledCampaignData data) {
        reported.add(new Object[]{"dismissed", data});
    }
}
