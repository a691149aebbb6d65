package com.moengage.integrationverifier.internal.network;

import com.moengage.core.k.r0.m_2;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import l.i0.d.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the request's builder fields in a {"query_params": {...}} body.
 */
public final class IntegrationRequestBuilder {

  public final JSONObject buildRegisterParams(RegisterRequest request) throws JSONException {
    Intrinsics.h(request, "request");
    // The builder comes from the request itself. The fields added below are written into that
    // request's builder.
    m_2 jsonBuilder = request.b;
    // The chain's result is discarded, so these fields reach build() only if g modifies
    // jsonBuilder itself. Coordinates are sent as strings, e.g. 12.5 becomes "12.5".
    jsonBuilder.g("lat", String.valueOf(request.getLocation()
        .a()))
        .g("lng", String.valueOf(request.getLocation()
            .b()))
        .g("manufacturer", request.getManufacturer())
        .g("push_id", request.getPushId())
        .g("model", request.getModel());

    JSONObject requestParams = new JSONObject();
    requestParams.put("query_params", jsonBuilder.build());
    return requestParams;
  }

  public final JSONObject buildUnregisterParams(UnregisterRequest request) throws JSONException {
    Intrinsics.h(request, "request");
    JSONObject requestParams = new JSONObject();
    // No extra fields; only what the request's builder already holds.
    requestParams.put("query_params", request.b.build());
    return requestParams;
  }
}
