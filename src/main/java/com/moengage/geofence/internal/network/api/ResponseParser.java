/*
 * Turns geofence network responses into ConfigResponse results. A fetch yields a SuccessResult
 * holding a GeofenceResponse only when the transport succeeded and the body's result field equals
 * "OK". Each fencesInfo entry then goes through parseCampaign, and entries it rejects are dropped
 * without failing the batch. A hit yields a SuccessResult that carries the OK check as a boolean.
 * Exceptions are logged and, like error responses, give FailureResult(null, 1, null).
 */
package com.moengage.geofence.internal.network.api;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkSuccessResponse;
import com.moengage.core.model.GeoPoint;
import com.moengage.geofence.internal.model.Geofence;
import com.moengage.geofence.internal.model.GeofenceResponse;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the parsing of the API responses received from the respective calls.
 */
public final class ResponseParser {

  private final SdkInstance sdkInstance;
  private final String tag = "Geofence_3.2.0_ResponseParser";

  public ResponseParser(SdkInstance sdkInstance) {
    this.sdkInstance = sdkInstance;
  }

  /**
   * Method to Parse the Campaign Json.
   */
  public Geofence parseCampaign(final JSONObject campaignJson) {
    try {
      // An unknown transition string throws from transitionTypeToCode and lands in the catch
      // below, as a missing lat, lng, distance or geoId does, so only this fence is skipped.
      int transitionType = transitionTypeToCode(
          campaignJson.getString("transitionType"));
      GeoPoint latLng = new GeoPoint(campaignJson.getDouble("lat"),
          campaignJson.getDouble("lng"));
      float distance = (float) campaignJson.getDouble("distance");
      // Optional fields take the org.json opt defaults given here: expiry and ldelay fall back to
      // -1, responsiveness_time to 0 and cid to an empty string.
      long expiry = campaignJson.optLong("expiry", -1);
      int loiteringDelay = campaignJson.optInt("ldelay", -1);
      int responsivenessTime = campaignJson.optInt("responsiveness_time");
      String geofenceId = campaignJson.getString("geoId");
      String campaignId = campaignJson.optString("cid");
      // The app id prefix keeps ids apart across apps; app id A1 with geoId g7 gives A1_g7.
      String uniqueId = sdkInstance.getConfig().getAppId() + "_"
          + campaignJson.getString("geoId");
      Geofence campaign = new Geofence(transitionType, latLng, distance, expiry, loiteringDelay,
          responsivenessTime, geofenceId, campaignId, uniqueId);
      // a dwell geofence is only usable with a loitering delay
      if (campaign.getTransitionType() == 4
          && campaign.getLoiteringDelay() == -1) {
        return null;
      }
      return campaign;
    } catch (Throwable e) {
      sdkInstance.logger.log(1, e, new Function0<String>() {
        public final String invoke() {
          return tag + " campaignFromJson() : ";
        }
      });
      return null;
    }
  }


  /**
   * Method to Convert the String Transition Type to Int.
   */
  public int transitionTypeToCode(final String transitionString) {
    // Matching is exact and case-sensitive, so "Enter" is rejected. The codes are 1, 2 and 4, not
    // 1 to 3.
    switch (transitionString) {
      case "enter":
        return 1;
      case "exit":
        return 2;
      case "dwell":
        return 4;
      default:
        throw new IllegalArgumentException("Not a valid transition type");
    }
  }

  /**
   * Method to determine if the response contains the success response 'OK' or not
   *
   * @param response: Network response returned after making the request to the server.
   * @throws JSONException in case JSON parsing fails.
   */
  public boolean isSuccessResponse(final String response) throws JSONException {
    // A null or blank body counts as not OK. A body that is not JSON, or that lacks a result key,
    // throws JSONException to the caller, and both parse methods catch it.
    if (response == null || StringsKt.isBlank(response)) {
      return false;
    }
    JSONObject responseJson = new JSONObject(response);
    String status = responseJson.getString("result");
    return "OK".equals(status);
  }

  public ConfigResponse parseFetchResponse(final NetworkResponse response) {
    try {
      if (response instanceof NetworkSuccessResponse) {
        // A transport success whose body is not OK is still reported as a failure.
        if (!isSuccessResponse(((NetworkSuccessResponse) response).getData())) {
          return new FailureResult(null, 1, null);
        }
        JSONArray responseJsonArray = new JSONObject(((NetworkSuccessResponse) response).getData())
            .getJSONArray("fencesInfo");
        ArrayList<Geofence> geofenceList = new ArrayList<>();
        int iterationCount = 0;
        // For example, three fencesInfo entries, one of them a dwell fence with no ldelay, yield a
        // GeofenceResponse of two fences. An empty array yields an empty list, which still counts
        // as a success.
        for (int length = responseJsonArray.length(); iterationCount < length; ++iterationCount) {
          JSONObject campaignJson = responseJsonArray.getJSONObject(iterationCount);
          Geofence campaign = this.parseCampaign(campaignJson);
          if (campaign != null) {
            geofenceList.add(campaign);
          }
        }

        return new SuccessResult(
            new GeofenceResponse(geofenceList));
      } else if (response instanceof NetworkErrorResponse) {
        return new FailureResult(null, 1, null);
      }
    } catch (Throwable e) {
      sdkInstance.logger.log(1, e, new Function0<String>() {
        public final String invoke() {
          return tag + " parseFetchResponse() : ";
        }
      });
    }
    // Reached when a parse step threw, or when the response is neither a success nor an error
    // subtype and so falls through both branches.
    return new FailureResult(null, 1, null);
  }

  public ConfigResponse parseHitResponse(final NetworkResponse response) {
    ConfigResponse result;
    try {
      if (response instanceof NetworkSuccessResponse) {
        // A transport success gives a SuccessResult unless the body fails to parse. Whether the
        // server said OK is carried as its boolean, so a body whose result is not OK yields
        // SuccessResult(false), not a failure.
        result = new SuccessResult(this.isSuccessResponse(((NetworkSuccessResponse) response).getData()));
      } else {
        // Only the two known response subtypes are accepted; anything else throws here, and the
        // catch reports it as a failure.
        if (!(response instanceof NetworkErrorResponse)) {
          throw new NoWhenBranchMatchedException();
        }

        result = new FailureResult(null, 1, null);
      }

      return result;
    } catch (Throwable e) {
      sdkInstance.logger.log(1, e, new Function0<String>() {
        public final String invoke() {
          return tag + " parseHitResponse() : ";
        }
      });
      return new FailureResult(null, 1, null);
    }
  }
}
