package com.lanraren.apps.config;

import android.content.Context;

/**
 * The session object that SessionStoreFactory makes from the current Context for the Gateway.
 */
public class ApiClient {

    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }
}
