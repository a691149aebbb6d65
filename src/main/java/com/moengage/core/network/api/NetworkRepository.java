/*
 * Declares the network operations used by the core: device authorization, config fetch, token
 * verification, device registration, report upload and log upload. DefaultNetworkRepository
 * implements it on top of ApiManager.
 */
package com.moengage.core.network.api;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.network.AuthorizationResult;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.model.network.LogRequest;
import com.moengage.core.internal.model.network.ReportAddRequest;
import com.moengage.core.internal.model.network.ReportAddResponse;

import org.json.JSONException;

public interface NetworkRepository {

    /**
     * The only operation declaring a checked JSONException, which callers must handle.
     */
    AuthorizationResult authorizeDevice() throws JSONException;

    ConfigResponse fetchConfig(ConfigRequest configApiRequest);

    boolean verifyToken(String token);

    boolean addDevice(DeviceAddRequest deviceAddRequest);

    ReportAddResponse addReport(ReportAddRequest reportAddRequest);

    /**
     * Returns nothing, so callers cannot observe whether the upload succeeded.
     */
    void sendLog(LogRequest sdkLogRequest);

}
