/*
 * Implements InboxSyncStore for one SDK instance. The two enable checks and the base request come
 * from shared providers and are read afresh on every call. The last sync time is kept in the given
 * accessor's preferences under one key that set, get and clear all use.
 */
package com.moengage.pushamp.internal.inbox;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.database.DataAccessor;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.NetworkUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class InboxSyncStoreImpl implements InboxSyncStore {

  private final Context context;
  private final DataAccessor dataAccessor;
  private final SdkInstance sdkInstance;

  public InboxSyncStoreImpl(Context context, DataAccessor dataAccessor, SdkInstance sdkInstance) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(dataAccessor, "dataAccessor");
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    this.context = context;
    this.dataAccessor = dataAccessor;
    this.sdkInstance = sdkInstance;
  }

  @Override
  public boolean isInboxEnabled() {
    // Read through StorageProvider each time, not cached.
    return StorageProvider.INSTANCE.isInboxEnabled(context, sdkInstance);
  }

  @Override
  public boolean isMessageSyncEnabled() {
    // Message sync depends on the remote config held for this instance.
    return StorageProvider.INSTANCE
        .getRemoteConfig(context, sdkInstance)
        .isMessageSyncEnabled();
  }

  @Override
  public void clearLastSyncTime() {
    // After removal, getLastSyncTime returns 0 again.
    dataAccessor.getPreference().removeKey("last_message_sync");
  }

  @Override
  public BaseRequest getBaseRequest() {
    return NetworkUtilsKt.getBaseRequest(context, sdkInstance);
  }

  @Override
  public long getLastSyncTime() {
    // Returns 0 when the time was never set or has been cleared.
    return dataAccessor.getPreference().getLong("last_message_sync", 0L);
  }

  @Override
  public void setLastSyncTime(long time) {
    dataAccessor.getPreference().putLong("last_message_sync", time);
  }
}
