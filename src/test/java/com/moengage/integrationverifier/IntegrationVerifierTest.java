/*
 * Drives device registration for integration checks through IntegrationRepositoryImpl against the
 * inherited test server. A request with an empty push id must fail. A request with a token must
 * succeed, and the server's recorded registration must carry the given latitude. Unregistering
 * then empties the server's registrations, so a second unregister has nothing left and must fail.
 */
package com.moengage.integrationverifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.moengage.MoEngageServerTest;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.model.GeoPoint;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;
import com.moengage.integrationverifier.internal.network.IntegrationRepositoryImpl;
import com.moengage.integrationverifier.internal.network.RegistrationApiManager;
import com.moengage.integrationverifier.internal.registration.RegistrationStoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegrationVerifierTest extends MoEngageServerTest {

    @Test
    public void registersAndUnregistersATestDevice() {
        // The store builds the base request from the inherited context and sdk, and each request
        // below reuses it.
        RegistrationStoreImpl store = new RegistrationStoreImpl(context, sdk);
        IntegrationRepositoryImpl repository = new IntegrationRepositoryImpl(new RegistrationApiManager(sdk, auth));
        // without a push id the server refuses
        assertTrue(repository.registerDevice(register(store, "")) instanceof FailureResult);

        assertEquals(Boolean.TRUE, ((SuccessResult) repository.registerDevice(register(store, "token-1"))).getData());
        // The latitude -6.2 passed by register() reaches the server and is read back as the string
        // "-6.2".
        assertEquals("-6.2", state.registrations.values().iterator().next().get("lat").getAsString());
        assertTrue(repository.unregisterDevice(new UnregisterRequest(store.getBaseRequest())) instanceof SuccessResult);
        assertTrue(state.registrations.isEmpty());
        // After the first unregister the server holds no registration, so repeating it yields
        // FailureResult.
        assertTrue(repository.unregisterDevice(new UnregisterRequest(store.getBaseRequest())) instanceof FailureResult);
    }

    /**
     * Location, manufacturer and model stay fixed, and only the push id varies between calls.
     */
    private RegisterRequest register(RegistrationStoreImpl store, String pushId) {
        return new RegisterRequest(store.getBaseRequest(), new GeoPoint(-6.2, 106.8), "Google", pushId, "Pixel");
    }
}
