/*
 * Checks the core network repository against the server: full SDK initialisation, token gating on
 * the config and device calls, a report accepted once per request id, and trace filtering in sent
 * logs. Most tests use the already authorized core from the base class and read what the server
 * recorded from state.
 */
package com.moengage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.moengage.MoEngageServerTest;
import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.DevicePrivacyState;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SdkConfig;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.model.logging.LogEntry;
import com.moengage.core.internal.model.logging.RemoteMessage;
import com.moengage.core.internal.model.meta.RequestMeta;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.model.network.ConfigRequest;
import com.moengage.core.internal.model.network.DeviceAddPayload;
import com.moengage.core.internal.model.network.DeviceAddRequest;
import com.moengage.core.internal.model.network.LogRequest;
import com.moengage.core.internal.model.network.ReportAddPayload;
import com.moengage.core.internal.model.network.ReportAddRequest;
import com.moengage.core.internal.model.network.ReportAddResponse;
import com.moengage.core.network.api.ApiManager;
import com.moengage.core.network.api.DefaultNetworkRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreNetworkTest extends MoEngageServerTest {

    @Test
    public void initialiseAuthorizesFetchesConfigAndAddsTheDevice() throws Exception {
        // MoEngage.initialise builds its own config instead of using instance(), so the server URL
        // is passed as a system property. It is cleared in finally so it does not reach other
        // tests.
        System.setProperty(SdkConfig.BASE_URL_PROPERTY, server.baseUrl());
        try {
            MoEngage.initialise(new MoEngage.Builder((Application) context, "APP2").build());
            // The initialisation future must complete with true within 10 seconds.
            assertTrue(MoEngage.getInitialisation().get(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty(SdkConfig.BASE_URL_PROPERTY);
        }
        // The token initialise obtained must verify against the server. Exactly one device is
        // recorded, because the base setup authorizes but adds no device.
        assertTrue(core.verifyToken(MoEngage.getAuthorizationHandler().getToken()));
        assertEquals(1, state.devices.size());
    }

    @Test
    public void configAndDeviceNeedTheGatekeepersToken() throws Exception {
        assertTrue(core.fetchConfig(new ConfigRequest(base(), Collections.emptyList())) instanceof SuccessResult);
        // A fresh AuthorizationHandler has no token set, so its config fetch fails and its
        // addDevice returns false.
        DefaultNetworkRepository unauthorized = new DefaultNetworkRepository(new ApiManager(sdk, new AuthorizationHandler(sdk)));
        assertTrue(unauthorized.fetchConfig(new ConfigRequest(base(), Collections.emptyList())) instanceof FailureResult);
        assertFalse(unauthorized.addDevice(device()));
        assertFalse(core.verifyToken("made-up"));
        // an empty app key gets no token
        assertFalse(new DefaultNetworkRepository(new ApiManager(instance(""), null)).authorizeDevice().isSuccess());
        // With core's token the device is accepted, and the server stores APP1 as the app_id in
        // its query_params.
        assertTrue(core.addDevice(device()));
        assertEquals("APP1", state.devices.values().iterator().next().getAsJsonObject("query_params").get("app_id").getAsString());
    }

    @Test
    public void reportIsSentOnceUnderItsRequestId() throws Exception {
        // The report is keyed by request id req-1. Sending the same report again gives error code
        // 409, so the server keeps one report per id.
        ReportAddRequest report = new ReportAddRequest(base(), "req-1",
                new ReportAddPayload(new JSONObject().put("viewsInfo", "[]").put("MOE-REQUEST-ID", "req-1"),
                        new JSONObject().put("os", "ANDROID")), false, true);
        assertTrue(core.addReport(report).isSuccess());
        // the request id travels as a header, not in the body; the query params go in
        assertFalse(state.reports.get("req-1").has("MOE-REQUEST-ID"));
        assertTrue(state.reports.get("req-1").has("query_params"));
        ReportAddResponse again = core.addReport(report);
        assertFalse(again.isSuccess());
        assertEquals(409, again.getErrorCode());
    }

    @Test
    public void logsLeaveOutBlankTraces() throws Exception {
        // Both entries reach the server, but a trace that is only whitespace, such as " ", is left
        // out of lake_fields while "at x" is kept.
        core.sendLog(new LogRequest(base(), Arrays.asList(
                new LogEntry("error", "t1", new RemoteMessage("boom", "at x")),
                new LogEntry("info", "t2", new RemoteMessage("fine", " ")))));
        assertEquals(2, state.logs.size());
        assertEquals("at x", state.logs.get(0).getAsJsonObject("lake_fields").get("trace").getAsString());
        assertNull(state.logs.get(1).getAsJsonObject("lake_fields").get("trace"));
    }

    /**
     * Builds an add-device request for id dev-1 whose default params come from the APP1 base
     * request.
     */
    private DeviceAddRequest device() throws Exception {
        BaseRequest base = base();
        return new DeviceAddRequest(base, "dev-1", new DeviceAddPayload(new JSONObject().put("model", "x"),
                new RequestMeta("b1", "0", new DevicePrivacyState(false), Collections.emptyList()), base.defaultParams.build()));
    }
}
