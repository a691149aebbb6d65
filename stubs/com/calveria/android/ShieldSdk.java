package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's ShieldSdk (the SDK is not served); written from the in-tree callers. */
import android.content.Context;

import com.calveria.android.collector.FingerprintCollector;
import com.calveria.android.fpconfig.NetTask;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.ShieldOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The SDK's entry class: collects the device fingerprint once, sends it for a session id, then sends
 * each screen's attributes under that session. The server is the setting {@link #BASE_URL_PROPERTY}.
 */
public final class ShieldSdk {
    public static final String BASE_URL_PROPERTY = "shield.base.url";
    public static volatile Context context;
    private static volatile ShieldSdk instance;

    private final FingerprintCollector collector;
    private final String baseUrl;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private volatile String sessionId;

    private ShieldSdk(Context appContext, String clientId, String merchantId, String token) {
        context = appContext;
        baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        NativeUtils nativeUtils = new NativeUtils(appContext);
        collector = FingerprintCollector.create(appContext, clientId, merchantId, token, "", nativeUtils, true, false, new ShieldOptions());
    }

    /** Starts the SDK: it collects and sends the device fingerprint at once, off the main thread. */
    public static synchronized ShieldSdk initialise(Context context, String clientId, String merchantId, String token) {
        instance = new ShieldSdk(context.getApplicationContext(), clientId, merchantId, token);
        instance.setDeviceResultStateListener(() -> { });
        return instance;
    }

    public static ShieldSdk getInstance() {
        if (instance == null) throw new IllegalStateException("ShieldSdk.initialise was not called");
        return instance;
    }

    public void recordEvent(String name) {
        events.add(name);
    }

    public List<String> getEvents() { return events; }
    public String getSessionId() { return sessionId; }

    /** Collects the fingerprint and sends it for a session id (once), then runs the listener; all off the main thread. */
    public void setDeviceResultStateListener(Runnable listener) {
        executor.execute(() -> {
            if (sessionId == null) {
                ConcurrentMap<String, String> fingerprint = collector.collectAll();
                try {
                    Object[] answer = Http.post(baseUrl + "shield/v1/fingerprint", new JSONObject((Map) fingerprint).toString());
                    if ((Integer) answer[0] == 200) sessionId = new JSONObject((String) answer[1]).getString("session_id");
                } catch (Exception e) {
                    events.add("fingerprint_failed");
                }
            }
            listener.run();
        });
    }

    /** Sends a screen's attributes under the session; without a session it fails. */
    public void sendAttributes(String screenName, HashMap<String, String> attributes, ResultCallback<Boolean> callback) {
        if (sessionId == null) {
            callback.onFailure(new ErrorFactory(-1, "no session"));
            return;
        }
        try {
            JSONObject body = new JSONObject().put("session_id", sessionId).put("screen", screenName)
                    .put("attributes", new JSONObject((Map) attributes));
            Object[] answer = Http.post(baseUrl + "shield/v1/attributes", body.toString());
            if ((Integer) answer[0] == 200) callback.onSuccess(true);
            else callback.onFailure(new ErrorFactory((Integer) answer[0], (String) answer[1]));
        } catch (Exception e) {
            callback.onFailure(ErrorFactory.fromThrowable(e));
        }
    }

    private static final class Http extends NetTask {
        private Http() {
            super(null);
        }

        @Override
        protected void execute() {
        }

        static Object[] post(String url, String body) throws java.io.IOException {
            return call(url, "POST", body);
        }
    }
}
