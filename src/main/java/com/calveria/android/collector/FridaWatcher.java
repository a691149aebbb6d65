/*
 * Reports a ContextCollector JSON result on each collect call and can schedule a recurring check
 * every 7 seconds. When nativeUtils reports listenForFrida, that check resets the ServiceState and
 * shuts the scheduler down. startWatch, stop and the block inside stopWatch use the same monitor,
 * so creating, shutting down and clearing the executor happen under one lock.
 */
package com.calveria.android.collector;

import android.content.Context;

import com.calveria.android.callback.ServiceState;
import com.calveria.android.detection.ContextCollector;
import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FridaWatcher extends BaseCollector {

    private ScheduledThreadPoolExecutor executor;

    private final NativeUtils nativeUtils;
    private final ContextCollector contextCollector;

    public FridaWatcher(Context context, NativeUtils nativeUtils) {
        this.nativeUtils = nativeUtils;
        this.contextCollector = new ContextCollector(this.nativeUtils, context);
    }

    private void stopWatch(ServiceState serviceState){
        if(this.nativeUtils.isEnabled())
            if(this.nativeUtils.listenForFrida()){
                if(serviceState != null) serviceState.reset();
                synchronized (this) {
                    if (this.executor != null) {
                        // Called from the scheduled task itself, shutdownNow cancels further runs
                        // and the field is cleared, so a later startWatch builds a new executor.
                        this.executor.shutdownNow();
                        this.executor = null;
                    }
                }
            }
    }

    /**
     * Any exception becomes an empty string, so collect still writes an entry for the key.
     */
    private String getContextJson(){
        try{
            return this.contextCollector.getJson();
        }catch (Exception ex){
            return "";
        }
    }

    private boolean isSupported(){
        return this.contextCollector.isSupported();
    }

    synchronized void startWatch(ServiceState serviceState){
        if(this.isSupported()) {
            if (this.executor == null)
                this.executor = new ScheduledThreadPoolExecutor(1);

            // Each call schedules one more recurring task on the same executor; the first run
            // comes 7000 ms after the call.
            this.executor.scheduleWithFixedDelay(() -> this.stopWatch(serviceState), 7000, 7000, TimeUnit.MILLISECONDS);
        }
    }

    ConcurrentMap<String, String> collect() {
        if(this.nativeUtils.isEnabled()){
            // Nothing is written when nativeUtils is disabled, and the map is returned either way.
            putValue(this.nativeUtils.getKeyValue("cs"), this.getContextJson());
        }
        return getContexts();
    }

    synchronized void stop() {
        if (this.executor != null) {
            if (!this.executor.isShutdown()) {
                this.executor.shutdownNow();
                this.executor = null;
            }
        }
    }
}
