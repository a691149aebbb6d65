/*
 * Tests the real-time-trigger network calls of DefaultRttApi against the inherited test server's
 * trigger and segment maps. The sync test seeds triggers around a sync time. It expects the newer
 * one with its config, plus an entry for a locally held campaign id, reported inactive without
 * config. The segment test flips the server's segment for a campaign to include this user and
 * expects the answer to change from out to in. An unknown campaign id is expected to fail.
 */
package com.moengage.rtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moengage.MoEngageServerTest;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.rtt.internal.model.CampaignTrigger;
import com.moengage.rtt.internal.model.SyncData;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.UisRequest;
import com.moengage.rtt.internal.model.network.UisResponseData;
import com.moengage.rtt.internal.network.ApiManager;
import com.moengage.rtt.internal.network.DefaultRttApi;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RttNetworkTest extends MoEngageServerTest {

    @Test
    public void syncGivesUpdatedCampaignsAndDropsRemovedOnes() {
        // last_updated 100 and 300 sit on either side of the sync time 200 used in the request.
        trigger("old", 100);
        trigger("new", 300);
        DefaultRttApi api = new DefaultRttApi(sdk, new ApiManager(sdk, auth));
        // The request asks for changes since 200 and names "removed" as a campaign the device
        // already holds.
        SyncData data = (SyncData) ((SuccessResult) api.fetchSyncCampaigns(
                new SyncRequest(base(), 200, Set.of("removed"), "Asia/Jakarta"))).getData();
        assertEquals(900, data.getGlobalDelay());
        // The two entries are "new" and "removed". "old" at 100 predates the sync time and is
        // absent.
        assertEquals(2, data.getCampaigns().size());
        CampaignTrigger active = data.getCampaigns().get(0);
        assertEquals("new", active.getCampaignId());
        assertEquals("purchase", active.getEventCondition().getEventName());
        // No priority appears in the seeded trigger JSON, so the value 3 comes from the server's
        // response.
        assertEquals(3, active.getCampaignConfig().getPriority());
        // an inactive campaign is kept without its config
        CampaignTrigger removed = data.getCampaigns().get(1);
        assertEquals("inactive", removed.getStatus());
        assertNull(removed.getCampaignConfig());
    }

    @Test
    public void userInSegmentFollowsTheCampaignsSegment() throws Exception {
        trigger("c1", 1);
        DefaultRttApi api = new DefaultRttApi(sdk, new ApiManager(sdk, auth));
        UisRequest request = new UisRequest(base(), "c1", new JSONObject(), "Asia/Jakarta");
        // The segment map is still empty here, so the user is expected to be out of segment.
        assertFalse(((UisResponseData) ((SuccessResult) api.fetchUserInSegment(request)).getData()).isUserInSegment());
        // The segment for "c1" is set to hold the unique_id taken from the base request's default
        // params, the same id the request carries.
        state.segments.put("c1", Set.of(base().defaultParams.build().getString("unique_id")));
        UisResponseData in = (UisResponseData) ((SuccessResult) api.fetchUserInSegment(request)).getData();
        assertTrue(in.isUserInSegment());
        // "Gold up" is the title in the seeded trigger's payload, returned with the in-segment
        // answer.
        assertEquals("Gold up", in.getPayload().getString("title"));
        // "unknown" has no entry in the server's triggers, and the call yields FailureResult.
        assertTrue(api.fetchUserInSegment(new UisRequest(base(), "unknown", new JSONObject(), "UTC")) instanceof FailureResult);
    }

    /**
     * Every trigger shares this template, and only campaign_id and last_updated are set per call,
     * keyed into the map by id.
     */
    private void trigger(String id, long lastUpdated) {
        JsonObject t = JsonParser.parseString("{\"status\":\"active\",\"type\":\"push\",\"trigger_event_name\":\"purchase\","
                + "\"condition\":{},\"max_times\":1,\"show_delay\":0,\"min_delay_between_notifications\":60,"
                + "\"should_support_offline\":true,\"max_sync_delay\":0,\"should_ignore_dnd\":false,\"expiry\":9999999999,"
                + "\"payload\":{\"title\":\"Gold up\"}}").getAsJsonObject();
        t.addProperty("campaign_id", id);
        t.addProperty("last_updated", lastUpdated);
        state.triggers.put(id, t);
    }
}
