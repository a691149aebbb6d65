/*
 * Checks that a push-amp campaign fetch returns only campaigns updated after the stored last sync
 * time, and that a network failure comes back as FailureResult. Two inbox campaigns are seeded
 * with last_updated 100 and 300. The sync time is saved as 200 and read back into the request.
 * Stopping the server then makes a fetch fail.
 */
package com.moengage.pushamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.moengage.MoEngageServerTest;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;
import com.moengage.pushamp.internal.campaign.CampaignList;
import com.moengage.pushamp.internal.inbox.InboxSyncStoreImpl;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.pushamp.internal.remote.CampaignRepositoryImpl;
import com.moengage.pushamp.internal.remote.PushAmpApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushAmpTest extends MoEngageServerTest {

    @Test
    public void fetchesCampaignsSinceTheLastSync() {
        // The timestamps 100 and 300 bracket the sync time of 200 set below.
        campaign("c1", 100);
        campaign("c2", 300);
        InboxSyncStoreImpl store = new InboxSyncStoreImpl(context, StorageProvider.INSTANCE.getDataAccessorForInstance(context, sdk), sdk);
        // With 200 stored, c1 (100) is older and left out, while c2 (300) is the one campaign
        // expected back.
        store.setLastSyncTime(200);
        CampaignRepositoryImpl repository = new CampaignRepositoryImpl(sdk, new PushAmpApiManager(sdk, auth));
        CampaignList list = (CampaignList) ((SuccessResult) repository.fetchCampaigns(
                new CampaignFetchRequest(store.getBaseRequest(), store.getLastSyncTime(), true))).getData();
        assertEquals(1, list.getCampaigns().size());
        assertEquals("c2", list.getCampaigns().get(0).get("gcm_campaign_id"));
        // After the server stops, the fetch below uses sync time 0, which would otherwise match
        // both campaigns. The failure therefore comes from the connection, not from filtering.
        server.stop();
        assertTrue(repository.fetchCampaigns(new CampaignFetchRequest(store.getBaseRequest(), 0, false)) instanceof FailureResult);
    }

    /**
     * The alert text is fixed, and only the id and last_updated differ per campaign.
     */
    private void campaign(String id, long lastUpdated) {
        JsonObject c = new JsonObject();
        c.addProperty("gcm_campaign_id", id);
        c.addProperty("gcm_alert", "Harga emas naik");
        c.addProperty("last_updated", lastUpdated);
        state.inboxCampaigns.add(c);
    }
}
