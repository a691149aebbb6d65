/*
 * Persists whether and when the device registered, and supplies the push token and base request
 * needed to build registration calls.
 */
package com.moengage.integrationverifier.internal.registration;

import com.moengage.core.internal.model.network.BaseRequest;

public interface RegistrationStore {
  void setRegistered(boolean isRegistered);

  boolean isRegistered();

  void setRegistrationTime(long currentTimeMillis);

  long getRegistrationTime();

  String getRegistrationId();

  BaseRequest getBaseRequest();
}
