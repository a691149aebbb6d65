/*
 * Turns each network request model into an HTTP call against the instance's base URI, runs it
 * through NetworkExecutor and hands back the raw NetworkResponse. Config, device-add, report and
 * log calls build their requests through NetworkUtilsKt.getBaseRequestBuilder, passing the shared
 * AuthorizationHandler and the request's encryption key. The authorize and verify calls instead
 * build their request directly, with an auth-version header and fixed request and response
 * interceptors. Every method that returns a response catches any Throwable, logs it through the
 * instance logger, and returns NetworkErrorResponse(-100, "") instead of throwing. Request bodies
 * come from RequestPayloadBuilder, except the log body, which is assembled here.
 */
package com.moengage.core.network.api;

import android.net.Uri;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.logging.LogEntry;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.model.network.LogRequest;
import com.moengage.core.internal.model.network.ReportAddRequest;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkExecutor;
import com.moengage.core.internal.network.NetworkRequest;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.interceptor.RequestHeaderInterceptor;
import com.moengage.core.internal.network.interceptor.ResponseInterceptor;
import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.core.internal.utils.NetworkUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiManager {

    /**
     * Supplies the base URI builder, the app id and the logger, and is handed to every
     * NetworkExecutor created here.
     */
    private final SdkInstance sdkInstance;

    /**
     * Prefix for error messages; it is only read inside the Function0 callbacks passed to the
     * logger, so the message string is built when the logger invokes the callback.
     */
    private final String tag = "Core_ApiManager";

    /**
     * Passed into getBaseRequestBuilder for config, device-add, report and log calls;
     * authorizeDevice and verifyToken never use it.
     */
    private final AuthorizationHandler authorizationHandler;

    public ApiManager(SdkInstance sdkInstance, AuthorizationHandler authHandler) {
        this.sdkInstance = sdkInstance;
        this.authorizationHandler = authHandler;
    }

    /**
     * Posts the app id, wrapped by buildConfigRequest into an encoded "data" field, to the
     * authenticate path. It bypasses getBaseRequestBuilder and the AuthorizationHandler and sets
     * its own header and interceptors instead.
     */
    public NetworkResponse authorizeDevice() {
        try {
            final Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance).appendEncodedPath("gatekeepersdk/v1/authenticate")
                    .build();

            String appId = sdkInstance.getInstanceMeta().getAppId();

            JSONObject requestPayload = new RequestPayloadBuilder().buildConfigRequest(appId);

            NetworkRequest networkRequest = new NetworkRequestBuilder(uri, HttpMethod.POST)
                    .addBody(requestPayload).addHeader("MOENGAGE-AUTH-VERSION", "v1")
                    .addInterceptor(new RequestHeaderInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            return new NetworkExecutor(networkRequest, sdkInstance).execute();
        } catch (Throwable e) {
            sdkInstance.logger.log(1, e, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " authorizeDevice() : ";
                }
            });
            // Failures while building the payload, such as a JSONException or SdkException from
            // encoding, end here as well as network failures, so the caller always gets a response
            // object.
            return new NetworkErrorResponse(-100, "");
        }
    }

    /**
     * Posts query params, plus integration meta when any exist, to v3/sdkconfig/android/<appId>.
     * Because appendEncodedPath inserts the id without percent-encoding, an app id "abc" yields
     * exactly ".../v3/sdkconfig/android/abc".
     */
    public NetworkResponse configApi(ConfigRequest configRequest) {
        try {
            Uri.Builder baseUrl = NetworkUtilsKt.getBaseUriBuilder(sdkInstance);
            baseUrl.appendEncodedPath("v3/sdkconfig/android/").appendEncodedPath(configRequest.appId);
            JSONObject configApiPayload = new RequestPayloadBuilder().buildConfigPayload(configRequest);
            Uri uri = baseUrl.build();
            // The request's own networkDataEncryptionKey is passed per call, so different requests
            // on the same manager may carry different keys.
            NetworkRequestBuilder requestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, HttpMethod.POST, sdkInstance, authorizationHandler, configRequest.networkDataEncryptionKey).addBody(configApiPayload);
            return new NetworkExecutor(requestBuilder.build(), sdkInstance).execute();
        } catch (Throwable exception) {
            sdkInstance.logger.log(1, exception, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " configApi() : ";
                }
            });
        }
        return new NetworkErrorResponse(-100, "");
    }

    public NetworkResponse deviceAdd(DeviceAddRequest deviceAddRequest) {
        try {
            // appendPath percent-encodes the app id, unlike the appendEncodedPath calls used by
            // the other endpoints, so an id "a b" becomes "a%20b" in this path only.
            Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance)
                    .appendEncodedPath("v2/sdk/device")
                    .appendPath(deviceAddRequest.appId)
                    .build();

            // The body is the payload data with meta and query_params added, and the request id
            // goes out as a header rather than in the body.
            NetworkRequestBuilder requestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, HttpMethod.POST, sdkInstance, authorizationHandler, deviceAddRequest.networkDataEncryptionKey)
                    .addBody(new RequestPayloadBuilder().buildDeviceAddPayload(deviceAddRequest))
                    .addHeader("MOE-REQUEST-ID", deviceAddRequest.getRequestId());
            return new NetworkExecutor(requestBuilder.build(), sdkInstance).execute();
        } catch (Throwable e) {
            sdkInstance.logger.log(1, e, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " deviceAdd() : ";
                }
            });
        }
        return new NetworkErrorResponse(-100, "");
    }

    public NetworkResponse addReport(ReportAddRequest reportAddRequest) {
        try {
            Uri.Builder baseUrl = NetworkUtilsKt.getBaseUriBuilder(sdkInstance);
            // Integration calls use a fixed path that carries no app id; normal calls go to
            // v2/sdk/report/<appId>.
            if (reportAddRequest.isIntegrationCall()) {
                baseUrl.appendEncodedPath("integration/send_report_add_call");
            } else {
                baseUrl.appendEncodedPath("v2/sdk/report").appendEncodedPath(reportAddRequest.appId);
            }
            // The batch data object is edited in place: the request-id key is removed from the
            // body and query_params is added, since the request id is sent as a header below.
            JSONObject reportPayload = reportAddRequest.getPayload().getBatchData();
            reportPayload.remove("MOE-REQUEST-ID");
            reportPayload.put("query_params", reportAddRequest.getPayload().getQueryParams());

            Uri uri = baseUrl.build();

            // Whether the connection closes after this request is taken from the request's flag.
            NetworkRequestBuilder requestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, HttpMethod.POST, sdkInstance, authorizationHandler, reportAddRequest.networkDataEncryptionKey)
                    .addHeader("MOE-REQUEST-ID", reportAddRequest.getRequestId())
                    .addBody(reportPayload)
                    .setShouldCloseConnectionAfterRequest(reportAddRequest.shouldCloseConnectionAfterRequest);

            return new NetworkExecutor(requestBuilder.build(), sdkInstance).execute();
        } catch (Throwable exception) {
            sdkInstance.logger.log(1, exception, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " reportAdd() : ";
                }
            });
        }
        return new NetworkErrorResponse(-100, "");
    }

    /**
     * The response from execute is discarded and failures are only logged, so a caller cannot tell
     * whether logs were delivered. Request logging is switched off on the builder for this call.
     */
    public void sendLog(LogRequest logRequest) {
        try {
            Uri baseUrl = NetworkUtilsKt.getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/sdk_logging/android").appendEncodedPath(logRequest.appId)
                    .build();


            NetworkRequestBuilder requestBuilder = NetworkUtilsKt.getBaseRequestBuilder(baseUrl, HttpMethod.POST, sdkInstance, authorizationHandler, logRequest.networkDataEncryptionKey)
                    .disableLogging();

            // buildLogPayload can throw JSONException, which the catch block below absorbs like a
            // network failure.
            final JSONObject requestPayload = buildLogPayload(logRequest);
            requestBuilder.addBody(requestPayload);
            new NetworkExecutor(requestBuilder.build(), sdkInstance).execute();
        } catch (Throwable e) {
            sdkInstance.logger.log(1, e, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " sendLog() : ";
                }
            });
        }
    }

    /**
     * Sends a GET with no body and the token as a Bearer credential, so token "xyz" becomes the
     * header "Bearer xyz". Like authorizeDevice, it does not go through the AuthorizationHandler.
     */
    public NetworkResponse verifyToken(String token) {
        try {
            Uri uri = NetworkUtilsKt.getBaseUriBuilder(sdkInstance).appendEncodedPath("gatekeepersdk/v1/verify").build();

            NetworkRequest networkRequest = new NetworkRequestBuilder(uri, HttpMethod.GET)
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("MOENGAGE-AUTH-VERSION", "v1")
                    .addInterceptor(new RequestHeaderInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            return new NetworkExecutor(networkRequest, sdkInstance).execute();
        } catch (Throwable e) {
            sdkInstance.logger.log(1, e, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " deviceAdd() : ";
                }
            });
            return new NetworkErrorResponse(-100, "");
        }
    }

    /**
     * Produces an object with query_params from the request defaults and a logs array. Entries
     * that convert to null or to an empty object are dropped, so three logs with one failed
     * conversion send two. An empty log list still sends an empty logs array.
     */
    private JSONObject buildLogPayload(LogRequest logRequest) throws JSONException {
        JsonObjectBuilder payloadBuilder = new JsonObjectBuilder();
        payloadBuilder.putJsonObject("query_params", logRequest.defaultParams.build());
        JSONArray logJsonArray = new JSONArray();
        for (LogEntry logEntry : logRequest.getLogs()) {
            JSONObject remoteLogsPayload = this.remoteLogToJson2(logEntry);
            // entries that failed to serialise are skipped
            if (remoteLogsPayload != null && remoteLogsPayload.length() != 0) {
                logJsonArray.put(remoteLogsPayload);
            }
        }
        payloadBuilder.putJsonArray("logs", logJsonArray);
        return payloadBuilder.build();
    }

    /**
     * Each entry becomes {log_type, sent_time, lake_fields: {msg, trace}}, where trace is added
     * only when the stack trace is non-null and not blank, so "   " is omitted. Any exception is
     * logged and null returned, which buildLogPayload filters out.
     */
    private JSONObject remoteLogToJson2(LogEntry logsEntity) {
        try {
            JsonObjectBuilder lakePayload = (new JsonObjectBuilder()).putString("msg", logsEntity.getRemoteMessage().getMessage());
            String trace = logsEntity.getRemoteMessage().getStackTrace();
            if (trace != null && !StringsKt.isBlank(trace)) {
                lakePayload.putString("trace", logsEntity.getRemoteMessage().getStackTrace());
            }
            JsonObjectBuilder remoteLogs = (new JsonObjectBuilder()).putString("log_type", logsEntity.getLogType()).putString("sent_time", logsEntity.getTime()).putJsonObject("lake_fields", lakePayload.build());
            return remoteLogs.build();
        } catch (Throwable exception) {
            sdkInstance.logger.log(1, exception, new Function0<String>() {
                @Override
                public String invoke() {
                    return tag + " remoteLogToJson() : ";
                }
            });
        }
        return null;
    }
}
