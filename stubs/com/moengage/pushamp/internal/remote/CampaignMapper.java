package com.moengage.pushamp.internal.remote;

/* Stand-in for the MoEngage SDK's CampaignMapper (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkSuccessResponse;
import com.moengage.pushamp.internal.campaign.CampaignList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the campaigns of an inbox answer ("messagesInfo", one object of string fields each). */
public final class CampaignMapper {
    private final SdkInstance sdkInstance;

    public CampaignMapper(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    public ConfigResponse mapResponse(NetworkResponse response) {
        if (!(response instanceof NetworkSuccessResponse)) return new FailureResult(null);
        try {
            JSONArray messages = new JSONObject(((NetworkSuccessResponse) response).getData()).optJSONArray("messagesInfo");
            List<Map<String, String>> campaigns = new ArrayList<>();
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                Map<String, String> campaign = new HashMap<>();
                for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    campaign.put(key, message.getString(key));
                }
                campaigns.add(campaign);
            }
            return new SuccessResult(new CampaignList(campaigns));
        } catch (Exception e) {
            sdkInstance.logger.log(1, e, () -> "PushAmp mapResponse() : ");
            return new FailureResult(null);
        }
    }
}
