package com.moengage.geofence.internal.network.api;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.GeofenceHitRequest;

/**
 * Network contract for geofences; the shown implementation returns SuccessResult or FailureResult
 * and does not throw.
 */
public interface GeofenceNetworkService {

  /**
   * Method to send the Hit notification to the MoEngage Server.
   */
  ConfigResponse sendGeofenceHit(final GeofenceHitRequest request);

  /**
   * Method to fetch geofence from the MoEngage server.
   */
  ConfigResponse fetchGeofences(final FetchGeofenceRequest request);
}
