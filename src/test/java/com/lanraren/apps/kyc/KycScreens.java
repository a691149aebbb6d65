package com.lanraren.apps.kyc;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.config.AppPreferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A signed-in account whose session was just unlocked (the PIN screen stamps the idle time), so no expiry prompt shows. */
public abstract class KycScreens extends SignedInScreens {

    @Before
    public void unlocked() {
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
    }
}
