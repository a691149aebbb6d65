package com.calveria.android.collector;

/* Stand-in for the device-fingerprint SDK's BaseLocationCollector (the SDK is not served); written from the in-tree callers. */
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.calveria.android.internal.NativeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

/** Location and network surroundings: last known location, Wi-Fi and cell names, network type. */
public class BaseLocationCollector extends BaseCollector {
    protected final Context context;
    protected final NativeUtils nativeUtils;
    private final HardwareCollector hardwareCollector;
    private final String locationAttributionSegment;
    private Location location;

    BaseLocationCollector(Context context, HardwareCollector hardwareCollector, String locationAttributionSegment, NativeUtils nativeUtils) {
        this.context = context;
        this.hardwareCollector = hardwareCollector;
        this.locationAttributionSegment = locationAttributionSegment;
        this.nativeUtils = nativeUtils;
        refresh();
    }

    /** Takes the newest last-known location of the providers the app may read. */
    @SuppressLint("MissingPermission")
    void refresh() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (Exception ignored) {
        }
    }

    ConcurrentMap<String, String> collectFields() {
        putValue(nativeUtils.getKeyValue("L"), location == null ? "" : location.getLatitude() + "," + location.getLongitude());
        putValue(nativeUtils.getKeyValue("M"), locationAttributionSegment);
        return getContexts();
    }

    @SuppressLint("MissingPermission")
    protected List<String> getWifiNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            for (ScanResult result : wifi.getScanResults()) names.add(result.SSID);
        } catch (Exception ignored) {
        }
        return names;
    }

    protected List<String> getCellNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony.getNetworkOperatorName() != null && !telephony.getNetworkOperatorName().isEmpty()) {
                names.add(telephony.getNetworkOperatorName());
            }
        } catch (Exception ignored) {
        }
        return names;
    }

    @SuppressLint("MissingPermission")
    protected String getNetworkKey(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null ? "none" : String.valueOf(info.getType());
        } catch (Exception e) {
            return "error";
        }
    }
}
