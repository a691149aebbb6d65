/*
 * Sends the geofence module's two server calls, a fence fetch and a fence-hit report, as POST
 * requests on the SDK's base URI. Each method appends its path, takes a base request builder from
 * the core network utilities along with the request's encryption key, attaches the JSON body from
 * RequestPayloadBuilder and returns whatever NetworkExecutor returns. Nothing changes between
 * calls: both methods share only the SdkInstance and AuthorizationHandler given at construction.
 */
package com.moengage.geofence.internal.network.api;

import android.net.Uri;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkExecutor;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.GeofenceHitRequest;

import kotlin.jvm.functions.Function0;

/**
 * This class manages all the function of [MoEngage Geofence] Api.
 */
public final class ApiManager {

  /**
   * Supplies the base URI, the request defaults and the logger for every call.
   */
  private final SdkInstance sdkInstance;

  private final AuthorizationHandler authorizationHandler;

  private final String tag = "Geofence_3.2.0_ApiManager";

  public ApiManager(SdkInstance sdkInstance, AuthorizationHandler authorizationHandler) {
    this.sdkInstance = sdkInstance;
    this.authorizationHandler = authorizationHandler;
  }

  /**
   * Method to fetch the geofences from the MoEngage Server.
   */
  public NetworkResponse fetchGeofence(final FetchGeofenceRequest request) {
    try {
      // appendEncodedPath adds the path as given, so the slash in v1/geoFences stays a path
      // separator instead of being percent-encoded.
      Uri.Builder uriBuilder = NetworkUtilsKt.getBaseUriBuilder(
          sdkInstance).appendEncodedPath("v1/geoFences");
      Uri uri = uriBuilder.build();
      // The request's networkDataEncryptionKey goes to the base builder, and the body is the JSON
      // that RequestPayloadBuilder wraps under query_params.
      NetworkRequestBuilder networkRequestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri,
          HttpMethod.POST, sdkInstance, authorizationHandler,
          request.networkDataEncryptionKey)
          .addBody(new RequestPayloadBuilder().buildFetchRequestBody(request));
      return new NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute();
    } catch (Throwable e) {
      sdkInstance.logger.log(1, e, new Function0<String>() {
        public final String invoke() {
          return tag + " fetchGeofence() : ";
        }
      });
      return new NetworkErrorResponse(-100, "");
    }
  }

  /**
   * Method to send geofence Hit to the MOEngage Server.
   */
  public NetworkResponse geofenceHit(final GeofenceHitRequest request) {
    try {
      // Uses the same pipeline as fetchGeofence and differs only in the path and in the body,
      // which is built from the hit request.
      Uri.Builder uriBuilder = NetworkUtilsKt.getBaseUriBuilder(
          sdkInstance).appendEncodedPath("v1/geoFenceHit");
      Uri uri = uriBuilder.build();
      NetworkRequestBuilder networkRequestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri,
          HttpMethod.POST, sdkInstance, authorizationHandler,
          request.networkDataEncryptionKey)
          .addBody(new RequestPayloadBuilder().buildHitRequestBody(request));
      return new NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute();
    } catch (Throwable e) {
      sdkInstance.logger.log(1, e, new Function0<String>() {
        public final String invoke() {
          return tag + " geofenceHit() : ";
        }
      });
      return new NetworkErrorResponse(-100, "");
    }
  }
}
