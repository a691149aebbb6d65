/*
 * Adds comma-joined wifi names, comma-joined cell names and a network key under keys resolved
 * through nativeUtils. It then runs the inherited field collection and returns that map.
 */
package com.calveria.android.collector;

import android.content.Context;
import android.text.TextUtils;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

public class LocationContextCollector extends BaseLocationCollector {
    LocationContextCollector(Context context, HardwareCollector hardwareCollector, String locationAttributionSegment, NativeUtils nativeUtils) {
        super(context, hardwareCollector, locationAttributionSegment, nativeUtils);
    }

    @Override
    ConcurrentMap<String, String> collectFields() {
        // TextUtils.join on an empty list gives an empty string, so the key is still written.
        putValue(nativeUtils.getKeyValue("N"), TextUtils.join(",", this.getWifiNames(context)));
        putValue(nativeUtils.getKeyValue("O"), TextUtils.join(",", this.getCellNames(context)));
        putValue(nativeUtils.getKeyValue("I"), this.getNetworkKey(context));
        return super.collectFields();
    }
}
