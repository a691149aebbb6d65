package com.calveria.android.collector;

/* Stand-in for the device-fingerprint SDK's HardwareCollector (the SDK is not served); written from the in-tree callers. */
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

/** Board, CPU and memory values; the full context adds the hardware strings of Build. */
public class HardwareCollector extends BaseCollector {
    private final Context context;
    private final boolean fullContext;
    private final NativeUtils nativeUtils;

    public HardwareCollector(Context context, boolean fullContext, NativeUtils nativeUtils) {
        this.context = context;
        this.fullContext = fullContext;
        this.nativeUtils = nativeUtils;
    }

    ConcurrentMap<String, String> collect() {
        if (nativeUtils.isLoaded()) {
            putValue(nativeUtils.getKeyValue("hw_board"), Build.BOARD);
            putValue(nativeUtils.getKeyValue("hw_cpus"), String.valueOf(Runtime.getRuntime().availableProcessors()));
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
            putValue(nativeUtils.getKeyValue("hw_mem"), String.valueOf(memory.totalMem));
            if (fullContext) {
                putValue(nativeUtils.getKeyValue("hw_hardware"), Build.HARDWARE);
                putValue(nativeUtils.getKeyValue("hw_abis"), String.join(",", Build.SUPPORTED_ABIS));
            }
        }
        return getContexts();
    }
}
