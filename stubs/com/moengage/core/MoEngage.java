/*
 * Unlike the MoEngage SDK, this stub is only a small startup sequence. initialise stores the
 * context, instance and authorization handler in static fields, then start runs on one background
 * thread: it authorizes, fetches and stores the config, and adds the device. The outcome is given
 * back as a Future.
 */
package com.moengage.core;

/* Stand-in for the MoEngage SDK's MoEngage (the SDK is not served on Maven); written from the app's calls. */
import android.app.Application;
import android.content.Context;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.global.GlobalCache;
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.DevicePrivacyState;
import com.moengage.core.internal.model.SdkConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.model.meta.RequestMeta;
import com.moengage.core.internal.model.network.AuthorizationResult;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddPayload;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.core.network.api.ApiManager;
import com.moengage.core.network.api.DefaultNetworkRepository;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Starts the SDK for an app id: authorizes the device with the gatekeeper, fetches the config and adds
 * the device, on the SDK's own thread. The server is the setting SdkConfig.BASE_URL_PROPERTY.
 */
public final class MoEngage {
    private static volatile SdkInstance sdkInstance;
    private static volatile AuthorizationHandler authorizationHandler;
    private static volatile Context context;
    private static volatile Future<Boolean> initialisation;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Application application;
    private final SdkConfig config;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.config = builder.config;
    }

    public static void initialise(MoEngage moEngage) {
        context = moEngage.application.getApplicationContext();
        sdkInstance = new SdkInstance(moEngage.config);
        authorizationHandler = new AuthorizationHandler(sdkInstance);
        GlobalCache.INSTANCE.setConfig(moEngage.config);
        // Each call to initialise replaces every static field and queues another start behind any
        // earlier one on the same single thread, so the last call's fields serve both runs.
        initialisation = EXECUTOR.submit(MoEngage::start);
    }

    /** Authorize, fetch the config (kept for the modules), add the device; true when all three went through. */
    private static boolean start() throws Exception {
        DefaultNetworkRepository repository = new DefaultNetworkRepository(new ApiManager(sdkInstance, authorizationHandler));
        AuthorizationResult auth = repository.authorizeDevice();
        if (!auth.isSuccess()) return false;
        authorizationHandler.setToken(auth.getToken());
        BaseRequest base = NetworkUtilsKt.getBaseRequest(context, sdkInstance);
        ConfigResponse config = repository.fetchConfig(new ConfigRequest(base, Collections.emptyList()));
        if (!(config instanceof SuccessResult)) return false;
        StorageProvider.INSTANCE.storeRemoteConfig(context, sdkInstance, (String) ((SuccessResult) config).getData());
        RequestMeta meta = new RequestMeta(UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis()),
                new DevicePrivacyState(false), Collections.emptyList());
        JSONObject device = new JSONObject().put("model", android.os.Build.MODEL).put("os", "ANDROID");
        return repository.addDevice(new DeviceAddRequest(base, UUID.randomUUID().toString(),
                new DeviceAddPayload(device, meta, base.defaultParams.build())));
    }

    public static SdkInstance getSdkInstance() { return sdkInstance; }
    public static AuthorizationHandler getAuthorizationHandler() { return authorizationHandler; }
    public static Context getContext() { return context; }
    /** The start's outcome; null before initialise. */
    public static Future<Boolean> getInitialisation() { return initialisation; }

    public static final class Builder {
        private final Application application;
        private final SdkConfig config;

        public Builder(Application application, String appId) {
            this.application = application;
            this.config = new SdkConfig(appId);
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
