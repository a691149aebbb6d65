package com.moengage.pushamp.internal.remote;

import android.net.Uri;

import com.moengage.core.k.k0.SdkInstance;
import com.moengage.core.k.n0.c_2;
import com.moengage.core.k.n0.e_2;
import com.moengage.core.k.n0.f_2;
import com.moengage.core.k.n0.g_2;
import com.moengage.core.k.n0.i_2;
import com.moengage.core.k.r0.p_2;
import com.moengage.core.k.y.AuthorizationHandler;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import l.i0.c.Function0;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

/**
 * Fetches inbox campaigns by POST to v1/getAndroidInboxMessages. Any failure becomes g_2(-100,
 * "").
 */
public final class PushAmpApiManager {

  private final String logTag;
  private final SdkInstance sdkInstance;
  private final AuthorizationHandler authorizationHandler;

  public PushAmpApiManager(SdkInstance sdkInstance, AuthorizationHandler authorizationHandler) {
    Intrinsics.h(sdkInstance, "sdkInstance");
    Intrinsics.h(authorizationHandler, "authorizationHandler");
    this.sdkInstance = sdkInstance;
    this.authorizationHandler = authorizationHandler;
    logTag = "PushAmp_4.4.0_ApiManager";
  }

  public final c_2 fetchCampaigns(CampaignFetchRequest request) {
    Intrinsics.h(request, "request");
    try {
      Uri uri = p_2.d(sdkInstance)
          .appendEncodedPath("v1/getAndroidInboxMessages")
          .build();
      f_2 method = f_2.POST;

      // Parameters are built inside the try block, so a JSONException from CampaignRequestBuilder
      // is caught too. The request's own encryption key is passed along.
      e_2 networkRequestBuilder = p_2.c(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).a(
          new CampaignRequestBuilder().buildCampaignParams(request));

      return new i_2(networkRequestBuilder.e(), sdkInstance).c();
    } catch (Throwable e) {
      // Logged at level 1 with a message built by FetchCampaignsLogMessage.
      sdkInstance.d.c(
          1,
          e,
          new FetchCampaignsLogMessage());
    }
    // Reached only after a caught exception.
    return new g_2(-100, "");
  }

  public static final String getLogTag(PushAmpApiManager pushAmpApiManager) {
    return pushAmpApiManager.logTag;
  }

  private final class FetchCampaignsLogMessage extends Lambda<String> implements Function0<String> {
    FetchCampaignsLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.o(PushAmpApiManager.getLogTag(PushAmpApiManager.this),
          " fetchCampaignsFromServer() ");
    }
  }
}
