package com.moengage.inapp;

/* Stand-in for the MoEngage SDK's MoEInAppHelper (the SDK is not served on Maven); written from the app's calls. */
import android.app.Activity;
import android.content.Context;

import com.moengage.core.MoEngage;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.inapp.internal.InAppManager;
import com.moengage.inapp.internal.model.HtmlCampaignPayload;
import com.moengage.inapp.internal.view.InAppViewHandler;
import com.moengage.inapp.listeners.SelfHandledAvailableListener;
import com.moengage.inapp.model.SelfHandledCampaignData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the in-app campaigns of the fetched config ("inapp_campaigns": id, html, contexts, self_handled)
 * for the current in-app context; a campaign without contexts shows in any.
 */
public final class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private final Set<String> context = Collections.synchronizedSet(new HashSet<>());
    private final List<String> selfHandledEvents = Collections.synchronizedList(new ArrayList<>());

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() { return INSTANCE; }

    public void setInAppContext(Set<String> contexts) {
        context.clear();
        context.addAll(contexts);
    }

    public void resetInAppContext() { context.clear(); }

    public Set<String> getInAppContext() { return context; }

    public void showInApp(Context activity) {
        InAppManager.INSTANCE.setActivity((Activity) activity);
        JSONObject campaign = findCampaign(activity, false);
        if (campaign != null) {
            new InAppViewHandler().showInApp(MoEngage.getSdkInstance(), new HtmlCampaignPayload(
                    campaign.optString("id"), campaign.optString("name"), campaign.optString("html"), null));
        }
    }

    public void getSelfHandledInApp(Context appContext, SelfHandledAvailableListener listener) {
        JSONObject campaign = findCampaign(appContext, true);
        listener.onSelfHandledAvailable(campaign == null ? null
                : new SelfHandledCampaignData(campaign.optString("id"), campaign.optString("payload")));
    }

    /**
     * These three only add a line to the in-memory list that getSelfHandledEvents returns, unlike
     * the SDK, which sends these events as campaign statistics.
     */
    public void selfHandledShown(Context context, SelfHandledCampaignData data) { selfHandledEvents.add("shown:" + data.getCampaignId()); }
    public void selfHandledClicked(Context context, SelfHandledCampaignData data) { selfHandledEvents.add("clicked:" + data.getCampaignId()); }
    public void selfHandledDismissed(Context context, SelfHandledCampaignData data) { selfHandledEvents.add("dismissed:" + data.getCampaignId()); }
    public List<String> getSelfHandledEvents() { return selfHandledEvents; }

    /**
     * Returns the first stored campaign of the wanted kind whose contexts match, with no priority,
     * display limits or trigger rules, unlike the SDK's own campaign selection.
     */
    private JSONObject findCampaign(Context anyContext, boolean selfHandled) {
        if (MoEngage.getSdkInstance() == null) return null;
        try {
            String text = StorageProvider.INSTANCE.getDataAccessorForInstance(anyContext, MoEngage.getSdkInstance())
                    .getPreference().getString("remote_configuration", null);
            JSONArray campaigns = text == null ? null : new JSONObject(text).optJSONArray("inapp_campaigns");
            for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
                JSONObject campaign = campaigns.getJSONObject(i);
                if (campaign.optBoolean("self_handled") != selfHandled) continue;
                JSONArray contexts = campaign.optJSONArray("contexts");
                if (contexts == null || contexts.length() == 0) return campaign;
                for (int j = 0; j < contexts.length(); j++) if (context.contains(contexts.getString(j))) return campaign;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
