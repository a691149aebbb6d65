/*
 * Exposes BaseDeviceCollector under this name with a package-private constructor; it adds no
 * behaviour of its own.
 */
package com.calveria.android.collector;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

public class SystemPropsCollector extends BaseDeviceCollector {

    SystemPropsCollector(Context context, NativeUtils nativeUtils) {
        super(context, nativeUtils);
    }
}
