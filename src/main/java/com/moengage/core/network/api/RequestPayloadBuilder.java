/*
 * Converts request models into the JSON bodies ApiManager posts: device-add data extended with
 * meta and query_params, config query params with optional integration meta, and an encoded
 * app-key body for authorization. Private helpers build the nested meta and device-preference
 * objects. The class holds no state, and ApiManager creates a new instance for each call.
 */
package com.moengage.core.network.api;

import com.moengage.core.internal.exceptions.SdkException;
import com.moengage.core.internal.exceptions.ValidationException;
import com.moengage.core.internal.model.DevicePrivacyState;
import com.moengage.core.internal.model.meta.RequestMeta;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.utils.JsonObjectBuilder;
import com.moengage.core.internal.utils.NetworkUtilsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request payloads from the network request models.
 */
public final class RequestPayloadBuilder {

    /**
     * Starts from the payload's data object and writes the meta and query_params keys on top of
     * it, so the result is the data fields plus those two keys.
     */
    public JSONObject buildDeviceAddPayload(DeviceAddRequest request) throws JSONException {
        JsonObjectBuilder payloadBuilder = new JsonObjectBuilder(request.getPayload().getData());
        payloadBuilder.putJsonObject("meta", buildRequestMeta(request.getPayload().getMeta()));
        payloadBuilder.putJsonObject("query_params", request.getPayload().getQueryParams());
        return payloadBuilder.build();
    }

    public JSONObject buildConfigPayload(ConfigRequest configRequest) throws JSONException {
        JsonObjectBuilder payloadBuilder = new JsonObjectBuilder();
        payloadBuilder.putJsonObject("query_params", configRequest.getBaseRequest().defaultParams.build());
        // meta is left out entirely when there are no integrations, so the smallest config body
        // has only query_params.
        if (!configRequest.getIntegrations().isEmpty()) {
            JsonObjectBuilder metaBuilder = new JsonObjectBuilder();
            metaBuilder.putJsonArray("integrations", NetworkUtilsKt.integrationsToJson(configRequest.getIntegrations()));
            payloadBuilder.putJsonObject("meta", metaBuilder.build());
        }
        return payloadBuilder.build();
    }

    /**
     * Builds {"app_key": appId}, runs it through NetworkUtilsKt.encodePayload and places the
     * result under a single "data" key.
     */
    public JSONObject buildConfigRequest(String appId) throws SdkException, ValidationException, JSONException {
        JSONObject requestData = buildAppKeyPayload(appId);
        return new JSONObject().put("data", NetworkUtilsKt.encodePayload(null, requestData, 1, null));
    }

    public JSONObject buildAppKeyPayload(String appId) throws JSONException {
        JsonObjectBuilder payloadBuilder = new JsonObjectBuilder();
        payloadBuilder.putString("app_key", appId);
        return payloadBuilder.build();
    }

    /**
     * Copies batch id and request time, always adds dev_pref, and adds integrations only when the
     * list is non-empty, following the same rule as buildConfigPayload.
     */
    private JSONObject buildRequestMeta(RequestMeta requestMeta) throws JSONException {
        JsonObjectBuilder metaBuilder = new JsonObjectBuilder();
        metaBuilder.putString("bid", requestMeta.getBatchId())
                .putString("request_time", requestMeta.getRequestTime());

        metaBuilder.putJsonObject("dev_pref", buildDevicePrivacyMeta(requestMeta.getDevicePrivacyState()));
        if (!requestMeta.getIntegrations().isEmpty()) {
            JSONArray integrationsJsonArray = NetworkUtilsKt.integrationsToJson(requestMeta.getIntegrations());
            metaBuilder.putJsonArray("integrations", integrationsJsonArray);
        }
        return metaBuilder.build();
    }

    private JSONObject buildDevicePrivacyMeta(DevicePrivacyState privacyState) throws JSONException {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Stores the inverse of the opt-out flag, so an opted-out device writes false and any
        // other device writes true.
        builder.putBoolean("e_t_p", !privacyState.isTrackingOptedOut());
        return builder.build();
    }
}
