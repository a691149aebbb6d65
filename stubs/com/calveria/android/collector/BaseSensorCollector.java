package com.calveria.android.collector;

/* Stand-in for the device-fingerprint SDK's BaseSensorCollector (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

/** The number and vendors of the device's sensors. */
public class BaseSensorCollector extends BaseCollector {
    private final Context context;
    private final NativeUtils nativeUtils;

    BaseSensorCollector(Context context, NativeUtils nativeUtils) {
        this.context = context;
        this.nativeUtils = nativeUtils;
    }

    ConcurrentMap<String, String> collect() {
        if (nativeUtils.isLoaded()) {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            StringBuilder vendors = new StringBuilder();
            int count = 0;
            for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
                if (count++ > 0) vendors.append(",");
                vendors.append(sensor.getVendor());
            }
            putValue(nativeUtils.getKeyValue("sn_count"), String.valueOf(count));
            putValue(nativeUtils.getKeyValue("sn_vendors"), vendors.toString());
        }
        return getContexts();
    }
}
