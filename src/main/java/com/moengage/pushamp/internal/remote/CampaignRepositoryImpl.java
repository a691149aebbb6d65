/*
 * Fetches campaigns through PushAmpApiManager and hands the raw network response to
 * CampaignMapper, which turns it into the ConfigResponse returned to callers. A debug line is
 * logged before every fetch.
 */
package com.moengage.pushamp.internal.remote;

import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CampaignRepositoryImpl implements CampaignRepository {

  private final PushAmpApiManager apiManager;
  private final CampaignMapper mapper;
  private final SdkInstance sdkInstance;
  private final String logTag;

  public CampaignRepositoryImpl(SdkInstance sdkInstance,
      PushAmpApiManager apiManager) {
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    Intrinsics.checkNotNullParameter(apiManager, "apiManager");
    this.sdkInstance = sdkInstance;
    this.apiManager = apiManager;
    // The mapper is created here with the same SDK instance, so callers cannot supply their own.
    this.mapper = new CampaignMapper(sdkInstance);
    logTag = "PushAmp_4.4.0_RemoteRepository";
  }

  @Override
  public ConfigResponse fetchCampaigns(CampaignFetchRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    // Logged before the call, so it appears even when the fetch fails.
    Logger
        .log$default(sdkInstance.logger, 0,
            null,
            new ServerFetchLogMessage(), 3, null);
    // Exceptions inside the API manager come back as a NetworkErrorResponse value rather than being thrown, so a
    // failed fetch still reaches the mapper.
    return mapper.mapResponse(apiManager.fetchCampaigns(request));
  }

  /**
   * Static accessor so the inner message class can read the private tag.
   */
  public static final String getLogTag(CampaignRepositoryImpl campaignRepositoryImpl) {
    return campaignRepositoryImpl.logTag;
  }

  /**
   * Supplies the pre-fetch log text only when invoked, joining the tag and a fixed suffix.
   */
  private final class ServerFetchLogMessage extends Lambda<String> implements Function0<String> {
    ServerFetchLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.stringPlus(
          CampaignRepositoryImpl.getLogTag(CampaignRepositoryImpl.this),
          " fetchCampaignsFromServer() : Will fetch campaigns from server.");
    }
  }
}
