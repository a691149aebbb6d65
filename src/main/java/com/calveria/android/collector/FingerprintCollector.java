/*
 * Gathers a device fingerprint into one shared concurrent map by running many sub-collectors as
 * CompletableFuture tasks and merging each result map into it. collectAll is the entry point. On a
 * first call, when the map holds at most one entry, it also runs collectUnchangedContexts, which
 * runs the collectParallel tasks and then the process-feature collector. On later calls it
 * refreshes location instead. Every call runs the system (location) pass and the other-contexts
 * pass. The constructor may bind an isolated service whose callback sets isolatedBound, which
 * collectOtherContexts reads later; task errors are logged or dropped, so collection returns
 * whatever was gathered.
 */
package com.calveria.android.collector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.calveria.android.IShieldIsolated;
import com.calveria.android.ShieldSdk;
import com.calveria.android.VersionChecker;
import com.calveria.android.callback.ServiceState;
import com.calveria.android.internal.CryptoHelper;
import com.calveria.android.internal.ErrorLogger;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.SettingsHelper;
import com.calveria.android.internal.ShieldOptions;
import com.calveria.android.internal.StringDecoder;
import com.calveria.android.service.ShieldIsolatedService;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import java9.util.concurrent.CompletableFuture;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FingerprintCollector extends BaseCollector {

    /**
     * Written by the service connection callback and read by collection tasks on other threads;
     * volatile makes that write visible to them without locking.
     */
    private volatile boolean isolatedBound = false;
    /**
     * Binder proxy set when the isolated service connects and cleared on disconnect; it is only
     * queried inside onServiceConnected.
     */
    private IShieldIsolated isolatedService;

    private final NativeUtils nativeUtils;

    private final BluetoothInfoCollector deviceCollector;
    private final AppInfoCollector appCollector;
    private final DetectionCollector memoryCollector;

    private final LocationContextCollector locationCollector;
    private final SensorContextCollector sensorCollector;
    private final SystemPropsCollector extraCollector;
    private final DeviceSettingsCollector settingsCollector;
    private final HardwareCollector hardwareCollector;
    private final FridaWatcher fridaWatcher;
    private final DisplayInfoCollector dnsCollector;
    private final ProcessFeatureCollector processCollector;

    private final Context context;

    private final String clientId;
    private final String merchantId;
    private final String token;

    private boolean shouldRefreshLocation = true;

    /**
     * Built once in the constructor and used both to bind the isolated service and, from inside
     * its own callback, to unbind it.
     */
    private ServiceConnection serviceConnection = null;

    /**
     * One HardwareCollector is built and shared with the location collector.
     */
    public static FingerprintCollector create(Context context, String clientId, String merchantId, String token,
                                              String locationAttributionSegment, NativeUtils nativeUtils, boolean fullContext, boolean useIsolatedService,
                                              ShieldOptions shieldOptions) {
        HardwareCollector hardwareCollector = new HardwareCollector(context, fullContext, nativeUtils);
        // A fresh ConcurrentHashMap becomes the map every task of this instance writes into; the
        // argument order must match the private constructor, where the shared hardwareCollector
        // goes in as the third collector.
        return new FingerprintCollector(
                context,
                clientId,
                merchantId,
                token,
                new ConcurrentHashMap(),
                new BluetoothInfoCollector(context, clientId, nativeUtils),
                new AppInfoCollector(context, nativeUtils, new CryptoHelper()),
                hardwareCollector,
                new LocationContextCollector(context, hardwareCollector, locationAttributionSegment, nativeUtils),
                new SensorContextCollector(context, nativeUtils),
                new DetectionCollector(nativeUtils),
                new DisplayInfoCollector(context, nativeUtils),
                new SystemPropsCollector(context, nativeUtils),
                new FridaWatcher(context, nativeUtils),
                new DeviceSettingsCollector(context, nativeUtils),
                new ProcessFeatureCollector(nativeUtils),
                useIsolatedService
        );
    }

    /**
     * This and the other log handlers below are used in exceptionally calls; returning null
     * completes the future normally with a Void result, so one failed task does not make allOf
     * fail.
     */
    private static Void logCollectionError(Throwable th) {
        ErrorLogger.getInstance().logError(th);
        return null;
    }

    private static Void logContextError(Throwable th) {
        ErrorLogger.getInstance().logError(th);
        return null;
    }

    private void collectFridaContexts(){
        // Merges the watcher's own result map into this collector's map; runs as one of the
        // collectParallel tasks.
        mergeContexts(fridaWatcher.collect());
    }

    private static Void logFridaError(Throwable th) {
        ErrorLogger.getInstance().logError(th);
        return null;
    }

    private static Void logProcessError(Throwable th) {
        ErrorLogger.getInstance().logError(th);
        return null;
    }

    private static Void logTimeError(Throwable th) {
        ErrorLogger.getInstance().logError(th);
        return null;
    }

    /**
     * Writes the caller's three identifiers, a version string, a numeric version code and the
     * product type under keys resolved through nativeUtils; runs as a task in collectParallel.
     */
    private void putAppInfo() {
        putValue(nativeUtils.getKeyValue("cy"), this.clientId);
        putValue(nativeUtils.getKeyValue("cz"), this.merchantId);
        putValue(nativeUtils.getKeyValue("da"), this.token);
        putValue(nativeUtils.getKeyValue("cu"), "1.6.14");
        putValue(nativeUtils.getKeyValue("cv"), String.valueOf(1061400L));
        // Traced through mapProductType, "fraud" matches none of "full", "credit" or
        // "creditChoice", so the stored value is "lite".
        putValue(nativeUtils.getKeyValue("cx"), mapProductType("fraud"));
    }

    /**
     * Order matters: collectParallel blocks until its tasks finish, so the process features are
     * merged only after the parallel pass, on this same task.
     */
    private void collectUnchangedContexts() {
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> start collecting unchanged contexts");
        collectParallel();
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting unchanged contexts");
        mergeContexts(processCollector.collect());
    }

    /**
     * Unlike the other handlers, this one logs only a message and drops the throwable itself.
     */
    private static Void logUnchangedError(Throwable th) {
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> error collecting unchanged contexts");
        return null;
    }

    private void collectHardwareContexts() {
        mergeContexts(deviceCollector.collectInfo(true));
    }

    /**
     * Runs as its own task on every collectAll call, so the location fields are recollected each
     * time.
     */
    private void collectSystemContexts() {
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> start collecting system contexts");

        mergeContexts(locationCollector.collectFields());

        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting system contexts");
    }

    private static Void logSystemError(Throwable th) {
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> error collecting system contexts");
        return null;
    }

    /**
     * The six collectors run one after another on this task; the JAILBROKEN amendment comes after
     * all of them so it reads the entry they left in the map.
     */
    private void collectOtherContexts() {
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> start collecting other contexts");
        mergeContexts(settingsCollector.collect());
        mergeContexts(sensorCollector.collect());
        mergeContexts(extraCollector.collect());
        mergeContexts(hardwareCollector.collect());
        mergeContexts(memoryCollector.collect());
        mergeContexts(dnsCollector.collect());
        // True only if the isolated service reported root and its connection callback ran before
        // this task reaches this check.
        if (isolatedBound) {
            try {
                // Parses the current entry as JSON, adds a true flag and writes it back; on
                // JSONException the entry stays unchanged and the error is logged.
                JSONObject obj = new JSONObject(getValue("JAILBROKEN"));
                obj.put("isFoundMagisk", true);
                putValue("JAILBROKEN", obj.toString());
            } catch (JSONException e) {
                ErrorLogger.getInstance().logError(e);
            }
        }
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting other contexts");
    }

    private void collectNetworkContexts() {
        mergeContexts(appCollector.collect());
    }

    private static Void ignoreFailure(Throwable th) {
        return null;
    }

    /**
     * Writes one value under the key in version. With the debug setting on it stores
     * VersionChecker's version, or "error" if that is null or empty. With MDM active and an
     * advertising ID provider available it stores the advertising ID, or "error" if empty.
     * Otherwise it stores VersionChecker's version, or "disabled" if that throws. Any other
     * exception stores "error". Then it releases the waiting latch and shuts down the executor
     * running it.
     */
    private void fetchVersionInto(final String version, final CountDownLatch countDownLatch, ExecutorService executor) {
        try {
            if (SettingsHelper.isDebugEnabled(context)) {

                VersionChecker.Result versionResult = VersionChecker.check(context);
                if((versionResult.getVersion() == null || versionResult.getVersion().length() == 0))
                    putValue(version, "error");
                else
                    putValue(version, versionResult.getVersion());

            } else if (SettingsHelper.isMdmActive() && AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
                // get blocks this worker thread until the ID lookup completes; the caller waits on
                // the latch for at most 500 ms, so a slow lookup may store its value after
                // collectVersionAsync has returned.
                Future booleanListenableFuture = AdvertisingIdClient.getAdvertisingIdInfo(context);
                ((AdvertisingIdInfo) booleanListenableFuture.get()).getId();
                if(((AdvertisingIdInfo) booleanListenableFuture.get()).getId().length() == 0)
                    putValue(version, "error");
                else
                    putValue(version, ((AdvertisingIdInfo) booleanListenableFuture.get()).getId());
            } else {
                try {
                    putValue(version, VersionChecker.check(context).getVersion());
                } catch (Exception e){
                    putValue(version, "disabled");
                }
            }
        } catch (Exception e) {
            putValue(version, "error");
            ErrorLogger.getInstance().logError(e);
        }

        try {
            // Reached on every path because the block above catches Exception, so the latch is
            // always counted down. Calling shutdown from inside the task is allowed: the running
            // task finishes and the thread then ends.
            countDownLatch.countDown();
            executor.shutdown();
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a product name case-insensitively: null gives "lite", "full" gives "fraud", "credit"
     * and "creditChoice" come back in that fixed spelling, and anything else gives "lite". For
     * example "FULL" gives "fraud" and "CREDIT" gives "credit".
     */
    private String mapProductType(String productType){
        if (productType == null)
            return "lite";
        try {
            if (productType.equalsIgnoreCase("full"))
                return "fraud";
            else if (productType.equalsIgnoreCase("credit"))
                return "credit";
            else if (productType.equalsIgnoreCase("creditChoice"))
                return "creditChoice";
        } catch (Exception e){
            return "error";
        }
        return "lite";
    }

    private FingerprintCollector(Context context,
                                 String clientId,
                                 String merchantId,
                                 String token,
                                 ConcurrentMap<String, String> scope,
                                 BluetoothInfoCollector deviceCollector,
                                 AppInfoCollector appCollector,
                                 HardwareCollector collector,
                                 LocationContextCollector locationCollector,
                                 SensorContextCollector sensorCollector,
                                 DetectionCollector memoryCollector,
                                 DisplayInfoCollector dnsCollector,
                                 SystemPropsCollector extraCollector,
                                 FridaWatcher fridaWatcher,
                                 DeviceSettingsCollector settingsCollector,
                                 ProcessFeatureCollector processFeatureCollector,
                                 boolean useIsolatedService) {
        super(scope);

        this.context = context;

        this.nativeUtils = new NativeUtils(context);

        this.clientId = clientId;
        this.merchantId = merchantId;
        this.token = token;

        this.deviceCollector = deviceCollector;
        this.appCollector = appCollector;
        this.hardwareCollector = collector;
        this.locationCollector = locationCollector;
        this.sensorCollector = sensorCollector;
        this.memoryCollector = memoryCollector;
        this.dnsCollector = dnsCollector;
        this.extraCollector = extraCollector;
        this.fridaWatcher = fridaWatcher;
        this.settingsCollector = settingsCollector;
        this.processCollector = processFeatureCollector;

        // Binding starts here, so the isolated check runs alongside any later collectAll and may
        // finish after it.
        if (useIsolatedService) {
            if (this.serviceConnection == null)
                this.serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        try{
                            isolatedService = IShieldIsolated.Stub.asInterface(service);
                            // Only a rooted report sets the flag and records the event. In both
                            // cases the service is then unbound and stopped, so each instance
                            // queries it once.
                            if(isolatedService.isRooted()){
                                isolatedBound = true;
                                ShieldSdk.getInstance().recordEvent("shield_isolated_process");
                            }
                            context.unbindService(serviceConnection);

                            Intent intent = new Intent(context, ShieldIsolatedService.class);
                            context.stopService(intent);
                        } catch (Exception e){
                            ErrorLogger.getInstance().logError(e);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        isolatedService = null;
                    }
                };

            // API 29 and above binds an isolated instance under a random name, with callbacks on
            // the main executor; API 22 to 28 uses a plain bindService; below API 22 nothing is
            // bound and isolatedBound stays false.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                try {
                    context.bindIsolatedService(new Intent(context, ShieldIsolatedService.class),
                            Context.BIND_AUTO_CREATE, randomServiceName(), context.getMainExecutor(), this.serviceConnection);
                } catch (Exception e) {
                    ErrorLogger.getInstance().logError(e);
                }
            else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
                try {
                    context.bindService(new Intent(context, ShieldIsolatedService.class),
                            this.serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    ErrorLogger.getInstance().logError(e);
                }
        }
    }

    /**
     * Does nothing unless nativeUtils is enabled. The app-info task runs on the common pool and
     * the other four on a cached pool created here. The method blocks until all five finish and
     * has no timeout of its own; the limit comes from collectAll.
     */
    private void collectParallel() {
        if (this.nativeUtils.isEnabled()) {
            ExecutorService executor = Executors.newCachedThreadPool();

            CompletableFuture<Void> appInitTask = CompletableFuture.runAsync(this::putAppInfo).exceptionally(FingerprintCollector::logFridaError);

            CompletableFuture<Void> versionTask = CompletableFuture.runAsync(this::collectVersionAsync, executor)
                    .exceptionally(FingerprintCollector::logTimeError);

            CompletableFuture<Void> hardwareTask = CompletableFuture.runAsync(this::collectHardwareContexts, executor)
                    .exceptionally(FingerprintCollector::logCollectionError);

            CompletableFuture<Void> networkTask = CompletableFuture.runAsync(this::collectNetworkContexts, executor)
                    .exceptionally(FingerprintCollector::logContextError);

            CompletableFuture<Void> fridaTask = CompletableFuture.runAsync(this::collectFridaContexts, executor)
                    .exceptionally(FingerprintCollector::logProcessError);

            try {
                // Each future already has an exceptionally handler, so this get normally returns
                // once all five are done; the catch mainly covers interruption.
                CompletableFuture.allOf(versionTask, hardwareTask, networkTask, fridaTask, appInitTask).get();
            } catch (Exception e) {
                ErrorLogger.getInstance().logError(e);
            }

            executor.shutdown();
        }
    }

    /**
     * Resolves the key before handing off, then waits at most 500 ms for fetchVersionInto. If that
     * is slower, this returns first and the value lands in the shared map later.
     */
    private void collectVersionAsync() {
        if (this.nativeUtils.isEnabled()) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            final String version = nativeUtils.getKeyValue("db");
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> fetchVersionInto(version, countDownLatch, executor));

            try {
                // The await result is ignored, so a timeout and a completed fetch are handled the
                // same way.
                countDownLatch.await(500, TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a name from a 64-character alphabet (26 lower, 26 upper, 10 digits, underscore and
     * dot). nextInt(30) gives a length of 0 to 29, so the name can be empty. If anything throws, a
     * fixed name is returned.
     */
    private String randomServiceName(){
        try {
            String chars = "abcdefghijklmnopqrstuvwxyz";
            String data = chars + chars.toUpperCase(Locale.ROOT) + "0123456789_.";
            SecureRandom secureRandom = new SecureRandom();
            StringBuilder stringBuilder = new StringBuilder();
            int length = secureRandom.nextInt(30);
            for (int i = 1; i <= length; i++)
                stringBuilder.append(data.charAt(secureRandom.nextInt(data.length())));
            return stringBuilder.toString();
        }catch (Exception e){
            return "shieldservice";
        }
    }

    public void stopFridaWatch(){
        if(fridaWatcher != null)
            fridaWatcher.stop();
    }

    public void startFridaWatch(ServiceState serviceState){
        if(fridaWatcher != null)
            fridaWatcher.startWatch(serviceState);
    }

    /**
     * A map with at most one entry counts as not yet collected, so the full first pass runs; later
     * calls rerun the system and other passes and refresh location. The first call waits at most
     * 12 seconds, a later call waits without a limit. Tasks that outlive the wait keep writing
     * into the returned map.
     */
    public ConcurrentMap<String, String> collectAll() {
        CompletableFuture<Void> firstCollectionPass = null;

        ExecutorService executor = Executors.newCachedThreadPool();

        if (getContexts().size() <= 1) {
            // Runs on the common pool; its handler turns any failure into a normal completion.
            firstCollectionPass = CompletableFuture.runAsync(this::collectUnchangedContexts).exceptionally(FingerprintCollector::logUnchangedError);
        } else {
            if (shouldRefreshLocation) {
                // update the location if we executed the first pass
                locationCollector.refresh();
            }
        }

        CompletableFuture<Void> systemPass = CompletableFuture.runAsync(this::collectSystemContexts).exceptionally(FingerprintCollector::logSystemError);

        CompletableFuture<Void> fallbackTask = CompletableFuture.runAsync(this::collectOtherContexts).exceptionally(FingerprintCollector::ignoreFailure);

        if (firstCollectionPass != null) {
            try {
                // The combined handler absorbs task failures, so the catch below is reached mainly
                // by the 12-second TimeoutException; the unfinished tasks keep running.
                CompletableFuture.allOf(systemPass, fallbackTask, firstCollectionPass)
                        .exceptionally(FingerprintCollector::ignoreTimeout)
                        .get(12, TimeUnit.SECONDS);
                StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting all contexts first try");
            } catch (Exception ignored) {
                StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> timeout collecting all contexts first try");
            }
        } else {
            try {
                CompletableFuture.allOf(systemPass, fallbackTask).get();
                StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting all contexts second try");
            } catch (Exception ignored) {
            }
        }
        StringDecoder.getLogger(ShieldSdk.context).info("SHIELD FP PROCESS -> end collecting all contexts");
        executor.shutdown();
        // Returns the same live map the tasks write into, not a snapshot.
        return getContexts();
    }

    private static Void ignoreTimeout(Throwable th) {
        // no need to log especially those
        return null;
    }
}
