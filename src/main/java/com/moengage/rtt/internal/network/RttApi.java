/*
 * Contract for the two RTT server calls, campaign sync and user-in-segment, each answering with a
 * ConfigResponse.
 */
package com.moengage.rtt.internal.network;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.UisRequest;

public interface RttApi {
    ConfigResponse fetchSyncCampaigns(SyncRequest request);

    ConfigResponse fetchUserInSegment(UisRequest request);
}
