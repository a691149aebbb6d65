package com.lanraren.apps;

import android.content.Context;


import com.lanraren.apps.api.ComponentFactory;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.GatewayFactory;
import com.lanraren.apps.config.PreferencesStoreFactory;
import com.lanraren.apps.config.SessionStoreFactory;
import com.lanraren.apps.network.ApiService;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import stubserver.StubServer;

/**
 * Starts the server stand-in, points the base-URL setting at it, sets up what the Application will
 * (context, Hawk without encryption, which Robolectric can't load) and builds TreasuryApiService the way
 * DaggerAppComponent does.
 */
public abstract class ServerTestBase {

    /** Dexter keeps one permission request at a time in a static; one left open by an earlier test's screen would block this test's. */
    @Before
    public void freshPermissionRequests() throws Exception {
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
    protected StubServer server;
    protected TreasuryApiService api;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiService.ServiceFactory.BASE_URL_SETTING, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        TreasuryApplication.setContext(context);
        Hawk.init(context).setEncryption(new NoEncryption()).build();
        Provider<Context> contextProvider = () -> context;
        api = ComponentFactory.create(ApiService.ServiceFactory::create, PreferencesStoreFactory.create(contextProvider),
                GatewayFactory.create(SessionStoreFactory.create(contextProvider))).get();
    }

    /** Holds the stand-in's answers on this route until the returned latch is counted down; the route then answers as usual. */
    public static CountDownLatch held(StubServer server, String method, String path) {
        CountDownLatch answer = new CountDownLatch(1);
        server.route(method, path, request -> {
            answer.await(10, TimeUnit.SECONDS);
            return null;
        });
        return answer;
    }

    @After
    public void stopServer() {
        Hawk.deleteAll();
        server.stop();
    }
}
