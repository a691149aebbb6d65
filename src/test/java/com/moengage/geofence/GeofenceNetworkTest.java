/*
 * Seeds four fences into the server state and fetches around (-6.2, 106.8). Only the nearby enter
 * fence and the dwell fence with a loitering delay should come back, each with an id prefixed by
 * the app id. A hit is then accepted for a known fence and answered false for an unknown one. Once
 * the server is stopped, a fetch ends as a FailureResult.
 */
package com.moengage.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.moengage.MoEngageServerTest;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.model.GeoPoint;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.Geofence;
import com.moengage.geofence.internal.model.GeofenceHitRequest;
import com.moengage.geofence.internal.model.GeofenceResponse;
import com.moengage.geofence.internal.network.api.ApiManager;
import com.moengage.geofence.internal.network.api.GeofenceNetworkHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeofenceNetworkTest extends MoEngageServerTest {

    @Test
    public void fetchesNearbyGeofencesAndReportsAHit() {
        // The first three fences lie within a few kilometres of the query point. For example, 0.04
        // degrees of longitude at latitude -6.2 is about 4.4 km, while "far" is thousands of
        // kilometres away.
        fence("near", -6.20, 106.84, "enter", null);
        fence("dwellWithoutDelay", -6.21, 106.85, "dwell", null);
        fence("dwell", -6.21, 106.85, "dwell", 30000);
        fence("far", 51.5, -0.12, "exit", null);
        GeofenceNetworkHandler handler = new GeofenceNetworkHandler(sdk, new ApiManager(sdk, auth));

        SuccessResult fetched = (SuccessResult) handler.fetchGeofences(new FetchGeofenceRequest(base(), new GeoPoint(-6.2, 106.8), true));
        List<Geofence> fences = ((GeofenceResponse) fetched.getData()).getGeofences();
        // the far one is not sent, a dwell fence without loitering delay is dropped
        assertEquals(2, fences.size());
        // The APP1 prefix comes from the app id of the SDK instance the handler was built with.
        for (Geofence f : fences) assertTrue(f.getUniqueId().startsWith("APP1_"));

        // A hit on a known fence returns true and is stored once. An unknown fence still gives a
        // SuccessResult, but with false as its data.
        assertEquals(true, ((SuccessResult) handler.sendGeofenceHit(new GeofenceHitRequest(base(), "near", true, "enter", "p1"))).getData());
        assertEquals(1, state.geofenceHits.size());
        assertEquals(false, ((SuccessResult) handler.sendGeofenceHit(new GeofenceHitRequest(base(), "nowhere", true, "enter", "p1"))).getData());
        // With the server stopped, the fetch returns a FailureResult rather than throwing.
        server.stop();
        assertTrue(handler.fetchGeofences(new FetchGeofenceRequest(base(), new GeoPoint(0, 0), true)) instanceof FailureResult);
    }

    private void fence(String id, double lat, double lng, String transition, Integer loiteringDelay) {
        JsonObject f = new JsonObject();
        f.addProperty("lat", lat);
        f.addProperty("lng", lng);
        f.addProperty("distance", 200);
        f.addProperty("transitionType", transition);
        // ldelay is written only when a delay is given, so a null leaves the field out. That is
        // how "dwellWithoutDelay" ends up with no loitering delay and is dropped from the fetch.
        if (loiteringDelay != null) f.addProperty("ldelay", loiteringDelay);
        state.geofences.put(id, f);
    }
}
