/*
 * Builds the campaign fetch body from the request's default parameters plus the app-open flag,
 * device model and last-updated value, all wrapped under query_params.
 */
package com.moengage.pushamp.internal.remote;

import android.os.Build;

import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.pushamp.internal.campaign.CampaignFetchRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignRequestBuilder {

  public final JSONObject buildCampaignParams(CampaignFetchRequest request) throws JSONException {
    Intrinsics.checkNotNullParameter(request, "request");
    // This is the request's own builder, so the three keys are added to request.defaultParams in
    // place.
    JsonObjectBuilder requestParams = request.defaultParams;
    // The last-updated value is sent as text, e.g. lastUpdated 0 becomes "0".
    requestParams.putBoolean("on_app_open", request.isOnAppOpen())
        .putString("model", Build.MODEL)
        .putString("last_updated", String.valueOf(request.getLastUpdated()));
    JSONObject put = new JSONObject().put("query_params", requestParams.build());
    Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(REQUEST\u2026S, requestParams.build())");

    return put;
  }
}
