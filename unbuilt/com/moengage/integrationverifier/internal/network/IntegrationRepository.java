package com.moengage.integrationverifier.internal.network;

import com.moengage.core.k.k0.v;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

/**
 * Register and unregister calls, each returning a result of type v.
 */
public interface IntegrationRepository {
    v registerDevice(RegisterRequest request);

    v unregisterDevice(UnregisterRequest request);
}
