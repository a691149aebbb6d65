/*
 * Checks the API client against the stub server. Login refuses a wrong password with 401, and once
 * its token is stored the profile call goes through. The PIN check refuses a wrong PIN with the
 * server's message.
 */
package com.lanraren.apps.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import app.text.StringTable;

import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.util.ApiCallException;
import com.lanraren.apps.util.ErrorMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AuthRoutes;

@RunWith(RobolectricTestRunner.class)
public class TreasuryApiServiceTest extends ServerTestBase {
    /**
     * The login path is read from the string table under the key the server routes use, so client
     * and server agree on it.
     */
    private static final String LOGIN_PATH = StringTable.getString(AuthRoutes.LOGIN_KEY);

    @Before
    public void registerUser() {
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456",
                "081234567890", null, "android")).blockingFirst();
    }

    /**
     * Only email and password are sent; blockingFirst rethrows a refused call as ApiCallException.
     */
    private Login logIn(String password) {
        return api.loginWithKey(LOGIN_PATH, new PostLogin("sari@example.com", password, null, null, null, null, null))
                .blockingFirst().getData();
    }

    @Test
    public void loginRefusesAWrongPasswordAndTheTokenItGivesGoesOnTheNextCall() {
        ApiCallException refused = assertThrows(ApiCallException.class, () -> logIn("salah"));
        // mapError gives a pair of message and status code; the second part is the HTTP status.
        assertEquals(401, (int) ErrorMapper.INSTANCE.mapError(refused).getSecond());
        // No login is stored yet, so the profile call carries no token and is refused.
        assertThrows(ApiCallException.class, () -> api.fetchProfile().blockingFirst());

        Login login = logIn("rahasia1");
        assertNotNull(login.getToken());
        AppPreferences.setLogin(login);
        assertEquals("sari@example.com", api.fetchProfile().blockingFirst().getData().getEmail());
    }

    @Test
    public void pinCheckRefusesAWrongPin() {
        AppPreferences.setLogin(logIn("rahasia1"));
        ApiCallException refused = assertThrows(ApiCallException.class, () -> api.checkPin("654321", "login").blockingFirst());
        assertEquals("Wrong PIN", ErrorMapper.INSTANCE.mapError(refused).getFirst());
        assertNotNull(api.checkPin("123456", "login").blockingFirst().getMeta());
    }
}
