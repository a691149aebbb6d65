/*
 * Sends the two RTT POST requests, campaign sync and user-in-segment, through the core networking
 * layer. Each method appends a fixed path to the SDK instance's base URI and creates a base
 * request builder with the shared authorization handler and the request's own encryption key. It
 * then attaches a JSON body from RequestPayloadBuilder and returns the result of
 * NetworkExecutor.execute() directly. Any throwable during building or execution is logged and
 * replaced by a NetworkErrorResponse, so ResponseParser always receives a response object rather
 * than an exception.
 */
package com.moengage.rtt.internal.network;

import android.net.Uri;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkExecutor;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.UisRequest;

/**
 * Executes the RTT network calls:
 * - Sync
 * - UIS
 *
 * @see SyncRequest
 * @see UisRequest
 * @see RequestPayloadBuilder
 */
public final class ApiManager {

    private final SdkInstance sdkInstance;
    private final AuthorizationHandler authorizationHandler;
    /**
     * Prefix for every log message written by this class.
     */
    private final String tag = "RTT_2.4.0_ApiManager";

    public ApiManager(SdkInstance sdkInstance, AuthorizationHandler authorizationHandler) {
        this.sdkInstance = sdkInstance;
        this.authorizationHandler = authorizationHandler;
    }


    /**
     * This method executes the sync call to the server
     */
    public NetworkResponse syncCampaign(final SyncRequest syncRequest) {
        try {
            // appendEncodedPath takes the path as already encoded, so its slashes stay path
            // separators.
            Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/sdk-trigger/sync").build();
            // buildSyncPayload can throw JSONException, which the catch below turns into an error
            // response.
            final NetworkRequestBuilder builder = NetworkUtilsKt.getBaseRequestBuilder(uri, HttpMethod.POST, sdkInstance, authorizationHandler, syncRequest.networkDataEncryptionKey).addBody(new RequestPayloadBuilder().buildSyncPayload(syncRequest));
            return new NetworkExecutor(builder.build(), sdkInstance).execute();
        } catch (Throwable throwable) {
            sdkInstance.logger.log(1, throwable, () -> tag + " syncCampaign() : ");
            return new NetworkErrorResponse(-100, "");
        }
    }


    /**
     * - This method executes the UIS call to server
     */

    public NetworkResponse uisRequest(UisRequest uisRequest) {
        try {
            // Same build-and-execute steps as syncCampaign, with a different path and a payload
            // built by buildUisPayload.
            Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/sdk-trigger/user-in-segment").build();
            final NetworkRequestBuilder builder = NetworkUtilsKt.getBaseRequestBuilder(uri, HttpMethod.POST, sdkInstance, authorizationHandler, uisRequest.networkDataEncryptionKey).addBody(new RequestPayloadBuilder().buildUisPayload(uisRequest));
            return new NetworkExecutor(builder.build(), sdkInstance).execute();
        } catch (Throwable throwable) {
            sdkInstance.logger.log(1, throwable, () -> tag + " uisRequest() : ");
            return new NetworkErrorResponse(-100, "");
        }
    }
}
