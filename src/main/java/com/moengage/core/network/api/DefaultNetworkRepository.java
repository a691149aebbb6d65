/*
 * Implements NetworkRepository by passing each call to ApiManager and converting the raw
 * NetworkResponse into a typed result with a single ResponseMapper created in the constructor.
 * ApiManager reports failures as error responses instead of throwing, so what a failed call yields
 * (false, an error result or an exception) is decided by ResponseMapper. sendLog is the only
 * method with no mapping step. authorizeDevice is the only method that declares JSONException.
 */
package com.moengage.core.network.api;

import com.moengage.core.internal.data.ResponseMapper;
import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.network.AuthorizationResult;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.model.network.LogRequest;
import com.moengage.core.internal.model.network.ReportAddRequest;
import com.moengage.core.internal.model.network.ReportAddResponse;
import com.moengage.core.internal.network.NetworkResponse;

import org.json.JSONException;

public final class DefaultNetworkRepository implements NetworkRepository {
    private final ApiManager apiManager;
    private final ResponseMapper responseMapper;

    public DefaultNetworkRepository(ApiManager apiManager) {
        this.apiManager = apiManager;
        responseMapper = new ResponseMapper();
    }

    @Override
    public AuthorizationResult authorizeDevice() throws JSONException {
        NetworkResponse networkResponse = apiManager.authorizeDevice();
        return responseMapper.mapAuthorizationResponse(networkResponse);
    }

    @Override
    public ConfigResponse fetchConfig(ConfigRequest configApiRequest) {
        NetworkResponse networkResponse = apiManager.configApi(configApiRequest);
        return responseMapper.mapConfigResponse(networkResponse);
    }

    @Override
    public boolean verifyToken(String token) {
        NetworkResponse networkResponse = apiManager.verifyToken(token);
        return responseMapper.mapTokenVerificationResponse(networkResponse);
    }

    @Override
    public boolean addDevice(DeviceAddRequest deviceAddRequest) {
        NetworkResponse networkResponse = apiManager.deviceAdd(deviceAddRequest);
        return responseMapper.mapDeviceAddResponse(networkResponse);
    }

    @Override
    public ReportAddResponse addReport(ReportAddRequest reportAddRequest) {
        NetworkResponse networkResponse = apiManager.addReport(reportAddRequest);
        return responseMapper.mapReportAddResponse(networkResponse);
    }

    @Override
    public void sendLog(LogRequest logRequest) {
        apiManager.sendLog(logRequest);
    }
}
