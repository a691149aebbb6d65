/*
 * Turns register and unregister requests into the JSON body that RegistrationApiManager sends. The
 * body holds the request's default parameters, plus device fields for registration, nested under a
 * single "query_params" key.
 */
package com.moengage.integrationverifier.internal.network;

import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegrationRequestBuilder {

  public final JSONObject buildRegisterParams(RegisterRequest request) throws JSONException {
    Intrinsics.checkNotNullParameter(request, "request");
    // This is the request's own builder, not a copy, so the added keys remain on
    // request.defaultParams after this call.
    JsonObjectBuilder jsonBuilder = request.defaultParams;
    // Coordinates are sent as strings, e.g. latitude 12.5 becomes "12.5".
    jsonBuilder.putString("lat", String.valueOf(request.getLocation()
        .getLatitude()))
        .putString("lng", String.valueOf(request.getLocation()
            .getLongitude()))
        .putString("manufacturer", request.getManufacturer())
        .putString("push_id", request.getPushId())
        .putString("model", request.getModel());

    // The result has exactly one key, query_params, which holds the built default and device
    // fields.
    JSONObject requestParams = new JSONObject();
    requestParams.put("query_params", jsonBuilder.build());
    return requestParams;
  }

  public final JSONObject buildUnregisterParams(UnregisterRequest request) throws JSONException {
    Intrinsics.checkNotNullParameter(request, "request");
    JSONObject requestParams = new JSONObject();
    requestParams.put("query_params", request.defaultParams.build());
    return requestParams;
  }
}
