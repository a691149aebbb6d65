package com.moengage.pushamp.internal.remote;

import android.os.Build;

import com.moengage.core.k.r0.m_2;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import l.i0.d.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignRequestBuilder {

  /**
   * Adds three fields to the request's builder and wraps the result under "query_params".
   */
  public final JSONObject buildCampaignParams(CampaignFetchRequest request) throws JSONException {
    Intrinsics.h(request, "request");
    m_2 requestParams = request.b;
    // The model is read from Build.MODEL at call time. lastUpdated is sent as a string, e.g. 1234
    // becomes "1234".
    requestParams.b("on_app_open", request.isOnAppOpen())
        .g("model", Build.MODEL)
        .g("last_updated", String.valueOf(request.getLastUpdated()));
    JSONObject put = new JSONObject().put("query_params", requestParams.build());
    Intrinsics.g(put, "JSONObject().put(REQUEST\u2026S, requestParams.build())");

    return put;
  }
}
