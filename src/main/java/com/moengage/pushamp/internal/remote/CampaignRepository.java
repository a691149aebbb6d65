/*
 * Contract for fetching campaigns for a CampaignFetchRequest, with the outcome reported as a
 * ConfigResponse.
 */
package com.moengage.pushamp.internal.remote;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

public interface CampaignRepository {
    ConfigResponse fetchCampaigns(CampaignFetchRequest campaignFetchRequest);
}
