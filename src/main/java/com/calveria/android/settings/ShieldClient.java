/*
 * Declares the operations of a client that sends requests and holds configuration. Results come
 * back only through ResultCallback arguments, because every method returns void. The setters take
 * the service state, debug mode, endpoint and fallback flag. start and reset have no parameters,
 * and neither does anything else in the interface.
 */
package com.calveria.android.settings;

import android.util.Pair;

import com.calveria.android.ResultCallback;
import com.calveria.android.internal.ResponseCode;
import com.calveria.android.callback.ServiceState;

import java.util.HashMap;

import org.json.JSONObject;

public interface ShieldClient {

    void setServiceState(final ServiceState state);

    void start();

    void sendFlagRequest(final String userId, final HashMap<String, String> params,
                         final ResultCallback<Boolean> callback);

    void setDebugMode(final boolean debugModeEnabled);

    /**
     * This method and sendRequestWithResponse share parameter and callback types. Their callbacks
     * receive a ResponseCode paired with a JSONObject.
     */
    void sendRequest(final String type, final HashMap<String, String> params,
                     final ResultCallback<Pair<ResponseCode, JSONObject>> callback);

    void verifyDevice(final ResultCallback<Boolean> callback, final String requestId);

    void setEnabledAsync(final boolean enabled, final ResultCallback<Boolean> callback);

    void setEndpoint(final String endpoint);

    void setFallback(final boolean fallback);

    void sendBooleanRequest(final String userId, final HashMap<String, String> params,
                            final ResultCallback<Boolean> callback);

    void reset();

    void sendRequestWithResponse(final String type,
                                 final HashMap<String, String> params,
                                 final ResultCallback<Pair<ResponseCode, JSONObject>> callback);
}
