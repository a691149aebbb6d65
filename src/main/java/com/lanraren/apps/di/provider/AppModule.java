/*
 * Supplies the Application as the Context and builds the ApiService; provideSettings calls
 * ServiceFactory.create on each invocation and returns whatever that factory produces.
 */
package com.lanraren.apps.di.provider;

import android.app.Application;
import android.content.Context;

import com.lanraren.apps.network.ApiService;

public class AppModule {
    protected final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }

    ApiService provideSettings() {
        return ApiService.ServiceFactory.create();
    }
}
