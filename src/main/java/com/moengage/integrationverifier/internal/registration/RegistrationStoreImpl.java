/*
 * Backs RegistrationStore with the SDK instance's preference storage and shared providers. The
 * registered flag and the registration time live in two preference keys that the setters write and
 * the getters read. The registration id comes from the stored push tokens and the base request
 * from the network utilities, and neither is cached here.
 */
package com.moengage.integrationverifier.internal.registration;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.database.DataAccessor;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.NetworkUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationStoreImpl implements RegistrationStore {

  private final Context context;
  private final SdkInstance sdkInstance;
  private final DataAccessor dataAccessor;

  public RegistrationStoreImpl(Context context, SdkInstance sdkInstance) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    this.context = context;
    this.sdkInstance = sdkInstance;
    // Resolved once here; every flag and time read or write goes through this accessor's
    // preferences.
    dataAccessor = StorageProvider.INSTANCE.getDataAccessorForInstance(context, sdkInstance);
  }

  @Override
  public void setRegistrationTime(long registrationTime) {
    dataAccessor.getPreference().putLong("verfication_registration_time", registrationTime);
  }

  @Override
  public String getRegistrationId() {
    // Reads the push tokens afresh on each call and returns the FCM token.
    return StorageProvider.INSTANCE
        .getPushTokens(context, sdkInstance)
        .getFcmToken();
  }

  @Override
  public BaseRequest getBaseRequest() {
    return NetworkUtilsKt.getBaseRequest(context, sdkInstance);
  }

  @Override
  public boolean isRegistered() {
    // False until setRegistered(true) has been stored.
    return dataAccessor.getPreference().getBoolean("has_registered_for_verification", false);
  }

  @Override
  public long getRegistrationTime() {
    // Returns 0 when no time has been stored.
    return dataAccessor.getPreference().getLong("verfication_registration_time", 0L);
  }

  @Override
  public void setRegistered(boolean isRegistered) {
    dataAccessor.getPreference().putBoolean("has_registered_for_verification", isRegistered);
  }
}
