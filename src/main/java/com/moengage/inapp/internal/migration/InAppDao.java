/*
 * Declares data-access operations over locally stored in-app campaigns, their per-campaign stats
 * and sync metadata such as last sync and last show times. It holds no state itself, so results
 * depend entirely on the implementing class.
 */
package com.moengage.inapp.internal.migration;

import com.moengage.core.internal.model.StorageData;
import com.moengage.core.internal.model.network.JsonPayload;
import com.moengage.inapp.internal.model.CampaignEntity;
import com.moengage.inapp.internal.model.InAppMeta;
import com.moengage.inapp.internal.model.StatModel;
import com.moengage.inapp.internal.model.enums.CampaignFilterType;

import java.util.List;

import org.json.JSONException;

/**
 * Access to locally stored in-app campaigns and their stats.
 */
public interface InAppDao {

    List<CampaignEntity> getAllCampaigns();

    /**
     * Returns stat records, not campaign entities, capped at the given limit.
     */
    List<StatModel> getCampaignsByLimit(int limit);

    List<CampaignEntity> getPendingCampaigns();

    List<CampaignEntity> getActiveCampaigns();

    List<CampaignEntity> getSyncedCampaigns();

    CampaignEntity getCampaignById(String campaignId);

    /**
     * Counts campaigns matching the given filter type for the given campaign string.
     */
    int getCampaignCountByFilter(CampaignFilterType type, String campaign);

    void saveCampaigns(List<CampaignEntity> campaigns);

    void deleteCampaign(long campaignId);

    /**
     * Takes the same long campaign id as deleteCampaign, kept as a separate operation for expired
     * campaigns.
     */
    void deleteExpiredCampaign(long campaignId);

    void deleteAll();

    void markCampaignShown(long campaignId);

    void markCampaignClicked(long campaignId);

    long getCount();

    int getStatsCount();

    long insertStats(StatModel itemStatus);

    int updateStats(StatModel itemStatus);

    void deleteStatsById(long campaignId);

    /**
     * Declared to throw JSONException, so callers building the payload must handle that failure.
     */
    JsonPayload getJsonPayload() throws JSONException;

    InAppMeta getInAppMeta();

    long getLastSyncTime();

    long getLastShowTime();

    StorageData getStorage();

    boolean isDataAvailable();

    void clearData();
}
