/*
 * Exposes BaseSensorCollector under this name with a package-private constructor; it adds no
 * behaviour of its own.
 */
package com.calveria.android.collector;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

public class SensorContextCollector extends BaseSensorCollector {

    SensorContextCollector(Context context, NativeUtils nativeUtils) {
        super(context, nativeUtils);
    }
}
