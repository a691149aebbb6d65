package com.moengage.pushamp.internal.remote;

import com.moengage.core.k.j0.j_2;
import com.moengage.core.k.k0.SdkInstance;
import com.moengage.core.k.k0.v;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import l.i0.c.Function0;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

/**
 * Logs every fetch, then maps whatever PushAmpApiManager returns through CampaignMapper.
 */
public final class CampaignRepositoryImpl implements CampaignRepository {

  private final PushAmpApiManager apiManager;
  private final CampaignMapper mapper;
  private final SdkInstance sdkInstance;
  private final String logTag;

  public CampaignRepositoryImpl(SdkInstance sdkInstance,
      PushAmpApiManager apiManager) {
    Intrinsics.h(sdkInstance, "sdkInstance");
    Intrinsics.h(apiManager, "apiManager");
    this.sdkInstance = sdkInstance;
    this.apiManager = apiManager;
    this.mapper = new CampaignMapper(sdkInstance);
    logTag = "PushAmp_4.4.0_RemoteRepository";
  }

  @Override
  public v fetchCampaigns(CampaignFetchRequest request) {
    Intrinsics.h(request, "request");
    // Logged at level 0 before the request, whether or not the fetch later fails.
    j_2
        .f(sdkInstance.d, 0,
            null,
            new ServerFetchLogMessage(), 3, null);
    // Exceptions inside the API manager come back as a g_2 value rather than being thrown, so a
    // failed fetch still reaches the mapper.
    return mapper.mapResponse(apiManager.fetchCampaigns(request));
  }

  public static final String getLogTag(CampaignRepositoryImpl campaignRepositoryImpl) {
    return campaignRepositoryImpl.logTag;
  }

  private final class ServerFetchLogMessage extends Lambda<String> implements Function0<String> {
    ServerFetchLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.o(
          CampaignRepositoryImpl.getLogTag(CampaignRepositoryImpl.this),
          " fetchCampaignsFromServer() : Will fetch campaigns from server.");
    }
  }
}
