package com.moengage.integrationverifier.internal.registration;

import com.moengage.core.k.k0.j0.BaseRequest;

/**
 * Persists whether this device is registered for verification and when.
 */
public interface RegistrationStore {
  void setRegistered(boolean isRegistered);

  boolean isRegistered();

  void setRegistrationTime(long currentTimeMillis);

  long getRegistrationTime();

  String getRegistrationId();

  BaseRequest getBaseRequest();
}
