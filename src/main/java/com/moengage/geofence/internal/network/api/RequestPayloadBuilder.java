/*
 * Builds the JSON bodies for the geofence fetch and hit calls. It puts the call's own fields onto
 * the request's defaultParams builder and nests the built object under a single query_params key.
 */
package com.moengage.geofence.internal.network.api;

import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.GeofenceHitRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the creation of the request payloads.
 */
public final class RequestPayloadBuilder {

  /**
   * Method to build the request body for Geofence Hit.
   */
  public JSONObject buildHitRequestBody(final GeofenceHitRequest request) throws JSONException {
    JsonObjectBuilder requestParams = request.defaultParams;
    requestParams
        .putString("geoIds", request.getGeoIds())
        .putBoolean("isForeground", request.isForeground())
        .putString("transitionType", request.getTransitionType())
        .putString("push_id", request.getPushId());

    // The body has the shape {"query_params": {...}}, so the hit fields sit beside the default
    // params and not at the top level.
    return new JSONObject().put("query_params", requestParams.build());
  }

  /**
   * Method to build the request params for fetching geofence.
   */
  public JSONObject buildFetchRequestBody(final FetchGeofenceRequest request) throws JSONException {
    JsonObjectBuilder requestParams = request.defaultParams;
    requestParams
        .putString("lat", String.valueOf(request.getLocation().getLatitude()))
        .putString("lng", String.valueOf(request.getLocation().getLongitude()))
        .putBoolean("isForeground", request.isForeground());

    JSONObject json = new JSONObject()
        .put("query_params", requestParams.build());
    return json;
  }
}
