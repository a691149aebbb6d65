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
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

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

    private static final AtomicInteger testsEnded = new AtomicInteger();

    /**
     * An answer that reaches the main thread after its test has ended could run in the next test's
     * setup, before Robolectric has set up the application there, and fail that test: what a test's
     * requests hand to the main thread is dropped once the test has ended.
     */
    public static void answersEndWithTheTest() {
        int test = testsEnded.get();
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (testsEnded.get() == test) run.run();
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    public static void endAnswers() {
        testsEnded.incrementAndGet();
        RxAndroidPlugins.reset();
    }

    @Before
    public void startServer() throws Exception {
        answersEndWithTheTest();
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
        endAnswers();
        Hawk.deleteAll();
        server.stop();
    }
}
