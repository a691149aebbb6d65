/*
 * Sends the campaign fetch call for one SDK instance. It appends the inbox path to the base URI,
 * builds the body with CampaignRequestBuilder, and adds authorization and the request's encryption
 * key through the base request builder. The call then runs through NetworkExecutor, and
 * CampaignRepositoryImpl passes the result to its mapper.
 */
package com.moengage.pushamp.internal.remote;

import android.net.Uri;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkExecutor;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fetches inbox campaigns by POST to v1/getAndroidInboxMessages. Any failure becomes NetworkErrorResponse(-100,
 * "").
 */
public final class PushAmpApiManager {

  /**
   * Prefix for failure log messages.
   */
  private final String logTag;
  private final SdkInstance sdkInstance;
  private final AuthorizationHandler authorizationHandler;

  public PushAmpApiManager(SdkInstance sdkInstance, AuthorizationHandler authorizationHandler) {
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    Intrinsics.checkNotNullParameter(authorizationHandler, "authorizationHandler");
    this.sdkInstance = sdkInstance;
    this.authorizationHandler = authorizationHandler;
    logTag = "PushAmp_4.4.0_ApiManager";
  }

  /**
   * On success the executor's response is returned directly; the try also spans URI and body
   * building, so a JSONException there falls through to the error response.
   */
  public final NetworkResponse fetchCampaigns(CampaignFetchRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    try {
      Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance)
          .appendEncodedPath("v1/getAndroidInboxMessages")
          .build();
      HttpMethod method = HttpMethod.POST;

      NetworkRequestBuilder networkRequestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).addBody(
          new CampaignRequestBuilder().buildCampaignParams(request));

      // A new executor is made for each call, so nothing is shared between fetches.
      return new NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute();
    } catch (Throwable e) {
      // The message object builds its text only when invoked.
      sdkInstance.logger.log(
          1,
          e,
          new FetchCampaignsLogMessage());
    }
    return new NetworkErrorResponse(-100, "");
  }

  /**
   * Lets FetchCampaignsLogMessage read the private tag.
   */
  public static final String getLogTag(PushAmpApiManager pushAmpApiManager) {
    return pushAmpApiManager.logTag;
  }

  /**
   * Failure message for fetchCampaigns, prefixed with this instance's tag.
   */
  private final class FetchCampaignsLogMessage extends Lambda<String> implements Function0<String> {
    FetchCampaignsLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.stringPlus(PushAmpApiManager.getLogTag(PushAmpApiManager.this),
          " fetchCampaignsFromServer() ");
    }
  }
}
