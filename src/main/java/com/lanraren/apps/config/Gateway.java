package com.lanraren.apps.config;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class Gateway {

    /**
     * Delegates with the value from Schedulers.io() as the second argument.
     */
    public Gateway(ApiClient client) {
        this(client, Schedulers.io());
    }

    // Both arguments are accepted but not kept
    public Gateway(ApiClient apiClient, Scheduler scheduler) {

    }
}
