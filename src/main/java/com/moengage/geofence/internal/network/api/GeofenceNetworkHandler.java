/*
 * Implements GeofenceNetworkService by pairing ApiManager, which performs the HTTP call, with a
 * ResponseParser, which turns the raw NetworkResponse into a ConfigResponse. Each method does one
 * send followed by one parse, with no retry or caching.
 */
package com.moengage.geofence.internal.network.api;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.GeofenceHitRequest;

/* Handler for all the network calls */
public final class GeofenceNetworkHandler implements GeofenceNetworkService {

  private final SdkInstance sdkInstance;

  private final ApiManager apiManager;

  private final ResponseParser responseParser;

  public GeofenceNetworkHandler(SdkInstance sdkInstance, ApiManager apiManager) {
    this.sdkInstance = sdkInstance;
    this.apiManager = apiManager;
    // The parser belongs to this handler and uses the same SdkInstance for logging and for the app
    // id it builds into fence ids.
    this.responseParser = new ResponseParser(sdkInstance);
  }

  @Override
  public ConfigResponse sendGeofenceHit(GeofenceHitRequest request) {
    NetworkResponse networkResponse = this.apiManager.geofenceHit(request);
    return responseParser.parseHitResponse(networkResponse);
  }

  @Override
  public ConfigResponse fetchGeofences(FetchGeofenceRequest request) {
    NetworkResponse response = this.apiManager.fetchGeofence(request);
    return responseParser.parseFetchResponse(response);
  }
}
