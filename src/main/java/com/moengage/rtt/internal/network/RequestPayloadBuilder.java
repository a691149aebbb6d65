package com.moengage.rtt.internal.network;

import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.UisRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder class for JSONObject payload sent as Network request.
 */
public final class RequestPayloadBuilder {

    /**
     * - builds the json request for sync api
     * - last sync time, campaign ids and query params with the device timezone
     */
    public JSONObject buildSyncPayload(SyncRequest request) throws JSONException {
            // With no campaign ids, an empty "campaign_ids" array is still sent; the key is never
            // left out.
            JSONArray triggerCampaignIdsArray = new JSONArray();
            if (!request.getCampaignIds().isEmpty()) {
                for (String campaignId : request.getCampaignIds()) {
                    triggerCampaignIdsArray.put(campaignId);
                }
            }
            JsonObjectBuilder builder = new JsonObjectBuilder(null, 1, null);
            // device_tz is added to the base request's default params before they are built, so it
            // ends up inside query_params, not at the top level.
            builder.putLong("last_sync_time", request.getLastSyncTime())
                    .putJsonArray("campaign_ids", triggerCampaignIdsArray)
                    .putJsonObject("query_params", request.getBaseRequest().defaultParams.putString("device_tz", request.getTimezone()).build());
            return builder.build();
    }

    /**
     * json request for the user-in-segment request
     */
    public JSONObject buildUisPayload(UisRequest request) throws JSONException {
            // Starts from the request's own payload, then adds campaign_id and query_params to it.
            JsonObjectBuilder builder = new JsonObjectBuilder(request.getPayload());
            builder.putString("campaign_id", request.getCampaignId())
                    .putJsonObject("query_params", request.getBaseRequest().defaultParams.putString("device_tz", request.getTimezone()).build());
            return builder.build();
    }
}
