/*
 * Before each test, starts a StubServer, reads its MoEngageRoutes.State, and builds an SdkInstance
 * for app id APP1 whose base URL is the server's. An AuthorizationHandler and a
 * DefaultNetworkRepository are built over that instance, and the token from authorizeDevice is
 * stored in the handler. Requests made through core or auth in subclasses are therefore already
 * authorized, and the server is stopped after each test.
 */
package com.moengage;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.core.internal.model.SdkConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.core.network.api.ApiManager;
import com.moengage.core.network.api.DefaultNetworkRepository;

import org.junit.After;
import org.junit.Before;

import stubserver.MoEngageRoutes;
import stubserver.StubServer;

/** Starts the server stand-in and an SDK instance pointed at it, authorized with the gatekeeper. */
public abstract class MoEngageServerTest {
    protected StubServer server;
    protected MoEngageRoutes.State state;
    protected Context context;
    protected SdkInstance sdk;
    protected AuthorizationHandler auth;
    protected DefaultNetworkRepository core;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        state = server.state(MoEngageRoutes.State.class);
        context = RuntimeEnvironment.getApplication();
        sdk = instance("APP1");
        auth = new AuthorizationHandler(sdk);
        core = new DefaultNetworkRepository(new ApiManager(sdk, auth));
        // The token can only be set last, because authorizeDevice runs through core, which needs
        // both sdk and auth to exist.
        auth.setToken(core.authorizeDevice().getToken());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call makes a new config with the given app id and this server's base URL. Subclasses
     * use it for instances with other app ids, including an empty one.
     */
    protected SdkInstance instance(String appId) {
        SdkConfig config = new SdkConfig(appId);
        config.setBaseUrl(server.baseUrl());
        return new SdkInstance(config);
    }

    /**
     * The base request is built from the APP1 instance, so requests made with it carry app id
     * APP1.
     */
    protected BaseRequest base() {
        return NetworkUtilsKt.getBaseRequest(context, sdk);
    }
}
