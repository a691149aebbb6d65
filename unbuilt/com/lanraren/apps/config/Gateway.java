package com.lanraren.apps.config;

import h.c.m_2;

public class Gateway {

    /**
     * Delegates with the value from h.c.x.a.b() as the second argument.
     */
    public Gateway(ApiClient client) {
        this(client, h.c.x.a.b());
    }

    // Both arguments are accepted but not kept
    public Gateway(ApiClient apiClient, m_2 scheduler) {

    }
}
