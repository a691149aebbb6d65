package com.moengage.geofence;

/* Stand-in for the MoEngage SDK's MoEGeofenceHelper (the SDK is not served on Maven); written from the app's calls. */
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.moengage.core.MoEngage;
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.model.GeoPoint;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.geofence.internal.model.FetchGeofenceRequest;
import com.moengage.geofence.internal.model.Geofence;
import com.moengage.geofence.internal.model.GeofenceResponse;
import com.moengage.geofence.internal.network.api.ApiManager;
import com.moengage.geofence.internal.network.api.GeofenceNetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Starts monitoring: fetches the geofences around the last known location and keeps them. */
public final class MoEGeofenceHelper {
    private static final MoEGeofenceHelper INSTANCE = new MoEGeofenceHelper();
    private final java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile List<Geofence> geofences = new ArrayList<>();

    private MoEGeofenceHelper() {
    }

    public static MoEGeofenceHelper getInstance() { return INSTANCE; }

    public List<Geofence> getGeofences() { return geofences; }

    @SuppressLint("MissingPermission")
    public Future<?> startGeofenceMonitoring(Context context) {
        return executor.submit(() -> {
            Location last = null;
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) last = location;
                }
            } catch (SecurityException ignored) {
            }
            if (last == null || MoEngage.getSdkInstance() == null) return;
            GeofenceNetworkHandler handler = new GeofenceNetworkHandler(MoEngage.getSdkInstance(),
                    new ApiManager(MoEngage.getSdkInstance(), MoEngage.getAuthorizationHandler()));
            ConfigResponse response = handler.fetchGeofences(new FetchGeofenceRequest(
                    NetworkUtilsKt.getBaseRequest(context, MoEngage.getSdkInstance()),
                    new GeoPoint(last.getLatitude(), last.getLongitude()), true));
            if (response instanceof SuccessResult) {
                geofences = ((GeofenceResponse) ((SuccessResult) response).getData()).getGeofences();
            }
        });
    }
}
