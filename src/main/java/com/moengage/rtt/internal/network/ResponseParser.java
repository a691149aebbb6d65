/*
 * Turns the NetworkResponse from an RTT call into a ConfigResponse. For a NetworkSuccessResponse,
 * the data string is parsed as JSON into SyncData (global delay, DND window and campaign list) or
 * into UisResponseData. A NetworkErrorResponse or any parsing exception becomes FailureResult.
 * Campaigns are parsed one by one by parseCampaign through parseCampaigns, which drops entries
 * that come back null, so one campaign object with missing fields does not fail the whole sync.
 */
package com.moengage.rtt.internal.network;

import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkSuccessResponse;
import com.moengage.rtt.internal.model.CampaignConfig;
import com.moengage.rtt.internal.model.CampaignTrigger;
import com.moengage.rtt.internal.model.DndInfo;
import com.moengage.rtt.internal.model.EventCondition;
import com.moengage.rtt.internal.model.SyncData;
import com.moengage.rtt.internal.model.network.UisResponseData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the RTT network responses.
 * - Parse campaign payload
 * - Supports [SyncData] and [UisResponseData]
 * - Returns [SuccessResult] or [FailureResult]
 */
public final class ResponseParser {

    private final SdkInstance sdkInstance;
    private final String tag = "RTT_2.4.0_ResponseParser";

