package com.moengage.core.internal.utils;

/* Stand-in for the MoEngage SDK's NetworkUtilsKt (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.interceptor.RequestHeaderInterceptor;
import com.moengage.core.internal.network.interceptor.ResponseInterceptor;
import com.moengage.core.internal.storage.StorageProvider;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkUtilsKt {
    private NetworkUtilsKt() {
    }

    /** The instance's base URL (the setting SdkConfig.BASE_URL_PROPERTY). */
    public static Uri.Builder getBaseUriBuilder(SdkInstance sdkInstance) {
        return Uri.parse(sdkInstance.getConfig().getBaseUrl()).buildUpon();
    }

    /** App id, auth token and encryption headers over the JSON interceptors. */
    public static NetworkRequestBuilder getBaseRequestBuilder(Uri uri, HttpMethod method, SdkInstance sdkInstance,
                                                              AuthorizationHandler authorizationHandler,
                                                              String networkDataEncryptionKey) {
        NetworkRequestBuilder builder = new NetworkRequestBuilder(uri, method)
                .addHeader("MOE-APPKEY", sdkInstance.getInstanceMeta().getAppId())
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new ResponseInterceptor());
        if (authorizationHandler != null && authorizationHandler.getToken() != null) {
            builder.addHeader("Authorization", "Bearer " + authorizationHandler.getToken());
        }
        if (networkDataEncryptionKey != null) builder.addHeader("MOE-PAYLOAD-ENC-KEY-TYPE", "key");
        return builder;
    }

    /** The default params of every request: app id, device id, os and time zone. */
    public static BaseRequest getBaseRequest(Context context, SdkInstance sdkInstance) {
        try {
            JsonObjectBuilder params = new JsonObjectBuilder()
                    .putString("app_id", sdkInstance.getInstanceMeta().getAppId())
                    .putString("unique_id", StorageProvider.INSTANCE.getDataAccessorForInstance(context, sdkInstance).getDeviceId())
                    .putString("os", "ANDROID")
                    .putString("os_version", String.valueOf(Build.VERSION.SDK_INT))
                    .putString("device_tz", TimeZone.getDefault().getID());
            return new BaseRequest(sdkInstance.getInstanceMeta().getAppId(), params, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONArray integrationsToJson(List<?> integrations) {
        JSONArray array = new JSONArray();
        for (Object integration : integrations) array.put(String.valueOf(integration));
        return array;
    }

    /** Base64 of the JSON text, the form the gatekeeper reads. */
    public static String encodePayload(String key, JSONObject data, int mask, Object marker) {
        return Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
