package com.moengage.pushamp.internal.inbox;

import android.content.Context;

import com.moengage.core.k.k0.SdkInstance;
import com.moengage.core.k.k0.h0.DataAccessor;
import com.moengage.core.k.k0.j0.BaseRequest;
import com.moengage.core.k.q_2;
import com.moengage.core.k.r0.p_2;

import l.i0.d.Intrinsics;

/**
 * All three sync-time methods share the "last_message_sync" key literal. Changing it in one place
 * orphans the stored value.
 */
public final class InboxSyncStoreImpl implements InboxSyncStore {

  private final Context context;
  private final DataAccessor dataAccessor;
  private final SdkInstance sdkInstance;

  /**
   * The accessor is supplied by the caller rather than resolved here.
   */
  public InboxSyncStoreImpl(Context context, DataAccessor dataAccessor, SdkInstance sdkInstance) {
    Intrinsics.h(context, "context");
    Intrinsics.h(dataAccessor, "dataAccessor");
    Intrinsics.h(sdkInstance, "sdkInstance");
    this.context = context;
    this.dataAccessor = dataAccessor;
    this.sdkInstance = sdkInstance;
  }

  @Override
  public boolean isInboxEnabled() {
    return q_2.a_4.g(context, sdkInstance);
  }

  @Override
  public boolean isMessageSyncEnabled() {
    return q_2.a_4
        .f(context, sdkInstance)
        .a();
  }

  @Override
  public void clearLastSyncTime() {
    dataAccessor.c().h("last_message_sync");
  }

  @Override
  public BaseRequest getBaseRequest() {
    return p_2.b(context, sdkInstance);
  }

  @Override
  public long getLastSyncTime() {
    // Returns 0L when no sync time is stored under the key.
    return dataAccessor.c().c("last_message_sync", 0L);
  }

  @Override
  public void setLastSyncTime(long time) {
    dataAccessor.c().d("last_message_sync", time);
  }
}