    public ResponseParser(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * parse dndtime
     */
    public DndInfo parseDndTime(JSONObject responseJson) {
        // Each DND bound falls back to -1 on its own, so a response with only dnd_end_time gives
        // DndInfo(-1, end).
        long startTime = responseJson.optLong("dnd_start_time", -1);
        long endTime = responseJson.optLong("dnd_end_time", -1);
        return new DndInfo(startTime, endTime);
    }

    /**
     * parses json to campaignTrigger
     */
    public CampaignTrigger parseCampaign(JSONObject triggerJson) {
        // A missing or mistyped required key throws here or below, and the catch returns null so
        // that parseCampaigns skips this entry.
        try {
            String campaignId = triggerJson.getString("campaign_id");
            String status = triggerJson.getString("status");


            // The full raw JSON is kept on the trigger whatever the status.
            CampaignTrigger campaignTrigger = new CampaignTrigger(campaignId, status, triggerJson);

            // Non-active campaigns return with only id, status and raw JSON set. For example,
            // {"campaign_id":"a","status":"paused"} parses without "type", "condition" or any
            // config keys.
            if (!Intrinsics.areEqual(campaignTrigger.getStatus(), "active")) {
                return campaignTrigger;
            }

            String campaignType = triggerJson.getString("type");
            campaignTrigger.setCampaignType(campaignType);



            String eventName = triggerJson.getString("trigger_event_name");
            JSONObject conditionJson = triggerJson.getJSONObject("condition");
            EventCondition condition = new EventCondition(eventName, conditionJson);
            campaignTrigger.setEventCondition(condition);

            campaignType = triggerJson.getString("type");
            campaignTrigger.setCampaignType(campaignType);


            eventName = triggerJson.getString("trigger_event_name");
            conditionJson = triggerJson.getJSONObject("condition");
            condition = new EventCondition(eventName, conditionJson);
            campaignTrigger.setEventCondition(condition);

            // These getters throw when a key is absent. Priority is the only optional config
            // value.
            long maxTimes = triggerJson.getLong("max_times");
            long showDelay = triggerJson.getLong("show_delay");
            long notificationDelay = triggerJson.getLong("min_delay_between_notifications");
            boolean shouldSupportOffline = triggerJson.getBoolean("should_support_offline");
            long maxSyncDelay = triggerJson.getLong("max_sync_delay");
            // Priority defaults to 3 when the key is missing.
            long priority = triggerJson.optLong("priority", 3);
            boolean shouldIgnoreDnd = triggerJson.getBoolean("should_ignore_dnd");

            CampaignConfig campaignConfig = new CampaignConfig(maxTimes, showDelay, notificationDelay, shouldSupportOffline, maxSyncDelay, priority, shouldIgnoreDnd);
            campaignTrigger.setCampaignConfig(campaignConfig);

            long lastUpdatedTime = triggerJson.getLong("last_updated");
            campaignTrigger.setLastUpdatedTime(lastUpdatedTime);

            long expiryTime = triggerJson.getLong("expiry");
            campaignTrigger.setExpiry(expiryTime);

            // optJSONObject gives null when payload is absent or not an object, so the trigger's
            // payload may be null.
            campaignTrigger.setPayload(triggerJson.optJSONObject("payload"));

            return campaignTrigger;
        } catch (Exception e) {
            sdkInstance.logger.log(1, e, () -> tag + " jsonToTriggerMessage() : ");
            return null;
        }
    }



    /**
     * Parses NetworkResponse to [SyncData]
     *
     * @param: genericResponse [NetworkResponse] responded to source
     * @see NetworkResponse
     */
    public ConfigResponse parseSyncResponse(NetworkResponse genericResponse) {
        // "min_delay_across_campaigns" and "campaigns" are required. A parse failure gives the
        // same FailureResult as a network error, so callers cannot tell the two apart.
        try {
            // The branch is chosen by the concrete response type. The payload is parsed only on
            // success.
            if (genericResponse instanceof NetworkSuccessResponse) {

                String response =((NetworkSuccessResponse)(genericResponse)).getData();

                Logger.log$default(sdkInstance.logger, 0, null, () -> tag + " parseSyncResponse() : Parsing response", 3, null);

                JSONObject responseJson = new JSONObject(response);
                // A missing global delay or campaigns array throws. The exception is caught below
                // and the whole sync becomes FailureResult.
                long minDelayAcrossCampaigns = responseJson.getLong("min_delay_across_campaigns");
                // The DND fields are optional and default to -1.
                DndInfo dndInfo = parseDndTime(responseJson);
                JSONArray campaigns = responseJson.getJSONArray("campaigns");
                List<CampaignTrigger> campaignList = parseCampaigns(campaigns);
                SyncData syncData = new SyncData(minDelayAcrossCampaigns, dndInfo, campaignList);
                return new SuccessResult(syncData);

            } else if (genericResponse instanceof NetworkErrorResponse) {
                // The error's code and message are not carried into the FailureResult.
                return new FailureResult(null, 1, null);
            } else {
                // Any other NetworkResponse subtype is thrown here and caught just below, so it is
                // logged and also gives FailureResult.
                throw new NoWhenBranchMatchedException();
            }

        } catch (Exception e) {
            sdkInstance.logger.log(1, e, () -> tag + " parseSyncResponse() : ");
            return new FailureResult(null, 1, null);
        }
    }


    /**
     * Parses networkResponse to [UisResponseData]
     *
     * @param: genericResponse [NetworkResponse] responded to source
     * @see NetworkResponse
     */
    public ConfigResponse parseUisResponse(NetworkResponse genericResponse) {
        try {
            if (genericResponse instanceof NetworkSuccessResponse) {

                // Unlike sync, every field is optional, so only a body that is not a valid JSON
                // object fails. For example, "{}" gives UisResponseData(false, false, {}).
                JSONObject responseJson = new JSONObject(((NetworkSuccessResponse) genericResponse).getData());
                boolean shouldShowNotification = responseJson.optBoolean("show_notification", false);
                JSONObject payload = responseJson.optJSONObject("payload");
                // A missing or non-object payload is replaced by an empty JSONObject, so the
                // payload passed on is never null.
                UisResponseData uisResponseData = new UisResponseData(responseJson.optBoolean("user_in_segment", false), shouldShowNotification, payload != null ? payload : new JSONObject());
                return new SuccessResult(uisResponseData);
            } else if (genericResponse instanceof NetworkErrorResponse) {
                return new FailureResult(null, 1, null);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Exception e) {
            sdkInstance.logger.log(1, e, () -> tag + " parseUisResponse() : ");
            return new FailureResult(null, 1, null);
        }
    }

    /**
     * parses json array to List<CampaignTrigger>, skipping entries that fail to parse
     */
    public List<CampaignTrigger> parseCampaigns(JSONArray campaignsArray) throws JSONException{
        // The initial capacity is the array length, which is the upper bound on the result size.
        List<CampaignTrigger> listCampaigns = new ArrayList<CampaignTrigger>(campaignsArray.length());
        int i = 0;
        for (int startIndex = 0, endIndex = campaignsArray.length(); startIndex < endIndex; ++startIndex) {
            // i and startIndex both start at 0 and rise by one each pass, so j reads every index
            // from 0 to length-1 in order.
            int j = i++;
            // A non-object entry throws JSONException out of this method. This fails the whole
            // parseSyncResponse call instead of skipping the entry.
            JSONObject jsonObject = campaignsArray.getJSONObject(j);
            CampaignTrigger campaignObj = parseCampaign(jsonObject);
            // Triggers that fail to parse are dropped, and the rest keep their array order.
            if( campaignObj != null){
                listCampaigns.add(campaignObj);
            }
        }
        return listCampaigns;
    }
}
