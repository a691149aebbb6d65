package com.moengage.integrationverifier.internal.registration;

import android.content.Context;

import com.moengage.core.k.k0.SdkInstance;
import com.moengage.core.k.k0.h0.DataAccessor;
import com.moengage.core.k.k0.j0.BaseRequest;
import com.moengage.core.k.q_2;
import com.moengage.core.k.r0.p_2;

import l.i0.d.Intrinsics;

/**
 * Both preference keys are fixed literals shared by each getter and setter pair. Renaming one side
 * loses values that are already stored.
 */
public final class RegistrationStoreImpl implements RegistrationStore {

  private final Context context;
  private final SdkInstance sdkInstance;
  private final DataAccessor dataAccessor;

  public RegistrationStoreImpl(Context context, SdkInstance sdkInstance) {
    Intrinsics.h(context, "context");
    Intrinsics.h(sdkInstance, "sdkInstance");
    this.context = context;
    this.sdkInstance = sdkInstance;
    // The accessor is resolved once here and reused by every read and write.
    dataAccessor = q_2.a_4.b(context, sdkInstance);
  }

  @Override
  public void setRegistrationTime(long registrationTime) {
    // This key literal must match the one in getRegistrationTime.
    dataAccessor.c().d("verfication_registration_time", registrationTime);
  }

  @Override
  public String getRegistrationId() {
    return q_2.a_4
        .e(context, sdkInstance)
        .a();
  }

  @Override
  public BaseRequest getBaseRequest() {
    return p_2.b(context, sdkInstance);
  }

  @Override
  public boolean isRegistered() {
    // Returns false when nothing has been stored yet.
    return dataAccessor.c().b("has_registered_for_verification", false);
  }

  @Override
  public long getRegistrationTime() {
    // Returns 0L when no registration time has been stored yet.
    return dataAccessor.c().c("verfication_registration_time", 0L);
  }

  @Override
  public void setRegistered(boolean isRegistered) {
    dataAccessor.c().j("has_registered_for_verification", isRegistered);
  }
}
