/*
 * Contract for the device register and unregister calls; each returns a ConfigResponse that tells
 * the caller whether the server call succeeded.
 */
package com.moengage.integrationverifier.internal.network;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

public interface IntegrationRepository {
    ConfigResponse registerDevice(RegisterRequest request);

    ConfigResponse unregisterDevice(UnregisterRequest request);
}
