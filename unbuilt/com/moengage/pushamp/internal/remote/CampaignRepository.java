package com.moengage.pushamp.internal.remote;

import com.moengage.core.k.k0.v;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

/**
 * Fetches campaigns and returns a mapped result of type v.
 */
public interface CampaignRepository {
    v fetchCampaigns(CampaignFetchRequest campaignFetchRequest);
}
