package com.moengage.core.internal.data;

/* Stand-in for the MoEngage SDK's ResponseMapper (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.model.network.AuthorizationResult;
import com.moengage.core.internal.model.network.ReportAddResponse;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkSuccessResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the core calls' raw answers into results. */
public final class ResponseMapper {

    /** A success carries the token under data.token; an error gives no token. */
    public AuthorizationResult mapAuthorizationResponse(NetworkResponse response) throws JSONException {
        if (response instanceof NetworkSuccessResponse) {
            String token = new JSONObject(((NetworkSuccessResponse) response).getData()).getJSONObject("data").getString("token");
            return new AuthorizationResult(true, token);
        }
        return new AuthorizationResult(false, null);
    }

    /** A success carries the config JSON text; an error its message. */
    public ConfigResponse mapConfigResponse(NetworkResponse response) {
        if (response instanceof NetworkSuccessResponse) {
            return new SuccessResult(((NetworkSuccessResponse) response).getData());
        }
        return new FailureResult(((NetworkErrorResponse) response).getErrorMessage());
    }

    public boolean mapTokenVerificationResponse(NetworkResponse response) {
        return response instanceof NetworkSuccessResponse;
    }

    public boolean mapDeviceAddResponse(NetworkResponse response) {
        return response instanceof NetworkSuccessResponse;
    }

    public ReportAddResponse mapReportAddResponse(NetworkResponse response) {
        if (response instanceof NetworkSuccessResponse) return new ReportAddResponse(true, 200);
        return new ReportAddResponse(false, ((NetworkErrorResponse) response).getErrorCode());
    }
}
